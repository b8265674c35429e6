/*
 * Stores the fee schedule of a driven-car service for one organisation: pick-up charge,
 * per-kilometre, per-day and per-hour rates, surcharges for extra kilometres and extra hours, a
 * return-trip fee and a night fee. All amounts are Strings passed through unchanged by plain
 * getter/setter pairs, so parsing and checking happen in the caller; only id is numeric and reads
 * 0 until set.
 */
package com.belvinor.bean;

import java.io.Serializable;

public class MydcbPriceDriverCarList implements Serializable {
    private static final long serialVersionUID = 2539163538077425164L;
    private int id; //'ID
    /**
     * Because the first two letters are capitals, JavaBeans introspection keeps the property name
     * "ORGUID"; the setter assigns without this. because its parameter spelling differs.
     */
    private String ORGUID; //'机构ID
    private String start_price; //'接驾费用
    private String per_km_price; //'每公里费用
    private String per_day_price; //'每天费用
    private String super_km_price; //'超公里费用
    /**
     * Overtime surcharges are held apart from the base rate in hours_price, so a fee calculation
     * must combine them itself.
     */
    private String super_hours_price; //'超小时费用
    private String return_price; //'返程费用
    private String night_price; //'夜间费用
    private String hours_price; //'每小时费用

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

    public String getPer_day_price() {
        return per_day_price;
    }

    public void setPer_day_price(String per_day_price) {
        this.per_day_price = per_day_price;
    }

    public String getSuper_km_price() {
        return super_km_price;
    }

    public void setSuper_km_price(String super_km_price) {
        this.super_km_price = super_km_price;
    }

    public String getSuper_hours_price() {
        return super_hours_price;
    }

    public void setSuper_hours_price(String super_hours_price) {
        this.super_hours_price = super_hours_price;
    }

    public String getReturn_price() {
        return return_price;
    }

    public void setReturn_price(String return_price) {
        this.return_price = return_price;
    }

    public String getNight_price() {
        return night_price;
    }

    public void setNight_price(String night_price) {
        this.night_price = night_price;
    }

    public String getHours_price() {
        return hours_price;
    }

    public void setHours_price(String hours_price) {
        this.hours_price = hours_price;
    }
}
