/* Stand-in for ksoap2's AndroidHttpTransport (the ksoap2 library can't be had here): posts the envelope over HTTP (honouring http.proxyHost/Port) and reads the reply. */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Posts the bytes of envelope.write() as one fixed-length POST with the SOAPAction header and
 * parses any reply body into the envelope; a status of 400 or above still ends in an IOException.
 */
public class AndroidHttpTransport {

	private final String url;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		byte[] request = envelope.write();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction);
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream out = conn.getOutputStream();
			out.write(request);
			out.close();
			int status = conn.getResponseCode();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				try {
					envelope.parse(in);
				} catch (IOException e) {
					throw e;
				} catch (Exception e) {
					if (status < 400) {
						throw new IOException("bad SOAP reply from " + url, e);
					}
				} finally {
					in.close();
				}
			}
			if (status >= 400) {
				throw new IOException("HTTP " + status + " from " + url);
			}
		} finally {
			conn.disconnect();
		}
	}
}
