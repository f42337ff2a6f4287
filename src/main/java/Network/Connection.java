/*
 * Declares the single operation a frame uses to send objects outward.
 */
package Network;

public interface Connection {
	void sendObject(Object b);
}
