package Network;

import java.io.IOException;
import java.net.Socket;

/**
 * This thread continually listens for clients looking to join and adds them to the connection list. 
 * 
 *
 */
class ServerBlueJAcceptThread extends Thread {
	final ServerBlueJ owner;
	ServerBlueJAcceptThread(ServerBlueJ serverBlueJ) {
		this.owner = serverBlueJ;
	}
	public void run(){
		while(owner.getClientList().size()<owner.limitConnections){				
			// TODO: connection limit currently well be: if we have reached limitConnection, then we don't accept anymore new connections, though existing connections will continue. 
			try {
				Socket s = owner.getServerSocket().accept();
				System.out.println("Clinet"+s.getRemoteSocketAddress());
				owner.getClientList().add(owner.new ConnectionToClient(s));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
