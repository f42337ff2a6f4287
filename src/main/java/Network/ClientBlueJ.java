package Network;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.JOptionPane;

public class ClientBlueJ implements Connection {

	// the client connects directly to the server (like an email client); though
	// the server can accommodate many clients.
	// the client is not formally a JFrame. It is optimal that the client runs
	// as an initializer, so it starts running as soon as the object is
	// constructed.

	Socket socket;

	ObjectOutputStream oos;

	OutputStream outStream;

	DataOutputStream outDataStream;

	WatcherFrame watchedProgram; // reference to the program being watched; a
									// watcher frame.

	String connectionURL;
	
	private LinkedBlockingQueue<Object> messages = new LinkedBlockingQueue<Object>();

	/**
	 * The constructor defines all of the work for the client: establishes the
	 * connection and assigns the program to be watched.
	 * 
	 * @param theWatchedProgram
	 *            The WatcherFrame application for this client to manage.
	 * @param width
	 *            The width of the client app.
	 * @param height
	 *            The height of the client app.
	 * @param showInfo
	 *            Whether to show a popup window asking for an IP address.
	 */
	public ClientBlueJ(WatcherFrame theWatchedProgram, int width, int height,
			boolean showInfo) {
		watchedProgram = theWatchedProgram;
		watchedProgram.init();
		watchedProgram.setSize(width, height);
		watchedProgram.setVisible(true);
		watchedProgram.setConnection(this);
		if (showInfo) {
			connectionURL = JOptionPane
					.showInputDialog("Enter ip address or type enter for localhost");
		}
		if (!showInfo || connectionURL == null || connectionURL.equals("")) {
			connectionURL = "localhost";
		}
		
		Thread messageHandling = new Thread() {
			public void run() {
				while (true) {
					try {
						Object message = messages.take();
						watchedProgram.receiveUpdate(message);
						System.out.println("Message Received: " + message);
					} catch (Exception e) {
	
					}
				}
			}
		};
		
		messageHandling.setDaemon(true);
		messageHandling.start();

		startClient();
	}

	public void stopClient() {
		try {
			oos.close();
			socket.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	public void startClient() {
		try {
			socket = new Socket(connectionURL, 8995);
			oos = new ObjectOutputStream(socket.getOutputStream());
			processUpdate();

		} catch (Exception e) {
			System.out.println("problem with connection to server");
		}
	}

	public static void main(String args[]) {

	}

	public void sendObject(Object b) {
		try {
			System.out.println("about to send");
			oos.writeObject(b);
			oos.reset();
		} catch (Exception e) {
			System.out.println("problem with object");
		}
	}

	public void processUpdate() {
		Thread read = new Thread() {
			public void run() {
				try {
					System.out.println("Made Connection");
					ObjectInputStream ois = new ObjectInputStream(socket
							.getInputStream());
					while (true) {

						Object b = ois.readObject();

						watchedProgram.receiveUpdate(b);

					}
				} catch (Exception e) {
					System.out.println("Disconnected");
				}
			}
		};

		read.setDaemon(true);
		read.start();

	}
}
