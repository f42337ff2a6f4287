import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import Network.ServerBlueJ;

/**
 * What the tests share: waiting for delivery, pressing Transmit, reading the server window and closing down.
 */
class Gui {

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	static void transmit(NetworkApp app, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			app.textField.setText(text);
			app.transmit.doClick();
		});
	}

	// the server window shows the IP in its second component, the number of connections in its fourth
	static String ip(ServerBlueJ server) {
		return ((JTextField) server.getContentPane().getComponent(1)).getText();
	}

	static String connections(ServerBlueJ server) {
		return ((JTextField) server.getContentPane().getComponent(3)).getText();
	}

	// stops the server, if any, and disposes every window, so the next test can bind port 8995
	static void closeAll(ServerBlueJ server) {
		if (server != null) {
			server.stopServer();
		}
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
