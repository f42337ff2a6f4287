/*
 * Serializable message holding one string, the payload the chat frames exchange.
 */
import java.io.Serializable;

public class TextObject implements Serializable{
	String entry;
}
