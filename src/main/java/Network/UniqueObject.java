package Network;

import java.net.SocketAddress;

/**
 * This object needs to be created to associate an object with its original socket.
 *
 */
class UniqueObject {
	Object o;
	SocketAddress s;
	public UniqueObject(Object o, SocketAddress s) {
		this.o=o;
		this.s=s;
	}
	
}
