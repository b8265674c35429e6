/*
 * Describes one time-of-day pricing band for an organisation's drivers: start and end time, an
 * extra charge per minute, a start price and a free-text description. Plain getter/setter pairs
 * with no logic, so overlapping or reversed bands are not detected here.
 */
package com.belvinor.bean;

import java.io.Serializable;

public class MydcbPriceDriverList implements Serializable {
    private static final long serialVersionUID = 2878112901654407333L;
    private int ID; //'主键ID
    private String ORGUID; //'机构ID
    private String start_time; //'开始时间
    private String end_time; //'结束时间
    private String minute_price; //'每分钟加价
    private String description; //'描述
    /**
     * Stored as a String like minute_price, so adding the two requires parsing both first.
     */
    private String start_price; 
    

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    /**
     * With the field named ID, getID produces the JavaBeans property "ID", not "id" as in the
     * sibling beans.
     */
    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public String getORGUID() {
        return ORGUID;
    }

    public void setORGUID(String oRGUID) {
        ORGUID = oRGUID;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMinute_price() {
        return minute_price;
    }

    public void setMinute_price(String minute_price) {
        this.minute_price = minute_price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
