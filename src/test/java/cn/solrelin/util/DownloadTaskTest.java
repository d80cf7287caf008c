/*
 * Runs DownloadTask against a loopback HttpServer that serves a zip built in memory. The test
 * records which callbacks fire, the last progress value and the thread of the success call.
 * download executes the task, blocks up to 30 s on its result, then idles the main looper so
 * callbacks posted there run before the asserts. Unpacked files are expected under external
 * storage in vendor/a/b, built from the two folder names passed to the constructor.
 */
package cn.solrelin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTaskTest {
	/**
	 * Created by serve and stopped after each test; it stays null when a test never serves.
	 */
	private HttpServer server;
	private final List<String> calls = new ArrayList<String>();
	private float progress;
	/**
	 * Must equal the test thread, showing success was delivered on the main looper and not on the
	 * worker.
	 */
	private Thread successThread;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Serves the zip built from name/content pairs at /b.zip on loopback, returns its url. */
	private String serve(String... entries) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(bytes);
		// entries alternates name and content, so it needs an even length.
		for (int i = 0; i < entries.length; i += 2) {
			zos.putNextEntry(new ZipEntry(entries[i]));
			zos.write(entries[i + 1].getBytes("UTF-8"));
			zos.closeEntry();
		}
		zos.close();
		final byte[] zip = bytes.toByteArray();
		// Port 0 takes a free port, which is read back for the url.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/b.zip", ex -> {
			// Sends the exact length, so the client gets a fixed-size body.
			ex.sendResponseHeaders(200, zip.length);
			ex.getResponseBody().write(zip);
			ex.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/b.zip";
	}

	private void download(String url) throws Exception {
		DownloadTask task = new DownloadTask(url, "a", "b") {
			@Override
			public void downLoadSuccess() {
				calls.add("success");
				successThread = Thread.currentThread();
			}

			@Override
			public void downLoadFailed() {
				calls.add("failed");
			}

			@Override
			public void onProgess(float fProgress) {
				progress = fProgress;
			}
		};
		task.execute(url);
		// get waits for the background work; callbacks posted to the main looper still need the
		// idle below.
		task.get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File vendor(String path) {
		return new File(Environment.getExternalStorageDirectory(), "vendor/" + path);
	}

	@Test
	public void downloadsAndUnpacksBesideTheZip() throws Exception {
		download(serve("x.txt", "hello", "sub/y.txt", "deep"));

		assertEquals(List.of("success"), calls);
		assertSame(Thread.currentThread(), successThread);
		// The last progress must be exactly 1 once the whole body is read.
		assertEquals(1f, progress, 0f);
		assertTrue(vendor("a/b/b.zip").isFile());
		assertArrayEquals("hello".getBytes("UTF-8"), Files.readAllBytes(vendor("a/b/x.txt").toPath()));
		assertArrayEquals("deep".getBytes("UTF-8"), Files.readAllBytes(vendor("a/b/sub/y.txt").toPath()));
	}

	@Test
	public void failsOnceWhenServerDownOrAnEntryEscapes() throws Exception {
		// Binding and then closing a socket leaves a port with nothing listening, so the
		// connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		download("http://127.0.0.1:" + closed.getLocalPort() + "/b.zip");
		assertEquals(List.of("failed"), calls);

		calls.clear();
		// "../evil.txt" would resolve outside a/b, and the task must report failure exactly once.
		download(serve("ok.txt", "ok", "../evil.txt", "evil"));
		assertEquals(List.of("failed"), calls);
		assertFalse(vendor("a/evil.txt").exists());
		// Even the valid entry written before the escaping one is absent after the failure.
		assertFalse(vendor("a/b/ok.txt").exists());
	}
}
