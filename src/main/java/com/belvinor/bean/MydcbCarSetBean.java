/*
 * Holds one car record as a serializable mutable bean: plate and location, owner contact, photo
 * and certificate links, source and terminal codes, star rating and score, insurance, store,
 * status and several dates. Each accessor pair is a plain read or assignment with no checks, so
 * the class stores whatever a caller sets. Every field is a String, an int or a java.util.Date,
 * all serializable types, so default Java serialization covers the whole object.
 */
package com.belvinor.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * The explicit serialVersionUID below fixes the stream version, so streams written before a field
 * is added or removed still deserialize as long as that value is kept.
 */
public class MydcbCarSetBean implements Serializable {

	/**
	 * 唯一性标识
	 */
	private static final long serialVersionUID = -7173510283573805977L;

	/**
	* 唯一性标识
	*/ 
	private int id;

	/**
	 * Primitive, so an id that was never set reads 0.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	/**
	* 是否上传图片
	*/ 
	private String ORGUID = null;

	/**
	 * The property name stays ORGUID under JavaBeans rules, because the getter suffix starts with
	 * two capitals; the setter parameter differs only in case, so its bare assignment writes the
	 * field.
	 */
	public String getORGUID() {
		return ORGUID;
	}

	public void setORGUID(String oRGUID) {
		ORGUID = oRGUID;
	}
	/**
	* 车辆级别
	*/ 
	private String car_level;

	public String getCar_level() {
		return car_level;
	}

	public void setCar_level(String car_level) {
		this.car_level = car_level;
	}
	/**
	* 行驶证
	*/ 
	private String car_driving_license;

	public String getCar_driving_license() {
		return car_driving_license;
	}

	public void setCar_driving_license(String car_driving_license) {
		this.car_driving_license = car_driving_license;
	}
	
	/**
	* 座位数
	*/ 
	private int seat_number;	
	
	/**
	 * An int here, while CarSearchResult stores seat_number as a String, so moving values between
	 * the two needs parsing or string conversion; tank_size and car_score_integral are ints as
	 * well and read 0 until set.
	 */
	public int getSeat_number() {
		return seat_number;
	}

	public void setSeat_number(int seat_number) {
		this.seat_number = seat_number;
	}
    /**
    * 车辆价格
    */ 
		private String car_price;
		

		public String getCar_price() {
			return car_price;
		}

		public void setCar_price(String car_price) {
			this.car_price = car_price;
		}
    /**
    * 车辆品牌
    */ 	
	private String car_drand;
	

	public String getCar_drand() {
		return car_drand;
	}

	public void setCar_drand(String car_drand) {
		this.car_drand = car_drand;
	}
    /**
    * 车辆型号
    */ 	
	private String car_model;
	

	public String getCar_model() {
		return car_model;
	}

	public void setCar_model(String car_model) {
		this.car_model = car_model;
	}
	
	/**
	 * 车辆照片
	 */
	private String photo_url_1;
	/**
	 * The three photo links and five certificate links are fixed numbered fields, not a
	 * collection, so another slot needs a new field and accessor pair; unused slots stay null.
	 */
	private String photo_url_2;
	private String photo_url_3;

	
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
	/**
	 * 车辆证件照
	 */
	private String cert_photo_url_1;
	private String cert_photo_url_2;
	private String cert_photo_url_3;
	private String cert_photo_url_4;
	private String cert_photo_url_5;
	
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
    * 车辆渠道
    */ 
	private String car_source;
	
	public String getCar_source() {
		return car_source;
	}

	public void setCar_source(String car_source) {
		this.car_source = car_source;
	}
    /**
    * 渠道编号
    */ 
	private String source_channel;
		
	public String getSource_channel() {
		return source_channel;
	}

	public void setSource_channel(String source_channel) {
		this.source_channel = source_channel;
	}

	/**
    * 是否有备案证
    */ 
	private String have_certificate;	
	/**
	 * Held as a String rather than a boolean, so this class fixes no spelling for yes or no;
	 * comparisons depend on what callers store.
	 */
	public String getHave_certificate() {
		return have_certificate;
	}

	public void setHave_certificate(String have_certificate) {
		this.have_certificate = have_certificate;
	}
    /**
    * 车辆油箱
    */ 
	private int tank_size;	
	public int getTank_size() {
		return tank_size;
	}

	public void setTank_size(int tank_size) {
		this.tank_size = tank_size;
	}
    /**
    * 车载终端号码
    */ 
	private String vehicle_terminal_code;	
	public String getVehicle_terminal_code() {
		return vehicle_terminal_code;
	}

