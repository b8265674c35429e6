/*
 * Holds one user review for display: author name, time, text and score as Strings, plus an integer
 * Values code, with plain getter/setter pairs and no checks. Unlike the other beans here it does
 * not implement Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.belvinor.bean;

public class UserComment {
    private String commName;//封装分享用户的名字
    private String commDateTime;//封装评论的时间
    private String commContent;//封装文字的信息
    private String commPoint;//封装评价的点数
    private int Values;
    
    public int getValues() {
        return Values;
    }
    public void setValues(int values) {
        Values = values;
    }
    public String getCommName() {
        return commName;
    }
    public void setCommName(String commName) {
        this.commName = commName;
    }
    public String getCommDateTime() {
        return commDateTime;
    }
    public void setCommDateTime(String commDateTime) {
        this.commDateTime = commDateTime;
    }
    public String getCommContent() {
        return commContent;
    }
    public void setCommContent(String commContent) {
        this.commContent = commContent;
    }
    public String getCommPoint() {
        return commPoint;
    }
    public void setCommPoint(String commPoint) {
        this.commPoint = commPoint;
    }
}
