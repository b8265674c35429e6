/*
 * Part of the backend stand-in (see Backend): the position socket of service/SocketHelper, a TCP
 * server on 127.0.0.1. Messages are "*DCB,V1,mobile,lat,lon,radius,length,address#" (register the
 * connection's mobile) and "*DCB,V2,n,lat,lon,radius,length,address#" (report), the address being
 * length UTF-8 bytes. Both record the user's "position" {longitude, latitude, address, radius}, the
 * one the searches use. Replies, one write each: "*DCB,<mobile>,V1#" and "*DCB,<n>,V2#";
 * "*DCB,ERR,V1#" for an unknown mobile or bad fields, "*DCB,ERR,V2#" before a register.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.codehaus.jettison.json.JSONObject;

public class PositionSocket {

	private final Backend backend;
	private final ServerSocket server;

	public PositionSocket(Backend backend, int port) throws IOException {
		this.backend = backend;
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket s = server.accept();
					Thread t = new Thread(() -> serve(s), "position " + s.getPort());
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					// closed
				}
			}
		}, "position socket");
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	public void close() {
		try {
			server.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void serve(Socket s) {
		String mobile = null;
		try (Socket socket = s) {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			String[] f;
			while ((f = read(in)) != null) {
				String reply;
				if (f.length == 8 && f[0].equals("*DCB") && f[1].equals("V1")) {
					boolean ok = record(f[2], f);
					if (ok) {
						mobile = f[2];
					}
					reply = "*DCB," + (ok ? f[2] : "ERR") + ",V1#";
				} else if (f.length == 8 && f[0].equals("*DCB") && f[1].equals("V2")) {
					reply = "*DCB," + (mobile != null && record(mobile, f) ? f[2] : "ERR") + ",V2#";
				} else {
					reply = "*DCB,ERR#";
				}
				out.write(reply.getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	/** Records the fields' position for the user with that mobile; false if there is none or a field is bad. */
	private boolean record(String mobile, String[] f) {
		synchronized (backend) {
			JSONObject u = backend.user(mobile);
			if (u == null) {
				return false;
			}
			try {
				u.put("position", new JSONObject().put("longitude", Double.parseDouble(f[4]))
						.put("latitude", Double.parseDouble(f[3])).put("address", f[7])
						.put("radius", f[5].isEmpty() ? 0 : Double.parseDouble(f[5])).put("time", Backend.now()));
			} catch (Exception e) {
				return false;
			}
		}
		System.out.println("[position of " + mobile + "] " + f[4] + "," + f[3] + " " + f[7]);
		return true;
	}

	/**
	 * One message as its 8 fields (the 8th the address, read by its byte length), or null at the end
	 * of the stream. Bytes before a '*' are skipped.
	 */
	private static String[] read(InputStream in) throws IOException {
		int b;
		while ((b = in.read()) != '*') {
			if (b < 0) {
				return null;
			}
		}
		String[] f = new String[8];
		ByteArrayOutputStream field = new ByteArrayOutputStream();
		field.write('*');
		for (int i = 0; i < 7; i++) {
			while ((b = in.read()) != ',') {
				if (b < 0) {
					return null;
				}
				if (b == '#') {
					// too few fields
					return new String[] { field.toString("UTF-8") };
				}
				field.write(b);
			}
			f[i] = field.toString("UTF-8");
			field.reset();
		}
		int length;
		try {
			length = Integer.parseInt(f[6].trim());
		} catch (NumberFormatException e) {
			length = -1;
		}
		for (int n = 0; length < 0 || n < length; n++) {
			if ((b = in.read()) < 0) {
				return null;
			}
			if (length < 0 && b == '#') {
				f[7] = field.toString("UTF-8");
				return f;
			}
			field.write(b);
		}
		f[7] = field.toString("UTF-8");
		while ((b = in.read()) != '#') {
			if (b < 0) {
				return null;
			}
		}
		return f;
	}
}
