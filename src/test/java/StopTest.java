import static org.junit.Assert.assertEquals;

import java.net.ConnectException;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

import Network.ClientBlueJ;
import Network.ServerBlueJ;

public class StopTest {

	ServerBlueJ server = new ServerBlueJ(3);

	@After
	public void tearDown() {
		Gui.closeAll(server);
	}

	@Test(expected = ConnectException.class)
	public void stoppedClientGetsNothingAndStoppedServerRefuses() throws Exception {
		NetworkApp a = new NetworkApp(), b = new NetworkApp(), c = new NetworkApp();
		ClientBlueJ stopped = new ClientBlueJ(a, 500, 500, false);
		new ClientBlueJ(b, 500, 500, false);
		new ClientBlueJ(c, 500, 500, false);
		Gui.waitFor("three connections", () -> Gui.connections(server).equals("3"));

		stopped.stopClient();
		Gui.transmit(b, "hi");
		Gui.waitFor("hi at c", () -> c.textarea.getText().equals("hi"));
		assertEquals("", a.textarea.getText());

		server.stopServer();
		new Socket("localhost", 8995).close();
	}
}
