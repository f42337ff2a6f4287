/*
 * Checks that a client built with true asks for an address in a dialog and, given an empty answer,
 * connects to the server on this machine. A helper thread answers the dialog while the main thread
 * builds the client, in case construction waits on it; the server window must then count one
 * connection.
 */
import java.awt.Window;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import Network.ClientBlueJ;
import Network.ServerBlueJ;

public class AskAddressTest {

	ServerBlueJ server = new ServerBlueJ(1);

	@After
	public void tearDown() {
		Gui.closeAll(server);
	}

	@Test(timeout = 60000)
	public void emptyAnswerConnectsToLocalhost() throws Exception {
		Future<?> user = Executors.newSingleThreadExecutor().submit(() -> {
			JDialog[] asked = new JDialog[1];
			Gui.waitFor("the address dialog", () -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						asked[0] = (JDialog) w;
					}
				}
				return asked[0] != null;
			});
			// the answer field is left empty: press OK, the first button
			SwingUtilities.invokeAndWait(() -> Gui.find(asked[0], JButton.class).doClick());
			return null;
		});
		new ClientBlueJ(new NetworkApp(), 500, 500, true);
		user.get();
		Gui.waitFor("the connection", () -> Gui.connections(server).equals("1"));
	}
}
