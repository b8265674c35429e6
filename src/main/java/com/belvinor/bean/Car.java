/*
 * Holds one vehicle record as a mutable bean whose values go in and out only through public
 * getters and setters. Each setter stores the argument as given and each getter returns the stored
 * value, with no checks, defaults or conversion. A new instance comes from the implicit
 * no-argument constructor with every field null, so a caller must fill it through setters before
 * reading. No call order is needed beyond that.
 */
package com.belvinor.bean;

import java.util.Date;

/**
 * Unlike AddDriverPlanBean, this class does not implement Serializable. Fields are declared in
 * scattered places. Each accessor reads or writes only its own field, except the source channel
 * accessors below.
 */
public class Car {
	 /**
	  * Key of the record; nothing here generates or checks it, so it stays null until setId is
	  * called.
	  */
	 private String  id;
     private String cert_photo_url_1;//运输许可证
     private String car_number;// 车牌号
     /**
      * Kept as a String, so no parsing or rounding happens here; code that computes with it must
      * parse it and handle null or non-numeric text.
      */
     private String car_price; // 车辆价格
     /**
      * Independent of source_channel below; writing one of the two never changes the other.
      */
     private String car_source; // 车源渠道
     private String car_province;
	 private String car_city;
	 private String car_owners;
	 private String car_owners_id_card;
	 private String car_owners_phone;
	 private String car_driving_license;
     private String car_level;
	 private String business_type;
	 private String have_certificate;
	 public String getBusiness_type() {
		return business_type;
	}
	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}
	private String car_drand; // 品牌
	 private String car_model;//车系
	 private String car_frame_number;//车架号
	 private String belong_unit;//所属单位
	 private String car_color;//车辆颜色
	 /**
	  * Boxed Integer, so null means unset; assigning getSeat_number() to an int throws
	  * NullPointerException while it is null. CarDriverSearchResult holds seat_number as a String,
	  * so copying between the two needs a conversion, e.g. 7 becomes "7".
	  */
	 private Integer seat_number; // 座位数
     /**
      * A String rather than a Date like createdate, so any text is accepted and no date format is
      * enforced.
      */
     private String manufacture_date;//出产日期
     private String cert_photo_url_2;//道路运输证
	 private String year_chek_date;//年检时间
     private String cert_photo_url_3;//危险品
	 private String photo_url_1;//车头照
	 private String photo_url_2;//车尾照
	 private String photo_url_3;//车行驶里程数
	 private String cert_photo_url_4;//行驶证主页
	 private String cert_photo_url_5;//行驶证副页
	 private String work_status;
	 /**
	  * Under JavaBeans introspection a name whose first two letters are uppercase is not
	  * decapitalized, so the property is exposed as "ORGUID".
	  */
	 private String ORGUID;
	 private String stores_name;
	 public String getStores_name() {
		return stores_name;
	}
	public void setStores_name(String stores_name) {
		this.stores_name = stores_name;
	}
	public String getORGUID() {
		return ORGUID;
	}
	/**
	 * The parameter name differs from the field only in case, so the assignment needs no this
	 * qualifier.
	 */
	public void setORGUID(String oRGUID) {
		ORGUID = oRGUID;
	}
	public String getWork_status() {
		return work_status;
	}
	public void setWork_status(String work_status) {
		this.work_status = work_status;
	}
	public String getCar_driving_license() {
		return car_driving_license;
	}
	public void setCar_driving_license(String car_driving_license) {
		this.car_driving_license = car_driving_license;
	}
	public Integer getSeat_number() {
		return seat_number;
	}
	public void setSeat_number(Integer seat_number) {
		this.seat_number = seat_number;
	}
	public String getCar_price() {
		return car_price;
	}
	public void setCar_price(String car_price) {
		this.car_price = car_price;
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
	public String getCar_frame_number() {
		return car_frame_number;
	}
	public void setCar_frame_number(String car_frame_number) {
		this.car_frame_number = car_frame_number;
	}
	public String getBelong_unit() {
		return belong_unit;
	}
	public void setBelong_unit(String belong_unit) {
		this.belong_unit = belong_unit;
	}
	public String getCar_color() {
		return car_color;
	}
	public void setCar_color(String car_color) {
		this.car_color = car_color;
	}
	public String getManufacture_date() {
		return manufacture_date;
	}
	public void setManufacture_date(String manufacture_date) {
		this.manufacture_date = manufacture_date;
	}
	public String getYear_chek_date() {
		return year_chek_date;
	}
	public void setYear_chek_date(String year_chek_date) {
		this.year_chek_date = year_chek_date;
	}
	public String getCar_number() {
		return car_number;
	}
	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}
	public String getCar_province() {
		return car_province;
	}
	public void setCar_province(String car_province) {
		this.car_province = car_province;
	}
	public String getCar_city() {
		return car_city;
	}
	public void setCar_city(String car_city) {
		this.car_city = car_city;
	}
	public String getCar_owners() {
		return car_owners;
	}
	public void setCar_owners(String car_owners) {
		this.car_owners = car_owners;
	}
	public String getCar_owners_id_card() {
		return car_owners_id_card;
	}
	public void setCar_owners_id_card(String car_owners_id_card) {
		this.car_owners_id_card = car_owners_id_card;
	}
	public String getCar_owners_phone() {
		return car_owners_phone;
	}
	public void setCar_owners_phone(String car_owners_phone) {
		this.car_owners_phone = car_owners_phone;
	}
    /**
     * Returns the stored Date object itself, so changing it through the returned reference also
     * changes the value this bean holds.
     */
    public Date getCreatedate() {
		return createdate;
	}
	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}
	/**
	 * The only Date field; Java resolves fields regardless of their position, so declaring it
	 * after its accessors is legal.
	 */
	private Date createdate;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	private String status;
	
	public String getInsurance_type() {
		return insurance_type;
	}
	public void setInsurance_type(String insurance_type) {
		this.insurance_type = insurance_type;
	}
	private String insurance_type;
	public String getCar_source() {
		return car_source;
	}
	public void setCar_source(String car_source) {
		this.car_source = car_source;
	}
	public String getHave_certificate() {
		return have_certificate;
	}
	public void setHave_certificate(String have_certificate) {
		this.have_certificate = have_certificate;
	}
	public Integer getTank_size() {
		return tank_size;
	}
	public void setTank_size(Integer tank_size) {
		this.tank_size = tank_size;
	}
	public String getVehicle_terminal_code() {
		return vehicle_terminal_code;
	}
	public void setVehicle_terminal_code(String vehicle_terminal_code) {
		this.vehicle_terminal_code = vehicle_terminal_code;
	}
	public String getTerminal_number() {
		return terminal_number;
	}
	public void setTerminal_number(String terminal_number) {
		this.terminal_number = terminal_number;
	}
	public String getCar_star() {
		return car_star;
	}
	public void setCar_star(String car_star) {
		this.car_star = car_star;
	}
	/**
	 * Null until setCar_score_integral is called, so unboxing the result to an int throws
	 * NullPointerException in that case.
	 */
	public Integer getCar_score_integral() {
		return car_score_integral;
	}
	public String getCar_level() {
		return car_level;
	}
	public void setCar_level(String car_level) {
		this.car_level = car_level;
	}
	/**
	 * Sits apart from its getter; setters and getters are paired by name only, not by position in
	 * the class.
	 */
	public void setCar_score_integral(Integer car_score_integral) {
		this.car_score_integral = car_score_integral;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	private Integer tank_size;//油箱容量
	
	private String vehicle_terminal_code;//记录仪型号
	private String terminal_number;//记录仪编号
	
	/**
	 * Held as text while the score below is an Integer, so the two need different handling when
	 * compared or summed.
	 */
	private String car_star;//车辆星级评分
	private Integer car_score_integral;//车辆积分
	private String remark;//备注信息
	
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
	public String getPhoto_url_3() {
		return photo_url_3;
	}
	public void setPhoto_url_3(String photo_url_3) {
		this.photo_url_3 = photo_url_3;
	}
	public String getCert_photo_url_1() {
		return cert_photo_url_1;
	}
	public void setCert_photo_url_1(String cert_photo_url_1) {
		this.cert_photo_url_1 = cert_photo_url_1;
	}
	public String getCert_photo_url_2() {
		return cert_photo_url_2;
	}
	public void setCert_photo_url_2(String cert_photo_url_2) {
		this.cert_photo_url_2 = cert_photo_url_2;
	}
	public String getCert_photo_url_3() {
		return cert_photo_url_3;
	}
	public void setCert_photo_url_3(String cert_photo_url_3) {
		this.cert_photo_url_3 = cert_photo_url_3;
	}
	public String getCert_photo_url_4() {
		return cert_photo_url_4;
	}
	public void setCert_photo_url_4(String cert_photo_url_4) {
		this.cert_photo_url_4 = cert_photo_url_4;
	}
	public String getCert_photo_url_5() {
		return cert_photo_url_5;
	}
	public void setCert_photo_url_5(String cert_photo_url_5) {
		this.cert_photo_url_5 = cert_photo_url_5;
	}
	/**
	 * Backs two accessor pairs; whichever setter ran last decides what both getters return.
	 */
	private String source_channel;
	
	/**
	 * Returns the same field as getSource_channel, so after setOurce_channel("x") a call to
	 * getSource_channel() gives "x". Introspection also lists a separate property named
	 * "ource_channel", so mappers working by property name may read or write through either pair.
	 */
	public String getOurce_channel() {
		return source_channel;
	}
	public void setOurce_channel(String ource_channel) {
		this.source_channel = ource_channel;
	}
	public String getSource_channel() {
		return source_channel;
	}
	public void setSource_channel(String source_channel) {
		this.source_channel = source_channel;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * Declared last, after its accessors; setAddress is its only writer in this class.
	 */
	private String address;
}
