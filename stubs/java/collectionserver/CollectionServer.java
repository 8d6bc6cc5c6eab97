// Stand-in for the analytics SDK's collection server (not available here): a small HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver). It answers each configuration request (…/appConfigRequest.xml) with a new session, in
// JSON or, when asked, in the <config> text form; it decodes each event post (…/postEvent/) into its events and
// records them, and answers with the content actions queued for it; any other post is a forwarded web-view request,
// answered with its parameters as JSON. Run alone (main) it prints what arrives.
package collectionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

public class CollectionServer implements AutoCloseable
{
	/** The SDK's own default flags (Config's, for a configuration that names none): raw values and personal data on, hashing off. */
	public static final long DEFAULT_FLAGS = 1029713805087L;
	public static final String LICENCE_ID = "LIC7";
	public static final long CSA_NUMBER = 7;

	/** One decoded event: its leader (licence, session number, index) and its attributes. */
	public static final class Event
	{
		public final String licenceId;
		public final long sessionNumber;
		public final int index;
		public final Map<String, String> attributes;

		Event (String licenceId, long sessionNumber, int index, Map<String, String> attributes)
		{
			this.licenceId = licenceId;
			this.sessionNumber = sessionNumber;
			this.index = index;
			this.attributes = attributes;
		}

		public String get (String key)
		{
			return attributes.get (key);
		}

		@Override
		public String toString ()
		{
			return "event " + licenceId + "!" + sessionNumber + "!" + index + " " + attributes;
		}
	}

	private final HttpServer server;
	private final PrintStream log;
	private final AtomicLong sessionCounter = new AtomicLong ();
	private final List<Map<String, String>> configRequests = Collections.synchronizedList (new ArrayList<Map<String, String>> ());
	private final List<Event> events = Collections.synchronizedList (new ArrayList<Event> ());
	private final List<Map<String, String>> forwarded = Collections.synchronizedList (new ArrayList<Map<String, String>> ());
	private final ConcurrentLinkedQueue<String> pendingActions = new ConcurrentLinkedQueue<String> ();
	private volatile long configFlags = DEFAULT_FLAGS;
	private volatile String exceptionRules = "[]";
	private volatile boolean xmlConfig;

	/** Starts on an ephemeral port of 127.0.0.1; log, if not null, is told what arrives. */
	public CollectionServer (PrintStream log) throws IOException
	{
		this (0, log);
	}

	public CollectionServer (int port, PrintStream log) throws IOException
	{
		this.log = log;
		server = HttpServer.create (new InetSocketAddress ("127.0.0.1", port), 0);
		server.createContext ("/", this::handle);
		server.start ();
	}

	/** The collection URL to give the SDK. */
	public String url ()
	{
		return "http://127.0.0.1:" + server.getAddress ().getPort ();
	}

	public void setConfigFlags (long configFlags)
	{
		this.configFlags = configFlags;
	}

	/** Exception rules for later sessions: a JSON array of {name, id, class, configFlags}. */
	public void setExceptionRules (String exceptionRulesJsonArray)
	{
		this.exceptionRules = exceptionRulesJsonArray;
	}

	/** Answer later configuration requests in the <config> text form instead of JSON. */
	public void setXmlConfig (boolean xmlConfig)
	{
		this.xmlConfig = xmlConfig;
	}

	/** An action (JSON object) to send with the next answer that can carry actions. */
	public void addAction (String actionJson)
	{
		pendingActions.add (actionJson);
	}

	public List<Map<String, String>> configRequests ()
	{
		synchronized (configRequests) {
			return new ArrayList<> (configRequests);
		}
	}

	public List<Event> events ()
	{
		synchronized (events) {
			return new ArrayList<> (events);
		}
	}

	public List<Map<String, String>> forwarded ()
	{
		synchronized (forwarded) {
			return new ArrayList<> (forwarded);
		}
	}

	@Override
	public void close ()
	{
		server.stop (0);
	}

	private void handle (HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI ().getPath ();
		String answer;
		if (path.endsWith ("/appConfigRequest.xml"))
			answer = configure (parse (exchange.getRequestURI ().getRawQuery ()));
		else if ("POST".equals (exchange.getRequestMethod ()) && path.endsWith ("/postEvent/"))
			answer = receiveEvents (read (exchange.getRequestBody ()));
		else if ("POST".equals (exchange.getRequestMethod ()))
			answer = forward (path, read (exchange.getRequestBody ()));
		else
			answer = null;
		if (answer == null) {
			exchange.sendResponseHeaders (404, -1);
			exchange.close ();
			return;
		}
		byte[] body = answer.getBytes (StandardCharsets.UTF_8);
		exchange.sendResponseHeaders (200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody ()) {
			out.write (body);
		}
	}

