/*
 * Gathers what is shown for one contact found by a search: organisation key, mobile, username, car
 * id and number, car and driver ratings, city, distance, a photo link, and up to three
 * shift-change windows each with a start time, end time and area. Most fields are public and also
 * have getter/setter pairs, so code may write them directly and bypass the setters; car_star and
 * car_number are private and reachable only through their accessors. Every value, ratings and
 * distance included, is a String, so sorting by them needs parsing first.
 */
package com.belvinor.bean;

import java.io.Serializable;

public class SearchCalledContactBean implements Serializable {
    
    /**
     * Holding this fixed keeps Java serialization accepting stored instances after compatible
     * changes.
     */
    private static final long serialVersionUID = 7560017706455622084L;
    
    /**
     * A public field and its accessors share one storage slot, so a write through either path is
     * seen by the other.
     */
    public String ORGUID;
    public String mobile;
    public String username;
    public String car_id;
    private String car_star;
    public String driver_star;
    public String city;
    private String car_number;
    
    public String getCar_number() {
		return car_number;
	}
	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}
	public String getCar_star() {
		return car_star;
	}
	public void setCar_star(String car_star) {
		this.car_star = car_star;
	}
	/**
	 * Suffixes 1 to 3 pair a start time, end time and area; nothing keeps a start matched with its
	 * end or checks their order.
	 */
	public String change_end_time3;
    public String change_start_time1;
    public String change_end_time2;
    public String change_start_time2;
    public String change_end_time1;
    public String change_start_time3;
    
    public String getChange_end_time3() {
        return change_end_time3;
    }
    public void setChange_end_time3(String change_end_time3) {
        this.change_end_time3 = change_end_time3;
    }
    public String getChange_start_time1() {
        return change_start_time1;
    }
    public void setChange_start_time1(String change_start_time1) {
        this.change_start_time1 = change_start_time1;
    }
    public String getChange_end_time2() {
        return change_end_time2;
    }
    public void setChange_end_time2(String change_end_time2) {
        this.change_end_time2 = change_end_time2;
    }
    public String getChange_start_time2() {
        return change_start_time2;
    }
    public void setChange_start_time2(String change_start_time2) {
        this.change_start_time2 = change_start_time2;
    }
    public String getChange_end_time1() {
        return change_end_time1;
    }
    public void setChange_end_time1(String change_end_time1) {
        this.change_end_time1 = change_end_time1;
    }
    public String getChange_start_time3() {
        return change_start_time3;
    }
    public void setChange_start_time3(String change_start_time3) {
        this.change_start_time3 = change_start_time3;
    }
    public String getCar_id() {
        return car_id;
    }
    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
    public String change_area2;
    public String change_area3;
    public String change_area1;
    public String getChange_area2() {
        return change_area2;
    }
    public void setChange_area2(String change_area2) {
        this.change_area2 = change_area2;
    }
    public String getChange_area3() {
        return change_area3;
    }
    public void setChange_area3(String change_area3) {
        this.change_area3 = change_area3;
    }
    public String getChange_area1() {
        return change_area1;
    }
    public void setChange_area1(String change_area1) {
        this.change_area1 = change_area1;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getORGUID() {
        return ORGUID;
    }
    public void setORGUID(String oRGUID) {
        ORGUID = oRGUID;
    }
    public String getDriver_star() {
        return driver_star;
    }
    public void setDriver_star(String driver_star) {
        this.driver_star = driver_star;
    }
    /**
     * Held as text, so ordering by distance with String comparison puts "10" before "9"; convert
     * to a number first.
     */
    public String distance;
    public String photo_url_1;
    public String getDistance() {
        return distance;
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }
    public String getPhoto_url_1() {
        return photo_url_1;
    }
    public void setPhoto_url_1(String photo_url_1) {
        this.photo_url_1 = photo_url_1;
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
}
