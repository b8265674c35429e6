/*
 * Carries one rental price list for a single car of an organisation: a start price, per-day,
 * per-kilometre and per-hour rates, a separate rate for each weekday, and deposit, insurance and
 * handling fees. Every money value is a String, so the bean neither parses nor checks amounts, and
 * unset amounts are null. The integer keys id and car_id read 0 until set. Each field has a plain
 * getter/setter pair with no required call order.
 */
package com.belvinor.bean;

import java.io.Serializable;

public class MydcbPriceCarList implements Serializable {
    /**
     * Left unchanged, this constant lets earlier serialized price lists still deserialize after
     * compatible field additions.
     */
    private static final long serialVersionUID = 143940903070124485L;
    private int             id; //'主键ID
    /**
     * The accessors getoRGUID/setoRGUID yield the JavaBeans property "oRGUID", while other beans
     * in this package expose "ORGUID" through getORGUID; code that maps properties by name must
     * use this class's spelling.
     */
    private String        oRGUID; //'机构ID
    private int             car_id; //'车辆ID
    /**
     * Amounts are text, so a fee calculation must parse each one and handle null or malformed
     * values before any arithmetic.
     */
    private String        start_price; //'起步价
    private String        per_day_price; //'每天租金
    private String        per_km_price; //'每公里租金
    private String        per_hours_price; //'每小时租金
    /**
     * The weekday rates sit beside the generic per-day rate and the bean does not rank them, so
     * the code that computes a fee decides which one applies.
     */
    private String        monday_price; //'周一租金
    private String        tuesday_price; //'周二租金
    private String        wednesday_price; //'周三租金
    private String        thursday_price; //'周四租金
    private String        friday_price; //'周五租金
    private String        saturday_price; //'周六租金
    private String        sunday_price; //'周日租金
    private String        deposit; //'保证金
    private String        premium; //'保险费
    private String        poundage; //'手续费

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getoRGUID() {
        return oRGUID;
    }

    public void setoRGUID(String oRGUID) {
        this.oRGUID = oRGUID;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public String getPer_day_price() {
        return per_day_price;
    }

    public void setPer_day_price(String per_day_price) {
        this.per_day_price = per_day_price;
    }

    public String getPer_km_price() {
        return per_km_price;
    }

    public void setPer_km_price(String per_km_price) {
        this.per_km_price = per_km_price;
    }

    public String getPer_hours_price() {
        return per_hours_price;
    }

    public void setPer_hours_price(String per_hours_price) {
        this.per_hours_price = per_hours_price;
    }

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

    /**
     * Static and reads no instance state; returns the constant declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
