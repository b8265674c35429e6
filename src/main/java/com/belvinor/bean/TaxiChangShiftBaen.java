/*
 * Describes one car's shift-handover setup: a flag for whether handover is enabled, areas and
 * times for the handover windows, an extra start/end time pair, and two integer codes, Status and
 * Values. It is a serializable bean of private fields with getter/setter pairs and no logic;
 * identifiers here are Strings and compare with equals.
 */
package com.belvinor.bean;

import java.io.Serializable;

public class TaxiChangShiftBaen implements Serializable{
    private static final long serialVersionUID = 3320086442619877195L;
    private String id;	//编号
    private String car_id;	//司机ID
    /**
     * Ints default to 0, so a new bean reads as handover off until setChange_start is called.
     */
    private int change_start;	//是否启动交接班，0否
    /**
     * Area 1 goes with change_start_time1/change_end_time1 and area 2 with the fields ending in 2;
     * change_area3 is held alone.
     */
    private String change_area1;	//时间区间1交接班地点
    private String change_end_time1;
    private String change_start_time1;
    private String change_area2;	//时间区间2交接班地点
    private String change_end_time2;
    private String change_start_time2;
    private String change_area3;	//时间区间3交接班地点
    /**
     * This pair is separate from the change_ times, and setting one pair leaves the other
     * untouched.
     */
    private String start_time1;
    private String end_time1;
    private int Values;
    
    
    public String getStart_time1() {
        return start_time1;
    }
    public void setStart_time1(String start_time1) {
        this.start_time1 = start_time1;
    }
    public String getEnd_time1() {
        return end_time1;
    }
    public void setEnd_time1(String end_time1) {
        this.end_time1 = end_time1;
    }
    public int getValues() {
        return Values;
    }
    public void setValues(int values) {
        Values = values;
    }
    /**
     * Declared between methods but behaves like the other private fields; getStatus exposes it as
     * JavaBeans property "status".
     */
    private int Status;
    public int getStatus() {
        return Status;
    }
    public void setStatus(int status) {
        Status = status;
    }
    public int getChange_start() {
        return change_start;
    }
    public void setChange_start(int change_start) {
        this.change_start = change_start;
    }
    public String getCar_id() {
        return car_id;
    }
    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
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
    public String getChange_area3() {
        return change_area3;
    }
    public void setChange_area3(String change_area3) {
        this.change_area3 = change_area3;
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
