package Network;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Server1CloseListener extends WindowAdapter{
	final ServerBlueJ owner;
	Server1CloseListener(ServerBlueJ server) {
		this.owner = server;
	}
	public void windowClosing(WindowEvent e){
		try{
			owner.stopServer();
			System.out.println("server stopped");
		}catch(Exception e1){
			System.out.println("trouble stopping server");
		}
		System.exit(0);
	}
}
