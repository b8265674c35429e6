/* Stand-in for ksoap2's SoapEnvelope (the ksoap2 library can't be had here): the SOAP version and the outgoing body. */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;
	protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	/** The request: a SoapObject. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
