package cn.solrelin.android.pay.connec;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import cn.solrelin.android.pay.util.PreferUtil;

import java.io.IOException;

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
		return new ConnecThread(context, 1003, 1, 200, 1, state, null);
	}

	@Test
	public void storedReportsStayUntilTheServerAcknowledgesThem() throws IOException, InterruptedException {
		report(0).run();
		assertEquals(1, PreferUtil.getAllKey(context).size());

		server.setAcknowledge(false);
		server.start();
		report(1).run();
		assertEquals(2, server.getReports().size());
		assertEquals(2, PreferUtil.getAllKey(context).size());

		server.setAcknowledge(true);
		report(2).run();
		assertEquals(3, server.getReports().size());
		assertEquals(0, PreferUtil.getAllKey(context).size());
	}
}
