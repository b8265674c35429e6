/*
 * Carries one position report keyed by mobile, as plain getter and setter pairs with no derived
 * fields. Numbers stay strings, so a reader that needs a value must parse it, for example with
 * Double.parseDouble on longitude. A field never set reads as null.
 */
package com.belvinor.bean;

/**
 * 位置信息: GPS 定位结果或基站信息, 全部为文本
 */
public class PositionVO {
	private String mobile; // 手机号码
	private String longitude; // 经度
	private String latitude; // 纬度
	private String address; // 地址
	private String radius; // 定位精度
	/**
	 * cellId, lac, mcc and mnc together identify one cell. Each is set separately, so a partly
	 * filled report keeps null in the rest.
	 */
	private String cellId; // 基站编号
	private String lac; // 位置区域码
	private String mcc; // 移动国家代码
	private String mnc; // 移动网络代码
	private String signals; // 信号强度

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public String getCellId() {
		return cellId;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	public String getLac() {
		return lac;
	}

	public void setLac(String lac) {
		this.lac = lac;
	}

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getMnc() {
		return mnc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public String getSignals() {
		return signals;
	}

	public void setSignals(String signals) {
		this.signals = signals;
	}
}
