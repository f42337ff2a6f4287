/*
 * Checks that Transmit still puts the text in the window's own text area, both for a client that
 * found no server running and for a window that was only initialised and has no client.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import Network.ClientBlueJ;

public class NoServerTest {

	@After
	public void tearDown() {
		Gui.closeAll(null);
	}

	@Test
	public void transmitWithNoServerOrNoClientKeepsTheTextLocally() throws Exception {
		NetworkApp noServer = new NetworkApp();
		new ClientBlueJ(noServer, 500, 500, false);
		NetworkApp noClient = new NetworkApp();
		noClient.init();

		Gui.transmit(noServer, "hi");
		Gui.transmit(noClient, "hi");
		assertEquals("hi", noServer.textarea.getText());
		assertEquals("hi", noClient.textarea.getText());
	}
}
