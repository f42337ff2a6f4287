/*
 * Runs a relay server on port 8995 that accepts a limited number of clients and forwards each
 * object a client sends to every other client. Each accepted socket gets a ConnectionToClient
 * whose read thread tags incoming objects with the sender's address and queues them. One dispatch
 * thread drains that queue and writes each object to all connections except the sender's. A small
 * window shows the host address and live connection count, and closing it shuts the sockets and
 * exits.
 */
package Network;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ServerBlueJ extends JFrame{

	private CopyOnWriteArrayList<ConnectionToClient> clientList;
	private LinkedBlockingQueue<UniqueObject> messages;
	private ServerSocket serverSocket;
	int limitConnections;
	JTextField ipField = new JTextField(10);
	JTextField numConnField = new JTextField(2);

	public ServerBlueJ(int limitConn) {

		// SETUP SERVER SOCKET
		int port = 8995;
		limitConnections = limitConn;
		clientList = new CopyOnWriteArrayList();
		messages = new LinkedBlockingQueue<UniqueObject>();
		
		try {
			serverSocket = new ServerSocket(port);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		
		// THREADS:
		// there are two running threads:
		// 1. To interact and manage connections
		// 2. To handle receiving of messages

		//Thread 1:
		Thread accept = new Thread(){
			public void run(){
				// Checked only before each accept, so once the list reaches the limit this thread
				// ends and later disconnects do not reopen room for new clients.
				while(clientList.size()<limitConnections){				
					try {
						Socket s = serverSocket.accept();
						System.out.println("Client"+s.getRemoteSocketAddress());
						clientList.add(new ConnectionToClient(s));	
						numConnField.setText(clientList.size()+"");	      
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
		
		//Thread 2;
		Thread messageHandling = new Thread() {
			public void run() {
				while (true) {
					try {
						// Blocks until a read thread queues a message, so messages go out one at a
						// time in arrival order.
						UniqueObject message = messages.take();
						sendToAll(message);
						System.out.println("Message Received: " + message);
					} catch (Exception e) {

					}
				}
			}
		};
		
		messageHandling.setDaemon(true);
		messageHandling.start();
		
		
		Container screen = getContentPane();
		
	 	screen.setBackground(Color.white);
		screen.setLayout(new FlowLayout());
		
		screen.add(new JLabel("IP"));
		ipField.setEditable(false);
		numConnField.setEditable(false);
		screen.add(ipField);		
		screen.add(new JLabel("Num of Connections:"));
		screen.add(numConnField);

		String ip = "";
		try {
			ip = IpChecker.getIp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ipField.setText(ip);

		setSize(200, 100);
		setVisible(true);
		setTitle("Server");
		setClose(this);
	}

	CopyOnWriteArrayList<ConnectionToClient> getClientList() {
		return clientList;
	}

	ServerSocket getServerSocket() {
		return serverSocket;
	}

	public void stopServer() {
		System.out.println("closing socket");
		try {
			// The copy-on-write list iterates a snapshot, so read threads removing themselves as
			// their sockets close do not disturb this loop.
			for (ConnectionToClient client : clientList) {
				client.socket.close();
			}
			serverSocket.close();	

		} catch (Exception e1) {
		}
	}

	public void setClose(JFrame j) {
		j.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				try {
					stopServer();
					System.out.println("server stopped");
				} catch (Exception e1) {
					System.out.println("trouble stopping server");
				}
				System.exit(0);
			}
		});

	}

	class ConnectionToClient {
		ObjectInputStream in;
		ObjectOutputStream out;
		Socket socket;

		ConnectionToClient(Socket s) throws IOException {
			socket = s;
			in = new ObjectInputStream(s.getInputStream());
			// The input stream is built first and blocks until the client's stream header arrives;
			// the client creates its output stream before its reader, so neither side waits on the
			// other.
			out = new ObjectOutputStream(s.getOutputStream());
			Thread read = new Thread() {
				public void run() {
					while (true) {
						try {
							Object obj = in.readObject();
							messages.add(new UniqueObject(obj, socket.getRemoteSocketAddress()));
							
						} catch (IOException e) {
							// A stream failure means the client is gone, so it leaves the list and
							// the count is refreshed; other exceptions, such as an unknown class,
							// skip that object and keep reading.
							clientList.remove(ConnectionToClient.this);
							numConnField.setText(clientList.size()+"");
							return;
						} catch (Exception e) {
						}
					}
				}
			};
			
			read.setDaemon(true);
			read.start();
		}

		public void closeConnection() {
		}

		public void write(Object obj) {
			try {
				out.writeObject(obj);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void sendToAll(UniqueObject message){
		for(ConnectionToClient client : clientList){
			// Remote addresses include the port, so two clients on the same host are still told
			// apart here.
			if(client.socket.getRemoteSocketAddress().equals(message.s)){
				//skip it since it's sender. will not send message back to the sender
			}else{
				client.write(message.o);
			}
			System.out.println("sending message out to everyone");
		}
	}
	

}
