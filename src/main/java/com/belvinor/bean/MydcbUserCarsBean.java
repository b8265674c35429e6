/*
 * Models one registered vehicle of an organisation: plate, VIN and GPS terminal code, make, model
 * and colour, seat count and tank size, owner details, insurance, inspection and registration
 * dates, and several coded status fields. It is a serializable bean whose getter/setter pairs copy
 * values in and out without checks or conversions. Two dates are java.util.Date objects while the
 * inspection date is a String, so callers handle the two kinds differently. Numeric fields read 0
 * and object fields null until their setters run.
 */
package com.belvinor.bean;

import java.io.Serializable;
import java.util.Date;

public class MydcbUserCarsBean implements Serializable {
    /**
     * A stable value keeps previously serialized vehicles readable after compatible changes to the
     * field list.
     */
    private static final long serialVersionUID = 7409784385755867859L;
    private int    id; //'主键
    private String ORGUID; //'关联机构ID
    private String car_driving_license; // '汽车级别
    private int    seat_number; //'座位数量
    /**
     * The unit price is text, so fare arithmetic must parse it and cope with null or malformed
     * input.
     */
    private String car_price; //'租车单价
    private String car_drand; //'品牌型号
    private String car_model; // '车型
    private String car_frame_number; //'车架号/VIN
    private String vehicle_terminal_code; //供货商终端码（gps sim卡信息）
    /**
     * The codes are held as text, so a check compares strings, for example
     * "1".equals(getBusiness_type()), not the int 1.
     */
    private String business_type; //有效运营性质：1总公司，2合营企业，3联营公司，4加盟，5个私
    private String belong_unit; //'所属企业
    private String car_color; //'颜色
    /**
     * Date is mutable and the getter hands back this very object, so changing the returned Date
     * changes the bean too; copy it when an independent value is needed.
     */
    private Date   manufacture_date; //'出厂日期
    /**
     * Kept as a String while the other dates use Date, so it holds whatever format the writer
     * chose and cannot be compared with manufacture_date without parsing.
     */
    private String year_chek_date; //'年检有效日期
    private String car_number; //'车牌号码

    private Date   createdate; //'注册时间
    private String car_city; //'城市
    private String car_owners; //'车主
    private String car_owners_id_card; //'车主ID
    private String car_owners_phone; //'车主联系电话
    /**
     * Since an int starts at 0, a new bean already reads as status 0 before setStatus is called.
     */
    private int    status; //'状态，0老驾校，1新驾校
    private String insurance_type; //'车保保险类型
    /**
     * Like business_type, this code is text: "1" or "2", not a number.
     */
    private String car_source; //'车龄：1新车，2旧车
    private String have_certificate; //'是否有车行驶证
    private String tank_size; //'油箱大小，单位L

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getORGUID() {
        return ORGUID;
    }

    public void setORGUID(String oRGUID) {
        ORGUID = oRGUID;
    }

    public String getCar_driving_license() {
        return car_driving_license;
    }

    public void setCar_driving_license(String car_driving_license) {
        this.car_driving_license = car_driving_license;
    }

    public int getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(int seat_number) {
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

    public Date getManufacture_date() {
        return manufacture_date;
    }

    public void setManufacture_date(Date manufacture_date) {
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

    /**
     * Returns the stored Date itself, so the same sharing applies as for manufacture_date.
     */
    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(String insurance_type) {
        this.insurance_type = insurance_type;
    }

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

    public String getTank_size() {
        return tank_size;
    }

    public void setTank_size(String tank_size) {
        this.tank_size = tank_size;
    }

    public String getVehicle_terminal_code() {
        return vehicle_terminal_code;
    }

    public void setVehicle_terminal_code(String vehicle_terminal_code) {
        this.vehicle_terminal_code = vehicle_terminal_code;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

}
