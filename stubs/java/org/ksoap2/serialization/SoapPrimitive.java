/* Stand-in for ksoap2's SoapPrimitive (the ksoap2 library can't be had here): a reply's text value. */
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String value;

	/**
	 * Only a value here; ksoap2's constructor also takes a namespace and a name.
	 */
	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
