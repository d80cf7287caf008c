/*
 * Runs ConnecThread reports on the test thread against a local VendorServer. It checks that
 * PreferUtil keeps each report until the server acknowledges it. It also checks that stopping the
 * server while a report is being handled still returns. The server is stopped after each test so
 * its port is free.
 */
package cn.solrelin.android.pay.connec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import cn.solrelin.android.pay.util.PreferUtil;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vendor.server.VendorServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnecThreadTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final VendorServer server = new VendorServer();

	@After
	public void tearDown() {
		server.stop();
	}

	private ConnecThread report(int state) throws InterruptedException {
		Thread.sleep(2); // each report is keyed by the time in ms
		// Company 1003, count 1, price 200 and 1 stay fixed; only the state changes, and null is
		// passed as the last argument.
		return new ConnecThread(context, 1003, 1, 200, 1, state, null);
	}

	@Test
	public void storedReportsStayUntilTheServerAcknowledgesThem() throws IOException, InterruptedException {
		// With no server running, the report stays stored: one key.
		report(0).run();
		assertEquals(1, PreferUtil.getAllKey(context).size());

		// Without acknowledgement the server receives both the stored report and the new one, and
		// both stay stored.
		server.setAcknowledge(false);
		server.start();
		report(1).run();
		assertEquals(2, server.getReports().size());
		assertEquals(2, PreferUtil.getAllKey(context).size());

		// Once acknowledged, the server has all three and the store is emptied.
		server.setAcknowledge(true);
		report(2).run();
		assertEquals(3, server.getReports().size());
		assertEquals(0, PreferUtil.getAllKey(context).size());
	}

	@Test
	public void stoppingTheServerWithAReportInFlightDoesNotHang() throws IOException, InterruptedException {
		VendorServer busy = new VendorServer();
		busy.start();
		Thread stopping = new Thread(busy::stop);
		stopping.setDaemon(true);
		// Holding the server's monitor blocks the reporting thread inside handle and then the
		// stopping thread inside stop, so stop is called with a report in flight. Both threads are
		// daemons so that a hang cannot keep the JVM alive.
		synchronized (busy) {
			ConnecThread reporting = report(1);
			reporting.setDaemon(true);
			reporting.start();
			awaitBlockedIn("handle");
			stopping.start();
			awaitBlockedIn("stop");
		}
		// Once the lock is released, stop gets 5 s; a thread still alive after that counts as a
		// hang.
		stopping.join(5000);
		boolean hangs = stopping.isAlive();
		stopping.interrupt(); // ends a hung stop, so that the server lets go of its port
		assertFalse(hangs);
	}

	/** Waits until a thread running the server's method waits for a lock. */
	private static void awaitBlockedIn(String method) throws InterruptedException {
		// Polls up to 500 × 10 ms, about 5 s, scanning every thread's stack for a BLOCKED one with
		// a frame in the named VendorServer method.
		for (int i = 0; i < 500; i++) {
			for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
				if (thread.getKey().getState() == Thread.State.BLOCKED) {
					for (StackTraceElement frame : thread.getValue()) {
						if (frame.getClassName().equals(VendorServer.class.getName()) && frame.getMethodName().equals(method)) {
							return;
						}
					}
				}
			}
			Thread.sleep(10);
		}
		fail("no thread waits for the server's lock in " + method);
	}
}
