/*
 * Stand-in for the app's backend, which can't be had here (see README): one program that serves
 * every SOAP 1.1 operation of com.belvinor.webService by path and operation, and the position
 * socket of service/SocketHelper, on 127.0.0.1 only. State lives in memory, seeded from
 * stubs/backend-seed.json; text messages go to an SMS outbox that is printed and kept.
 */
package backend;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Backend {

	/** One SOAP service path: answers an operation with its arguments arg0, arg1, ... in order. */
	public interface Service {
		String call(String operation, String[] args) throws Exception;
	}

	/** The state: the seed file's objects, changed in place. */
	public final JSONObject data;
	/** Text messages sent, each {mobile, text}. */
	public final List<String[]> outbox = Collections.synchronizedList(new ArrayList<String[]>());
	private final Map<String, Service> services = new HashMap<String, Service>();
	private final HttpServer http;
	private final PositionSocket socket;

	public Backend(File seed, int httpPort, int socketPort) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
		register("/services/TaxiService/userService", new UserService(this));
		register("/services/TaxiService/taxiDevPlanService", new TaxiDevPlanService(this));
		register("/services/TaxiService/taxiSettingService", new TaxiSettingService(this));
		register("/services/TaxiService/SearchService", new SearchService(this));
		register("/services/DCBService/SystemService", new SystemService(this));
		register("/services/DCBService/MemoMessage", new MemoService(this));
		register("/services/DCBService/SignAgreement", new SignAgreementService(this));
		register("/services/DCBService/feeService", new FeeService(this));
		register("/services/TaxiService/PositionService", new PositionService(this));
		socket = new PositionSocket(this, socketPort);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	/** The port of the position socket (service/SocketHelper's "*DCB,..." protocol). */
	public int socketPort() {
		return socket.port();
	}

	/** The user with this mobile, or null. */
	public JSONObject user(String mobile) {
		JSONArray users = list("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.optJSONObject(i);
			if (u != null && u.optString("mobile").equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	/** The top-level array of that name, made empty if the state has none. */
	public JSONArray list(String key) {
		JSONArray a = data.optJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			try {
				data.put(key, a);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return a;
	}

	/** The current time as "yyyy-MM-dd HH:mm:ss". */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public void register(String path, Service service) {
		services.put(path, service);
	}

	/** "Sends" a text message: keeps it in the outbox and prints it. */
	public void sms(String mobile, String text) {
		outbox.add(new String[] { mobile, text });
		System.out.println("[SMS to " + mobile + "] " + text);
	}

	/** The newest message sent to a mobile, or null. */
	public String lastSms(String mobile) {
		synchronized (outbox) {
			for (int i = outbox.size() - 1; i >= 0; i--) {
				if (outbox.get(i)[0].equals(mobile)) {
					return outbox.get(i)[1];
				}
			}
		}
		return null;
	}

	public void stop() {
		http.stop(0);
		socket.close();
	}

	private void handle(HttpExchange exchange) {
		int status = 200;
		String reply;
		try {
			Service service = services.get(exchange.getRequestURI().getPath());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))
					.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
			Element operation = firstElement(body);
			List<String> args = new ArrayList<String>();
			for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					args.add(n.getTextContent());
				}
			}
			if (service == null) {
				throw new IllegalArgumentException("no service at " + exchange.getRequestURI().getPath());
			}
			String result;
			synchronized (this) {
				result = service.call(operation.getLocalName(), args.toArray(new String[0]));
			}
			reply = "<ns2:" + operation.getLocalName() + "Response xmlns:ns2=\"" + operation.getNamespaceURI() + "\">"
					+ (result == null ? "" : "<return>" + escape(result) + "</return>")
					+ "</ns2:" + operation.getLocalName() + "Response>";
		} catch (Exception e) {
			status = 500;
			reply = "<S:Fault><faultcode>S:Server</faultcode><faultstring>" + escape(String.valueOf(e)) + "</faultstring></S:Fault>";
		}
		byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
				+ reply + "</S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8);
		try {
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Element firstElement(Element parent) {
		for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				return (Element) c;
			}
		}
		throw new IllegalArgumentException("no operation in the request");
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
