/*
 * Stand-in for the maker's servers, which cannot be had here: one small HTTP server on port 80 of the
 * address that the maker's host names resolve to (a hosts file points www.vendor.example, pay.example and
 * pay.easymobi.cn at this machine). It answers, from memory:
 *   /ranking/get, /ranking/set, /ranking/changename  the rankings of cn.solrelin.ranking.EMRankingActivity
 *   /checkversion                                    the version check of cn.solrelin.checkversion.CheckVersion
 *   /smspay/...                                      the pay report of cn.solrelin.android.pay.connec.ConnecThread
 *   /switch/...                                      the channel choice of cn.solrelin.android.pay.util.CommonFunc
 * Not the maker's server; start it with main() or, in tests, start() and stop().
 */
package vendor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VendorServer {
	public static final String HOST = "www.vendor.example";
	public static final int PORT = 80;
	/** Ranking entries a page. */
	public static final int PAGE = 100;

	private HttpServer server;

	/** Ranking boards ("package/tag") -> player id -> entry, in order of first submission. */
	private final Map<String, Map<String, Entry>> boards = new HashMap<String, Map<String, Entry>>();
	/** Package -> { version code, version name, download address }. */
	private final Map<String, String[]> versions = new HashMap<String, String[]>();
	/** Package -> { status, company code } of the channel choice. */
	private final Map<String, int[]> channels = new HashMap<String, int[]>();
	/** Keys of the pay reports received and stored. */
	private final List<String> reports = new ArrayList<String>();
	private boolean acknowledge = true;

	private static class Entry {
		String name;
		long score;
	}

	public static void main(String[] args) throws IOException {
		VendorServer s = new VendorServer();
		s.start();
		System.out.println("Vendor server stand-in listening on " + s.server.getAddress());
	}

	public synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), PORT), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Stops outside the lock: HttpServer.stop waits for a request in flight, which needs the lock. */
	public void stop() {
		HttpServer running;
		synchronized (this) {
			running = server;
			server = null;
		}
		if (running != null) {
			running.stop(0);
		}
	}

	/** The latest version that the version check reports for a package. */
	public synchronized void setVersion(String pkg, int code, String name, String url) {
		versions.put(pkg, new String[] { String.valueOf(code), name, url });
	}

	/** The channel choice for a package: status 0 keeps the default company, 1 switches to company. */
	public synchronized void setChannel(String pkg, int status, int company) {
		channels.put(pkg, new int[] { status, company });
	}

	/** Whether well-formed pay reports are acknowledged as stored (state 1). */
	public synchronized void setAcknowledge(boolean acknowledge) {
		this.acknowledge = acknowledge;
	}

	/** Keys of the pay reports received so far. */
	public synchronized List<String> getReports() {
		return new ArrayList<String>(reports);
	}

	/** A player's name and score on a board, or null. */
	public synchronized String[] getEntry(String pkg, int tag, String id) {
		Entry e = board(pkg, String.valueOf(tag)).get(id);
		return e == null ? null : new String[] { e.name, String.valueOf(e.score) };
	}

	/** Puts a score on a board as a submission would. */
	public synchronized void putScore(String pkg, int tag, String id, String name, long score) {
		Entry e = board(pkg, String.valueOf(tag)).computeIfAbsent(id, k -> new Entry());
		e.name = name;
		e.score = score;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		String answer;
		int code = 200;
		try {
			synchronized (this) {
				if (path.startsWith("/ranking/")) {
					answer = ranking(path.substring("/ranking/".length()), query(ex.getRequestURI().getRawQuery()));
				} else if (path.equals("/checkversion")) {
					answer = version(query(ex.getRequestURI().getRawQuery()));
				} else if (path.startsWith("/smspay/")) {
					answer = payReport(segments(path.substring("/smspay/".length())));
				} else if (path.startsWith("/switch/")) {
					answer = channel(segments(path.substring("/switch/".length())));
				} else {
					answer = null;
				}
			}
		} catch (IllegalArgumentException e) {
			answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><error>" + esc(e.getMessage()) + "</error>";
			code = 400;
		}
		if (answer == null) {
			answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><error>not found</error>";
			code = 404;
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(code, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	// ---- rankings ----

	private String ranking(String op, Map<String, String> q) {
		String id = need(q, "id");
		Map<String, Entry> board = board(need(q, "app"), need(q, "tag"));
		if (op.equals("set")) {
			Entry e = board.computeIfAbsent(id, k -> new Entry());
			e.name = need(q, "name");
			e.score = number(need(q, "score"));
		} else if (op.equals("changename")) {
			String name = need(q, "name");
			for (Map.Entry<String, Map<String, Entry>> b : boards.entrySet()) {
				if (b.getKey().startsWith(q.get("app") + "/") && b.getValue().containsKey(id)) {
					b.getValue().get(id).name = name;
				}
			}
		} else if (!op.equals("get")) {
			return null;
		}
		List<Map.Entry<String, Entry>> sorted = new ArrayList<Map.Entry<String, Entry>>(board.entrySet());
		Comparator<Map.Entry<String, Entry>> byScore = Comparator.comparingLong(en -> en.getValue().score);
		sorted.sort("asc".equals(q.get("sort")) ? byScore : byScore.reversed());
		int index = 0;
		for (int i = 0; i < sorted.size(); i++) {
			if (sorted.get(i).getKey().equals(id)) {
				index = i + 1;
			}
		}
		int start = q.containsKey("start") ? (int) number(q.get("start")) : 0;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss><channel>\n");
		sb.append("<totalResults>").append(sorted.size()).append("</totalResults>\n");
		sb.append("<startIndex>").append(start).append("</startIndex>\n");
		sb.append("<itemsPerPage>").append(PAGE).append("</itemsPerPage>\n");
		sb.append("<index>").append(index).append("</index>\n");
		if (op.equals("get")) {
			for (int i = start; i < sorted.size() && i < start + PAGE; i++) {
				Entry e = sorted.get(i).getValue();
				sb.append("<item><title>").append(esc(e.name)).append("</title><description>").append(e.score)
						.append("</description></item>\n");
			}
		}
		return sb.append("</channel></rss>\n").toString();
	}

	private Map<String, Entry> board(String app, String tag) {
		return boards.computeIfAbsent(app + "/" + tag, k -> new LinkedHashMap<String, Entry>());
	}

	// ---- version check ----

	private String version(Map<String, String> q) {
		String[] v = versions.get(need(q, "package"));
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<version>");
		if (v != null) {
			sb.append("<code>").append(v[0]).append("</code><name>").append(esc(v[1])).append("</name><url>")
					.append(esc(v[2])).append("</url>");
		}
		return sb.append("</version>\n").toString();
	}

	// ---- pay report and channel choice ----

	/** 20 segments: device, app key, package, version, company, company app id, channel, proid, total,
	 *  univalent, num, date, state, key, model, release, imsi, operator, message, SDK version. */
	private String payReport(List<String> s) {
		int state = 0;
		String key = s.size() > 13 ? s.get(13) : "";
		if (s.size() == 20 && numbers(s, 3, 4, 7, 8, 9, 10, 12, 13)) {
			if (!reports.contains(key)) {
				reports.add(key);
			}
			state = acknowledge ? 1 : 0;
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<result><item><key>" + esc(key) + "</key><state>" + state
				+ "</state></item></result>\n";
	}

	/** 7 segments: device, app key, package, version, default company, its app key, its channel. */
	private String channel(List<String> s) {
		if (s.size() != 7 || !numbers(s, 3, 4)) {
			return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<result/>\n";
		}
		int[] c = channels.get(s.get(2));
		int status = c == null ? 0 : c[0];
		String title = c == null ? s.get(4) : String.valueOf(c[1]);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<result><item><status>" + status + "</status><title>"
				+ title + "</title></item></result>\n";
	}

	// ---- helpers ----

	private static boolean numbers(List<String> s, int... at) {
		for (int i : at) {
			if (!s.get(i).matches("-?\\d+")) {
				return false;
			}
		}
		return true;
	}

	private static long number(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("not a number: " + s);
		}
	}

	private static String need(Map<String, String> q, String name) {
		String v = q.get(name);
		if (v == null) {
			throw new IllegalArgumentException("missing " + name);
		}
		return v;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static List<String> segments(String rawPath) {
		List<String> s = new ArrayList<String>();
		for (String part : rawPath.split("/", -1)) {
			s.add(URLDecoder.decode(part.replace("+", "%2B"), StandardCharsets.UTF_8));
		}
		return s;
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
