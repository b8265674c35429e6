/*
 * Carries one row of a driver-and-vehicle search result as a mutable bean with independent getter
 * and setter pairs. distance is the only numeric field; every other field is a String, so
 * coordinates, prices, seat counts and ages are stored as text, neither parsed nor checked.
 * Callers doing arithmetic or sorting must convert values and handle null, since the implicit
 * constructor leaves every field null.
 */
package com.belvinor.bean;

public class CarDriverSearchResult {
    /**
     * Boxed Integer; null until set, so sorting by its int value throws NullPointerException on
     * any unset row.
     */
    private Integer distance;
	public Integer getDistance() {
		return distance;
	}
	public void setDistance(Integer distance) {
		this.distance = distance;
	}
	public String getCar_level() {
		return car_level;
	}
	public void setCar_level(String car_level) {
		this.car_level = car_level;
	}
	private String car_level;
	private String ORGUID;
	
	/**
	 * Introspection keeps this property name as "ORGUID" because its first two letters are
	 * uppercase.
	 */
	public String getORGUID() {
		return ORGUID;
	}
	public void setORGUID(String oRGUID) {
		ORGUID = oRGUID;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Text, so ordering by it compares characters: "9.5" sorts after "10.2".
	 */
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
	public String getWork_status() {
		return work_status;
	}
	public void setWork_status(String work_status) {
		this.work_status = work_status;
	}
	public String getDriver_age() {
		return driver_age;
	}
	public void setDriver_age(String driver_age) {
		this.driver_age = driver_age;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getPhoto_url_1() {
		return photo_url_1;
	}
	public void setPhoto_url_1(String photo_url_1) {
		this.photo_url_1 = photo_url_1;
	}
	public String getPhoto_url_2() {
		return photo_url_2;
	}
	public void setPhoto_url_2(String photo_url_2) {
		this.photo_url_2 = photo_url_2;
	}
	public String getCar_price() {
		return car_price;
	}
	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}
	/**
	 * Both prices are text; a fare computed from them needs parsing first.
	 */
	public String getStart_price() {
		return start_price;
	}
	public void setStart_price(String start_price) {
		this.start_price = start_price;
	}
	public String getPer_km_price() {
		return per_km_price;
	}
	public void setPer_km_price(String per_km_price) {
		this.per_km_price = per_km_price;
	}
	/**
	 * A String here, while Car uses Integer, so copying between the two beans requires conversion.
	 */
	public String getSeat_number() {
		return seat_number;
	}
	public void setSeat_number(String seat_number) {
		this.seat_number = seat_number;
	}
	public String getDriver_star() {
		return driver_star;
	}
	public void setDriver_star(String driver_star) {
		this.driver_star = driver_star;
	}
	public String getCar_drand() {
		return car_drand;
	}
	public void setCar_drand(String car_drand) {
		this.car_drand = car_drand;
	}
	public String getCar_model() {
		return car_model;
	}
	public void setCar_model(String car_model) {
		this.car_model = car_model;
	}
	private String username;
	private String mobile;
	private String longitude;
	private String latitude;
	private String work_status;
	private String driver_age;
	private String city;
	private String photo_url_1;
	private String photo_url_2;
	private String car_price;
	private String start_price;
	private String per_km_price;
	private String seat_number;
	private String driver_star;
	private String car_drand;
	private String car_model;
}
