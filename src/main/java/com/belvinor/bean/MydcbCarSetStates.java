/*
 * Holds one car's schedule and state: two busy intervals, a work start and end time, an
 * organisation key and three integer codes. It is a plain serializable bean with one getter/setter
 * pair per field and no validation, so any string, null included, is stored as given and read back
 * unchanged, in any call order.
 */
package com.belvinor.bean;

import java.io.Serializable;

public class MydcbCarSetStates implements Serializable {
    /**
     * Keeping this number fixed lets Java serialization accept instances stored before a
     * compatible field change; changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4004121220339405713L;
    /**
     * JavaBeans introspection derives the property name "values" from getValues/setValues, not the
     * capitalised field name.
     */
    private int Values; //调用状态
    private String status_id;
    /**
     * Times are raw strings, so comparing or subtracting them needs parsing by the caller; nothing
     * here checks that an end follows its start.
     */
    private String busy_time1_end;
    private String busy_time1_start;
    private String busy_time2_end;
    private String busy_time2_start;
    private String orgUID;
    private String work_end_time;
    private String work_start_time;
    /**
     * The int fields start at 0, so an unset status cannot be told apart from one explicitly set
     * to 0.
     */
    private int    work_status;
    private int    system_status;
    private int    id;

    public int getValues() {
        return Values;
    }

    public void setValues(int values) {
        Values = values;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getBusy_time1_end() {
        return busy_time1_end;
    }

    public void setBusy_time1_end(String busy_time1_end) {
        this.busy_time1_end = busy_time1_end;
    }

    public String getBusy_time1_start() {
        return busy_time1_start;
    }

    public void setBusy_time1_start(String busy_time1_start) {
        this.busy_time1_start = busy_time1_start;
    }

    public String getBusy_time2_end() {
        return busy_time2_end;
    }

    public void setBusy_time2_end(String busy_time2_end) {
        this.busy_time2_end = busy_time2_end;
    }

    public String getBusy_time2_start() {
        return busy_time2_start;
    }

    public void setBusy_time2_start(String busy_time2_start) {
        this.busy_time2_start = busy_time2_start;
    }

    public String getOrgUID() {
        return orgUID;
    }

    public void setOrgUID(String orgUID) {
        this.orgUID = orgUID;
    }

    public String getWork_end_time() {
        return work_end_time;
    }

    public void setWork_end_time(String work_end_time) {
        this.work_end_time = work_end_time;
    }

    public String getWork_start_time() {
        return work_start_time;
    }

    public void setWork_start_time(String work_start_time) {
        this.work_start_time = work_start_time;
    }

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public int getSystem_status() {
        return system_status;
    }

    public void setSystem_status(int system_status) {
        this.system_status = system_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
