/*
 * Checks the server window. With a limit of two, a third client is neither counted nor served, and
 * the shown address belongs to this machine, being loopback only when no other IPv4 address
 * exists. A second test runs this class's main in a child JVM, because closing the server window
 * is expected to end the whole process.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import Network.ClientBlueJ;
import Network.ServerBlueJ;

public class ServerWindowTest {

	ServerBlueJ server;

	@After
	public void tearDown() {
		Gui.closeAll(server);
	}

	@Test
	public void windowShowsThisMachinesIpAndCountsConnectionsUpToTheLimit() throws Exception {
		server = new ServerBlueJ(2);
		NetworkApp a = new NetworkApp(), b = new NetworkApp(), c = new NetworkApp();
		new ClientBlueJ(a, 500, 500, false);
		new ClientBlueJ(b, 500, 500, false);
		new ClientBlueJ(c, 500, 500, false);
		Gui.waitFor("two connections", () -> Gui.connections(server).equals("2"));

		// c is the third client, past the limit of two, and its text is sent first, so b reading
		// exactly "hi" shows that c's text did not arrive ahead of a's.
		Gui.transmit(c, "lost");
		Gui.transmit(a, "hi");
		Gui.waitFor("hi at b", () -> !b.textarea.getText().isEmpty());
		assertEquals("hi", b.textarea.getText());
		assertEquals("hi", a.textarea.getText());
		assertEquals("2", Gui.connections(server));

		InetAddress shown = InetAddress.getByName(Gui.ip(server));
		assertNotNull(shown + " is not this machine's", NetworkInterface.getByInetAddress(shown));
		boolean other = Collections.list(NetworkInterface.getNetworkInterfaces()).stream()
				.flatMap(n -> Collections.list(n.getInetAddresses()).stream())
				.anyMatch(i -> i instanceof Inet4Address && !i.isLoopbackAddress());
		assertFalse(other && shown.isLoopbackAddress());
	}

	@Test
	public void closingTheWindowStopsTheServerAndExits() throws Exception {
		// The child uses the same java binary and class path, so it finds this class and the
		// program under test.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), getClass().getName())
				.redirectErrorStream(true).start();
		assertTrue("the server did not exit", p.waitFor(30, TimeUnit.SECONDS));
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The child's output is the assertion message, so a failure shows what it printed.
		assertEquals(out, 0, p.exitValue());
		assertTrue(out, out.contains("server stopped"));
	}

	// the program that closingTheWindowStopsTheServerAndExits runs: a server whose window is closed
	public static void main(String[] args) {
		ServerBlueJ s = new ServerBlueJ(1);
		SwingUtilities.invokeLater(() -> s.dispatchEvent(new WindowEvent(s, WindowEvent.WINDOW_CLOSING)));
	}
}
