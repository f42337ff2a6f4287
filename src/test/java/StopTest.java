/*
 * Checks stopping. After one of three clients stops, the server count falls to two, no thread
 * spins, and a message from b reaches c but not the stopped a. Once the server stops, connecting
 * to port 8995 must throw the expected ConnectException.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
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
		Gui.waitFor("the server to drop the stopped client", () -> Gui.connections(server).equals("2"));
		// Over one idle second, the CPU time of all threads together must grow by less than 0.3 s
		// (300,000,000 ns).
		long cpu = cpuNanos();
		Thread.sleep(1000);
		assertTrue("idle threads spin", cpuNanos() - cpu < 300_000_000L);
		Gui.transmit(b, "hi");
		Gui.waitFor("hi at c", () -> c.textarea.getText().equals("hi"));
		assertEquals("", a.textarea.getText());

		server.stopServer();
		new Socket("localhost", 8995).close();
	}

	static long cpuNanos() {
		ThreadMXBean threads = ManagementFactory.getThreadMXBean();
		long sum = 0;
		for (long id : threads.getAllThreadIds()) {
			// getThreadCpuTime gives -1 for a thread that has ended or is not measured, and
			// clamping to zero keeps that from lowering the sum.
			sum += Math.max(0, threads.getThreadCpuTime(id));
		}
		return sum;
	}
}
