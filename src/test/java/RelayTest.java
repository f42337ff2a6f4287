/*
 * Starts the whole program through its main method and picks out the server window and the three
 * client windows it opens. It then checks that each message reaches the other two windows, and
 * that the sender's area shows it only once.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import Network.ServerBlueJ;

public class RelayTest {

	ServerBlueJ server;
	List<NetworkApp> apps = new ArrayList<>();

	@After
	public void tearDown() {
		Gui.closeAll(server);
	}

	@Test
	public void startedProgramRelaysEachMessageToTheOtherWindowsOnly() throws Exception {
		NetworkApp.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof ServerBlueJ) {
				server = (ServerBlueJ) f;
			} else if (f instanceof NetworkApp) {
				apps.add((NetworkApp) f);
			}
		}
		assertEquals(3, apps.size());
		Gui.waitFor("three connections", () -> Gui.connections(server).equals("3"));
		NetworkApp a = apps.get(0), b = apps.get(1), c = apps.get(2);

		Gui.transmit(a, "hi");
		Gui.waitFor("hi at b and c", () -> b.textarea.getText().equals("hi") && c.textarea.getText().equals("hi"));

		Gui.transmit(b, "yo");
		Gui.waitFor("yo at a and c", () -> a.textarea.getText().endsWith("yo") && c.textarea.getText().endsWith("yo"));
		// the server writes to a in order: had it sent "hi" back, it would stand before "yo"
		assertEquals("hiyo", a.textarea.getText());
		// b got "hi" from a and then added its own "yo" locally, so it reads the same as the other
		// two.
		assertEquals("hiyo", b.textarea.getText());
		assertEquals("hiyo", c.textarea.getText());
	}
}
