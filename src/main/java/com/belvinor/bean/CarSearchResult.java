/*
 * Holds one car search hit as a plain mutable record, with no checks and no conversions except in
 * the Integer distance setter. Each private field is reached only through its own getter and
 * setter, and no method reads or combines another field. The record mixes car details, a general
 * daily price and one price per weekday, a location and distance, two busy windows, three numbered
 * work-area slots with start and end times, and a result total. Defaults differ by field: some
 * strings start as null and others as the empty string, and numbers start at zero, so readers
 * testing for absence must handle both null and empty.
 */
package com.belvinor.bean;

public class CarSearchResult {
    
    private String address = null;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
	* 变更工作地点
	*/ 
	private String work_change_way = null;
	/**
	* 工作开始日期
	*/
	private String work_start_date = null;

	/**
	 * JavaBeans introspection strips the get prefix and lowercases only the first letter, so this
	 * pair exposes a property named work_change_way, matching the field; the other underscore
	 * names here map the same way.
	 */
	public String getWork_change_way() {
		return work_change_way;
	}

	public void setWork_change_way(String work_change_way) {
		this.work_change_way = work_change_way;
	}

	public String getWork_start_date() {
		return work_start_date;
	}

	public void setWork_start_date(String work_start_date) {
		this.work_start_date = work_start_date;
	}

	/**
	 * Stays 0 until setTotal runs; nothing in this class ties it to a count of anything, so it
	 * holds whatever the caller sets.
	 */
	private int total=0;

	/**
	* 目的地
	*/
	private String end_point = "";
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getEnd_point() {
		return end_point;
	}

	public void setEnd_point(String end_point) {
		this.end_point = end_point;
	}

	private String change_status = "";
	public String getChange_status() {
		return change_status;
	}

	public void setChange_status(String change_status) {
		this.change_status = change_status;
	}

	/**
	 * The second and third start times, the three areas and city default to empty strings, while
	 * change_start_time1 further down has no initializer and starts as null, so the three numbered
	 * slots do not share one default.
	 */
	private String change_start_time2 = "";
	private String change_start_time3 = "";
	private String change_area1 = "";
	private String change_area2 = "";
	private String change_area3 = "";
	private String city = "";
	/**
	 * Primitive int, so an instance whose id was never set reads 0, the same as a real id of 0.
	 */
	private int id;

    /**
     * These car fields start as null, as do the per-day, weekday and deposit prices further down;
     * all are text, so callers must convert them before any arithmetic or numeric comparison.
     */
    private String seat_number;
    private String car_price;
    private String car_drand;
    private String car_model;
    private String photo_url_1;
    private String car_id;
    private String ORGUID;

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWork_status() {
        return work_status;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
    }

    /**
     * Declared after its accessors, which Java allows because field resolution does not depend on
     * declaration order, so the scattered placement here has no effect on behaviour.
     */
    private String work_status;
	private String car_level ;

	public String getCar_level() {
		return car_level;
	}

	public void setCar_level(String car_level) {
		this.car_level = car_level;
	}

	public String getCar_star() {
		return car_star;
	}

	public void setCar_star(String car_star) {
		this.car_star = car_star;
	}

	private String car_star ;


