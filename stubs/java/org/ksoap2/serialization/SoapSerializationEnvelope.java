/* Stand-in for ksoap2's SoapSerializationEnvelope (the ksoap2 library can't be had here): writes the SOAP 1.1 request and reads the reply. */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/**
	 * write() ignores this flag, while in ksoap2 it changes how the argument elements are
	 * namespaced.
	 */
	public boolean dotNet;
	private SoapPrimitive response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The text of the first element in the operation's response, or null if it has none. */
	public Object getResponse() {
		// This is always text or null here, while ksoap2 may also give a SoapObject for a
		// structured reply, and ksoap2 throws a SOAP fault from here rather than from parsing.
		return response;
	}

	/** The request document for bodyOut, in UTF-8. */
	public byte[] write() throws IOException {
		SoapObject op = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
				.append(ENV).append("\"><v:Body><n0:").append(op.name).append(" xmlns:n0=\"")
				.append(escape(op.namespace)).append("\">");
		for (int i = 0; i < op.names.size(); i++) {
			Object value = op.values.get(i);
			sb.append('<').append(op.names.get(i)).append('>')
					.append(value == null ? "" : escape(value.toString()))
					.append("</").append(op.names.get(i)).append('>');
		}
		sb.append("</n0:").append(op.name).append("></v:Body></v:Envelope>");
		return sb.toString().getBytes("UTF-8");
	}

	/** Reads a reply; a SOAP Fault throws. */
	public void parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		Element reply = body == null ? null : firstElement(body);
		if (reply == null) {
			throw new IOException("no SOAP body in the reply");
		}
		if (ENV.equals(reply.getNamespaceURI()) && "Fault".equals(reply.getLocalName())) {
			Node faultstring = reply.getElementsByTagName("faultstring").item(0);
			throw new IOException("SOAP fault: " + (faultstring == null ? reply.getTextContent() : faultstring.getTextContent()));
		}
		Element result = firstElement(reply);
		response = result == null ? null : new SoapPrimitive(result.getTextContent());
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