	public void setVehicle_terminal_code(String vehicle_terminal_code) {
		this.vehicle_terminal_code = vehicle_terminal_code;
	}
    /**
    * 终端号码 
    */ 
	private String terminal_number;
	
	public String getTerminal_number() {
		return terminal_number;
	}

	public void setTerminal_number(String terminal_number) {
		this.terminal_number = terminal_number;
	}
	
	/**
	 * 车辆星级评价
	 */
	private String car_star;
	
	public String getCar_star() {
		return car_star;
	}

	public void setCar_star(String car_star) {
		this.car_star = car_star;
	}

	
	/**
	 * 车辆星级积分
	 */
	private int car_score_integral;
	
	/**
	 * Kept apart from the String car_star; nothing here derives one from the other, so the two can
	 * disagree unless the caller sets both.
	 */
	public int getCar_score_integral() {
		return car_score_integral;
	}

	public void setCar_score_integral(int car_score_integral) {
		this.car_score_integral = car_score_integral;
	}
	/**
	 * 备注信息
	 */	
	private String remark;
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * 保险类型
	 */
	private String insurance_type;
	
	public String getInsurance_type() {
		return insurance_type;
	}

	public void setInsurance_type(String insurance_type) {
		this.insurance_type = insurance_type;
	}
		/**
		 * 门店名称
		 */
		private String stores_name;
		
		public String getStores_name() {
			return stores_name;
		}

		public void setStores_name(String stores_name) {
			this.stores_name = stores_name;
		}
	/**
	 * 车辆状态
	 */
	private String status;

	/**
	 * Unlike ContactBaen, the field here is a lowercase String, so the field name and the property
	 * name coincide.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * 车牌号码
	 */
	private String car_number;
	
	public String getCar_number() {
		return car_number;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}
	/**
	 * 车牌省份
	 */
	private String car_province;

	public String getCar_province() {
		return car_province;
	}

	public void setCar_province(String car_province) {
		this.car_province = car_province;
	}
	/**
	 * 车牌城市
	 */
	private String car_city;
	
	public String getCar_city() {
		return car_city;
	}

	public void setCar_city(String car_city) {
		this.car_city = car_city;
	}
    /**
     * 车主、联系人
     */
	private String car_owners;
	
	public String getCar_owners() {
		return car_owners;
	}

	public void setCar_owners(String car_owners) {
		this.car_owners = car_owners;
	}
    /**
     * 车主、请填写身份证
     */
	private String car_owners_id_card;
	
	public String getCar_owners_id_card() {
		return car_owners_id_card;
	}

	public void setCar_owners_id_card(String car_owners_id_card) {
		this.car_owners_id_card = car_owners_id_card;
	}
    /**
     * 车主、手机号码
     */
	private String car_owners_phone;
	
	public String getCar_owners_phone() {
		return car_owners_phone;
	}

	public void setCar_owners_phone(String car_owners_phone) {
		this.car_owners_phone = car_owners_phone;
	}
	/**
	 * 年检日期
	 */
	private String year_chek_date;
	
	/**
	 * Stored as text; only create_datetime below is typed as a date, so ordering or date
	 * arithmetic on this value needs parsing first.
	 */
	public String getYear_chek_date() {
		return year_chek_date;
	}

	public void setYear_chek_date(String year_chek_date) {
		this.year_chek_date = year_chek_date;
	}
	/**
	 * 新增日期
	 */
	private java.util.Date create_datetime;

	/**
	 * Returns the stored Date object itself, and the setter keeps the caller's object, so a later
	 * change to either Date also changes this bean's value.
	 */
	public Date getCreate_datetime() {
		return create_datetime;
	}

	/**
	 * The fully qualified java.util.Date is the same type as the imported Date that the getter
	 * returns.
	 */
	public void setCreate_datetime(java.util.Date create_datetime) {
		this.create_datetime = create_datetime;
	}
	/**
	 * 生成日期
	 */
	private String manufacture_date;
	/**
	 * 车架号
	 */
	private String car_frame_number;
	/**
	 * 车辆所属单位
	 */
	private String belong_unit;
	/**
	 * 车辆颜色
	 */
	private String car_color;
	/**
	 * 入库地址
	 */
	private String address;

	/**
	 * The five fields declared just above get their accessors here in a different order, which has
	 * no effect on behaviour.
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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
}