	/**
	 * Unboxes into the double field, so a null argument throws NullPointerException. Overload
	 * choice happens at compile time: setDistance(5) with an int literal picks the double version,
	 * because widening int to double is tried before boxing, while an Integer variable holding 5
	 * picks this one and stores 5.0.
	 */
	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public String getORGUID() {
        return ORGUID;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment writes the field.
     * Because the getter suffix starts with two capitals, JavaBeans decapitalizing leaves the
     * property name as ORGUID.
     */
    public void setORGUID(String oRGUID) {
        ORGUID = oRGUID;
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

    public String getPhoto_url_1() {
        return photo_url_1;
    }

    public void setPhoto_url_1(String photo_url_1) {
        this.photo_url_1 = photo_url_1;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }




    public String getPer_day_price() {
        return per_day_price;
    }

    public void setPer_day_price(String per_day_price) {
        this.per_day_price = per_day_price;
    }

    public String getCar_price() {
        return car_price;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public String getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(String seat_number) {
        this.seat_number = seat_number;
    }

    /**
     * One general daily price plus seven independent weekday prices; nothing here falls back to
     * per_day_price when a weekday price is null.
     */
    private String per_day_price;
    private String monday_price;
    private String tuesday_price;
    private String wednesday_price;
    private String thursday_price;
    private String friday_price;
    private String saturday_price;
    private String sunday_price;

    public String getMonday_price() {
        return monday_price;
    }

    public void setMonday_price(String monday_price) {
        this.monday_price = monday_price;
    }

    public String getTuesday_price() {
        return tuesday_price;
    }

    public void setTuesday_price(String tuesday_price) {
        this.tuesday_price = tuesday_price;
    }

    public String getWednesday_price() {
        return wednesday_price;
    }

    public void setWednesday_price(String wednesday_price) {
        this.wednesday_price = wednesday_price;
    }

    public String getThursday_price() {
        return thursday_price;
    }

    public void setThursday_price(String thursday_price) {
        this.thursday_price = thursday_price;
    }

    public String getFriday_price() {
        return friday_price;
    }

    public void setFriday_price(String friday_price) {
        this.friday_price = friday_price;
    }

    public String getSaturday_price() {
        return saturday_price;
    }

    public void setSaturday_price(String saturday_price) {
        this.saturday_price = saturday_price;
    }

    public String getSunday_price() {
        return sunday_price;
    }

    public void setSunday_price(String sunday_price) {
        this.sunday_price = sunday_price;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    private String deposit;
	
	private String change_start_time1;
	
	
	public String getChange_start_time1() {
		return change_start_time1;
	}

	public void setChange_start_time1(String change_start_time1) {
		this.change_start_time1 = change_start_time1;
	}

	public String getChange_start_time2() {
		return change_start_time2;
	}

	public void setChange_start_time2(String change_start_time2) {
		this.change_start_time2 = change_start_time2;
	}

	public String getChange_start_time3() {
		return change_start_time3;
	}

	public void setChange_start_time3(String change_start_time3) {
		this.change_start_time3 = change_start_time3;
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

	public String getChange_area3() {
		return change_area3;
	}

	public void setChange_area3(String change_area3) {
		this.change_area3 = change_area3;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Every string field from here to the end of the class starts as the empty string, while
	 * distance, longitude and latitude are doubles starting at 0.0.
	 */
	private String driver_star = "";
	private String car_number = "";
	/**
	 * Each busy window is kept as two separate strings, start and end, and nothing here checks
	 * that a start precedes its end or that both are set together.
	 */
	private String busy_time2_end = "";
	private String busy_time1_start = "";
	/**
	 * Only getDistance reads this field, and it returns a double, so a value stored through the
	 * Integer setter comes back widened: 3 becomes 3.0.
	 */
	private double distance;

	public String getDriver_star() {
		return driver_star;
	}

	public void setDriver_star(String driver_star) {
		this.driver_star = driver_star;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	private String busy_time1_end="";
	
	/**
	 * Unset coordinates read 0.0, which these accessors alone cannot tell apart from a real
	 * position at zero latitude and longitude.
	 */
	private double longitude;
	private double latitude;
	
	/**
	 * These end times pair with the change_start_time fields by number, but nothing here compares
	 * a start with its end or requires both to be set.
	 */
	private String change_end_time1="";
	private String change_end_time2="";
	private String change_end_time3="";
	
	private String busy_time2_start="";
	

	public String getBusy_time1_end() {
		return busy_time1_end;
	}

	public void setBusy_time1_end(String busy_time1_end) {
		this.busy_time1_end = busy_time1_end;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getChange_end_time1() {
		return change_end_time1;
	}

	public void setChange_end_time1(String change_end_time1) {
		this.change_end_time1 = change_end_time1;
	}

	public String getChange_end_time2() {
		return change_end_time2;
	}

	public void setChange_end_time2(String change_end_time2) {
		this.change_end_time2 = change_end_time2;
	}

	public String getChange_end_time3() {
		return change_end_time3;
	}

	public void setChange_end_time3(String change_end_time3) {
		this.change_end_time3 = change_end_time3;
	}

	public String getBusy_time2_start() {
		return busy_time2_start;
	}

	public void setBusy_time2_start(String busy_time2_start) {
		this.busy_time2_start = busy_time2_start;
	}

	public String getCar_number() {
		return car_number;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public String getBusy_time2_end() {
		return busy_time2_end;
	}

	public void setBusy_time2_end(String busy_time2_end) {
		this.busy_time2_end = busy_time2_end;
	}

	public String getBusy_time1_start() {
		return busy_time1_start;
	}

	public void setBusy_time1_start(String busy_time1_start) {
		this.busy_time1_start = busy_time1_start;
	}

	public String getStart_price() {
		return start_price;
	}

	public void setStart_price(String start_price) {
		this.start_price = start_price;
	}

	private String start_price="";
	private String username = "";

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * 准备参数内容
	 */
	private String hj_start_time1 = "";
	/**
	 * These come in three numbered start and end pairs, plus hj_df_ph and three numbered hj_ph
	 * entries, all strings starting empty and set one by one through the accessors below.
	 */
	private String hj_start_time2 = "";
	private String hj_start_time3 = "";
	private String hj_end_time1 = "";	
	private String hj_end_time2 = "";
	private String hj_end_time3 = "";
	private String hj_df_ph = "";
	private String hj_ph1 = "";
	private String hj_ph2 = "";
	private String hj_ph3 = "";
	
	/**
	 * Returns the empty string, not null, until a setter runs, so string methods can be called on
	 * the result unless null was stored explicitly.
	 */
	public String getHj_start_time1() {
		return hj_start_time1;
	}

	public void setHj_start_time1(String hj_start_time1) {
		this.hj_start_time1 = hj_start_time1;
	}

	public String getHj_start_time2() {
		return hj_start_time2;
	}

	public void setHj_start_time2(String hj_start_time2) {
		this.hj_start_time2 = hj_start_time2;
	}

	public String getHj_start_time3() {
		return hj_start_time3;
	}

	public void setHj_start_time3(String hj_start_time3) {
		this.hj_start_time3 = hj_start_time3;
	}

	public String getHj_end_time1() {
		return hj_end_time1;
	}

	public void setHj_end_time1(String hj_end_time1) {
		this.hj_end_time1 = hj_end_time1;
	}

	public String getHj_end_time2() {
		return hj_end_time2;
	}

	public void setHj_end_time2(String hj_end_time2) {
		this.hj_end_time2 = hj_end_time2;
	}

	public String getHj_end_time3() {
		return hj_end_time3;
	}

	public void setHj_end_time3(String hj_end_time3) {
		this.hj_end_time3 = hj_end_time3;
	}

	public String getHj_df_ph() {
		return hj_df_ph;
	}

	public void setHj_df_ph(String hj_df_ph) {
		this.hj_df_ph = hj_df_ph;
	}

	public String getHj_ph1() {
		return hj_ph1;
	}

	public void setHj_ph1(String hj_ph1) {
		this.hj_ph1 = hj_ph1;
	}

	public String getHj_ph2() {
		return hj_ph2;
	}

	public void setHj_ph2(String hj_ph2) {
		this.hj_ph2 = hj_ph2;
	}

	public String getHj_ph3() {
		return hj_ph3;
	}

	/**
	 * Accepts any value, including null, which then replaces the empty-string default.
	 */
	public void setHj_ph3(String hj_ph3) {
		this.hj_ph3 = hj_ph3;
	}

}
