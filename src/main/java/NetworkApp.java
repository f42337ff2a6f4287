/*
 * Chat window built on WatcherFrame: Transmit wraps the text field's contents in a TextObject,
 * sends it and echoes it locally, while received objects are appended to the same text area. The
 * main method starts a server for three clients and three local clients.
 */
import Network.ClientBlueJ;
import Network.ServerBlueJ;
import Network.WatcherFrame;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NetworkApp extends WatcherFrame implements ActionListener{
	JTextArea textarea = new JTextArea(8, 15);
	JTextField textField = new JTextField(20);
	JButton transmit = new JButton("Transmit");
	
	public void init(){
		Container screen = getContentPane();
		screen.setBackground(Color.white);
		screen.setLayout(new FlowLayout());
		screen.add(textField);
		screen.add(transmit);
		JScrollPane scroll = new JScrollPane(textarea);
		screen.add(scroll);
		transmit.addActionListener(this);
	}
			
	public void actionPerformed(ActionEvent thisEvent){
		Object source = thisEvent.getSource();
		if(source == transmit){
			TextObject t = new TextObject();
			t.entry = textField.getText();
			connection.sendObject(t);
			// The server skips the sender when relaying, so this local echo is the only place the
			// sender sees its own text.
			textarea.append(t.entry);
		}
	}
	
	public void receiveUpdate(Object b){
		System.out.println("receved");
		// Assumes every incoming object is a TextObject; anything else throws a
		// ClassCastException.
		TextObject r = (TextObject)b;
		textarea.append(r.entry); 
		System.out.println("recevedDONE");
	}
	
	public static void main(String args[]){
	    ServerBlueJ s = new ServerBlueJ(3);

		ClientBlueJ c1 = new ClientBlueJ(new NetworkApp(), 500, 500, false);
		ClientBlueJ c2 = new ClientBlueJ(new NetworkApp(), 500, 500, false);
		ClientBlueJ c3 = new ClientBlueJ(new NetworkApp(), 500, 500, false);
        
	}
	
}
