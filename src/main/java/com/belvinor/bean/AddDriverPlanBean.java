/*
 * Carries a driver's plan application as text. It holds the vehicle and license numbers, a default
 * contact phone plus two numbered ones, two numbered time slots, and two numbered change slots,
 * each with an area. The bean is filled through the setters and read back through the getters. It
 * has no logic of its own. Because it is Serializable, a filled instance can be written with Java
 * serialization, for example as an Intent extra.
 */
package com.belvinor.bean;

import java.io.Serializable;

/**
 * Plain value holder. Every setter stores its argument unchanged, so null, empty or unformatted
 * text is accepted, and no field is derived from another.
 */
public class AddDriverPlanBean implements Serializable {
	/**
	 * This is the fixed stream version. Keep the value when fields change compatibly, or
	 * previously serialized instances will fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6588275130979070015L;
	private String car_driving_license ;
	private String traffic_license ;
	private String driving_license ;
	private String car_number;
	/**
	 * No phone field is checked for format here. Validate.validatePhoneNumber holds the 11-digit
	 * rule for callers that want it.
	 */
	private String contact_phone_default ;
	private String contact_phone1;
	private String contact_phone2 ;
	/**
	 * Times are kept as strings and never parsed. Nothing here checks that a start comes before
	 * its end, or that slots 1 and 2 do not overlap.
	 */
	private String end_time1 ;
	private String end_time2 ;
	/**
	 * The fields are declared out of order. Pair start_time1 with end_time1 and start_time2 with
	 * end_time2 by suffix, not by position in the list.
	 */
	private String start_time1 ;
	private String start_time2 ;
	/**
	 * The change_ fields form a second pair of slots, matched by suffix 1 or 2 with change_area1
	 * and change_area2.
	 */
	private String change_start_time1 ;
	private String change_end_time1 ;
	private String change_area1 ;
	private String change_area2;
	private String change_start_time2 ;
	private String change_end_time2 ;
	/**
	 * Each getter returns the stored reference, so a field never set reads as null.
	 */
	public String getCar_driving_license() {
		return car_driving_license;
	}
	public void setCar_driving_license(String car_driving_license) {
		this.car_driving_license = car_driving_license;
	}
	public String getTraffic_license() {
		return traffic_license;
	}
	public void setTraffic_license(String traffic_license) {
		this.traffic_license = traffic_license;
	}
	public String getDriving_license() {
		return driving_license;
	}
	public void setDriving_license(String driving_license) {
		this.driving_license = driving_license;
	}
	public String getCar_number() {
		return car_number;
	}
	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}
	public String getContact_phone_default() {
		return contact_phone_default;
	}
	public void setContact_phone_default(String contact_phone_default) {
		this.contact_phone_default = contact_phone_default;
	}
	public String getContact_phone1() {
		return contact_phone1;
	}
	public void setContact_phone1(String contact_phone1) {
		this.contact_phone1 = contact_phone1;
	}
	public String getContact_phone2() {
		return contact_phone2;
	}
	public void setContact_phone2(String contact_phone2) {
		this.contact_phone2 = contact_phone2;
	}
	public String getEnd_time1() {
		return end_time1;
	}
	public void setEnd_time1(String end_time1) {
		this.end_time1 = end_time1;
	}
	public String getEnd_time2() {
		return end_time2;
	}
	public void setEnd_time2(String end_time2) {
		this.end_time2 = end_time2;
	}
	public String getStart_time1() {
		return start_time1;
	}
	public void setStart_time1(String start_time1) {
		this.start_time1 = start_time1;
	}
	public String getStart_time2() {
		return start_time2;
	}
	public void setStart_time2(String start_time2) {
		this.start_time2 = start_time2;
	}
	public String getChange_start_time1() {
		return change_start_time1;
	}
	public void setChange_start_time1(String change_start_time1) {
		this.change_start_time1 = change_start_time1;
	}
	public String getChange_end_time1() {
		return change_end_time1;
	}
	public void setChange_end_time1(String change_end_time1) {
		this.change_end_time1 = change_end_time1;
	}
	public String getChange_area1() {
		return change_area1;
	}
	public void setChange_area1(String change_area1) {
		this.change_area1 = change_area1;
	}
	public String getChange_area2() {
		return change_area2;
	}
	public void setChange_area2(String change_area2) {
		this.change_area2 = change_area2;
	}
	public String getChange_start_time2() {
		return change_start_time2;
	}
	public void setChange_start_time2(String change_start_time2) {
		this.change_start_time2 = change_start_time2;
	}
	public String getChange_end_time2() {
		return change_end_time2;
	}
	public void setChange_end_time2(String change_end_time2) {
		this.change_end_time2 = change_end_time2;
	}
	
}
