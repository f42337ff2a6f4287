/*
 * Base frame whose subclasses build UI in init, handle incoming objects, and send through a
 * settable connection.
 */
package Network;

import javax.swing.JFrame;

public abstract class WatcherFrame extends JFrame{

	public Connection connection;
	
	public WatcherFrame(){
		this.connection = new NullConnection();
	}
	
	public abstract void receiveUpdate(Object o );
	
	public void setConnection(Connection c){
		connection = c;
	}
	
	public abstract void init();
}
