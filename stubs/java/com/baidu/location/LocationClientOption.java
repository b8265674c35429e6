/* Stand-in for Baidu location's LocationClientOption (the location SDK, a device service, can't be had here): only the scan span changes what the stand-in does. */
package com.baidu.location;

public class LocationClientOption {

	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	/**
	 * Ignored here; the SDK gives fixes in this type.
	 */
	public void setCoorType(String coorType) {
	}

	public void setPriority(int priority) {
	}

	public void setProdName(String prodName) {
	}

	/** Milliseconds between fixes; under 1000 means a single fix. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