	private String configure (Map<String, String> request)
	{
		configRequests.add (request);
		print ("configuration request " + request);
		long sessionNumber = sessionCounter.incrementAndGet ();
		String csaName = request.get ("sj");
		// the visitor keeps the tracking cookie the app sends back; a new visitor gets a new one
		String uvt = null;
		for (String cookie : String.valueOf (request.get ("az")).split ("; "))
			if (cookie.startsWith (csaName + "uvt="))
				uvt = cookie;
		if (uvt == null)
			uvt = csaName + "uvt=" + UUID.randomUUID ().toString ().replace ("-", "");
		String key = "key" + sessionNumber;
		if (xmlConfig)
			return "<?xml version=\"1.0\"?>\n<config>" + sessionNumber + ";" + CSA_NUMBER + ";db1_rt" + sessionNumber + "_" + key + ";"
					+ LICENCE_ID + ";" + uvt + ";" + configFlags + "</config>";
		return "{\"config\":{\"sessionNumber\":" + sessionNumber + ",\"csaNumber\":" + CSA_NUMBER + ",\"licenceId\":\"" + LICENCE_ID
				+ "\",\"isDeviceTrackingPermitted\":true,\"sessionKey\":\"" + key + "\",\"realTimeId\":\"rt" + sessionNumber
				+ "\",\"databaseId\":\"db1\",\"uvt\":\"" + uvt + "\",\"configFlags\":" + configFlags + ",\"exceptionRules\":" + exceptionRules
				+ "}" + actions () + "}";
	}

	/** The body is z={dbId}_{rtId}_{sessionKey}&y={scrambled packet}; the packet is blocks ending in &a=1. */
	private String receiveEvents (String body)
	{
		String packet = body.substring (body.indexOf ("&y=") + 3);
		packet = reorder (reorder (packet, 5, 8), 2, 2).replace ('+', '&').replace ('q', '%');
		for (String block : packet.split ("&a=1")) {
			if (block.isEmpty ())
				continue;
			String[] leader = block.split ("!", 4);
			Event event = new Event (leader [0], Long.parseLong (leader [1]), Integer.parseInt (leader [2]), parse (leader [3]));
			events.add (event);
			print (event.toString ());
		}
		String actions = actions ();
		return actions.isEmpty () ? "" : "{" + actions.substring (1) + "}";
	}

	private String forward (String path, String body)
	{
		Map<String, String> request = parse (body);
		request.put ("path", path);
		forwarded.add (request);
		print ("forwarded request " + request);
		StringBuilder json = new StringBuilder ("{");
		for (Map.Entry<String, String> e : request.entrySet ())
			json.append (json.length () > 1 ? "," : "").append ('"').append (e.getKey ()).append ("\":\"").append (e.getValue ().replace ("\"", "\\\"")).append ('"');
		return json.append ('}').toString ();
	}

	/** ",\"actions\":[…]" with the queued actions, or "" when none are queued. */
	private String actions ()
	{
		StringBuilder sb = new StringBuilder ();
		for (String action; (action = pendingActions.poll ()) != null; )
			sb.append (sb.length () > 0 ? "," : "").append (action);
		return sb.length () == 0 ? "" : ",\"actions\":[" + sb + "]";
	}

	/** Moves the first x characters of each full (x + y)-character block behind the next y; the tail stays. */
	static String reorder (String s, int x, int y)
	{
		StringBuilder sb = new StringBuilder ();
		int i = 0;
		for (; i + x + y <= s.length (); i += x + y)
			sb.append (s, i + x, i + x + y).append (s, i, i + x);
		return sb.append (s.substring (i)).toString ();
	}

	private static Map<String, String> parse (String query)
	{
		Map<String, String> map = new LinkedHashMap<> ();
		if (query == null)
			return map;
		for (String pair : query.split ("&")) {
			int eq = pair.indexOf ('=');
			if (eq > 0)
				map.put (URLDecoder.decode (pair.substring (0, eq), StandardCharsets.UTF_8), URLDecoder.decode (pair.substring (eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private static String read (InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream ();
		in.transferTo (out);
		return out.toString (StandardCharsets.UTF_8);
	}

	private void print (String line)
	{
		if (log != null)
			log.println (line);
	}

	/** java collectionserver.CollectionServer [port]: serves until stopped, printing what arrives. */
	public static void main (String[] args) throws Exception
	{
		CollectionServer server = new CollectionServer (args.length > 0 ? Integer.parseInt (args [0]) : 0, System.out);
		System.out.println ("collection server at " + server.url ());
		Thread.currentThread ().join ();
	}
}
