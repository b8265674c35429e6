/*
 * Carries one contact record as a serializable mutable bean, reached only through plain getters
 * and setters with no checks. It holds three contact phones and a default one, three work areas
 * with start and end times for the first two, generic numbered start and end times, and several
 * int flags. Object fields have no initializers and start as null, and int fields start at 0.
 */
package com.belvinor.bean;

import java.io.Serializable;

public class ContactBaen implements Serializable{
	/**
	 * Fixed version number for Java serialization: while it is kept, streams written before a
	 * compatible field change still deserialize; changing it makes those streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4377735328439255299L;
	
	/**
	* 变更工作地点
	*/ 
	private int work_change_way;
	
	/**
	 * Typed int here, whereas CarSearchResult keeps a field of the same name as a String, so
	 * copying between the two beans needs an explicit conversion.
	 */
	public int getWork_change_way() {
		return work_change_way;
	}
	public void setWork_change_way(int work_change_way) {
		this.work_change_way = work_change_way;
	}
	/**
	* 到chang_area1工作结束时间
	*/ 		
	private String change_end_time1;
	
	public String getChange_end_time1() {
		return change_end_time1;
	}
	public void setChange_end_time1(String change_end_time1) {
		this.change_end_time1 = change_end_time1;
	}
	/**
	 * 常驻工作地点1
	 */
	private String change_area1;
	
	public String getChange_area1() {
		return change_area1;
	}
	/**
	 * 常驻工作地点2
	 */
	private String change_area2;
	
	public void setChange_area1(String change_area1) {
		this.change_area1 = change_area1;
	}
	public String getChange_area2() {
		return change_area2;
	}
	public void setChange_area2(String change_area2) {
		this.change_area2 = change_area2;
	}
	/**
	 * 常驻工作地点3
	 */
	private String change_area3;

	public String getChange_area3() {
		return change_area3;
	}
	public void setChange_area3(String change_area3) {
		this.change_area3 = change_area3;
	}
	/**
	 * 到chang_area2工作开始时间
	 */
	private String change_start_time2;
	/**
	 * 到chang_area2工作结束时间
	 */
	private String change_end_time2;
	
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
	/**
	 * charge_start_time1 到charge_area1的开始时间
	 */
	private int change_start;
	
	/**
	 * An int, unlike the String change_start_time fields; it is a separate property, and nothing
	 * keeps it in step with change_start_time1.
	 */
	public int getChange_start() {
		return change_start;
	}
	public void setChange_start(int change_start) {
		this.change_start = change_start;
	}
	/**
	 * 收藏
	 */
	private int Status;
	
	/**
	 * The field name is capitalized, but JavaBeans derives the property name status from this
	 * getter, so field reflection sees Status while property access sees status; Values and Vaule
	 * behave the same way.
	 */
	public int getStatus() {
		return Status;
	}
	/**
	 * Java is case-sensitive, so the lowercase parameter does not shadow Status and the bare
	 * assignment writes the field.
	 */
	public void setStatus(int status) {
		Status = status;
	}
	/**
	 * 评价
	 */
	private int Values;
	
	public int getValues() {
		return Values;
	}
	public void setValues(int values) {
		Values = values;
	}
	/**
	 * 到chang_area1工作开始时间
	 */
	private String change_start_time1;

	
	public String getChange_start_time1() {
		return change_start_time1;
	}
	public void setChange_start_time1(String change_start_time1) {
		this.change_start_time1 = change_start_time1;
	}
	/**
	 * 接收的好友  接受为1 不接受为0
	 */
	private int Vaule;
	
	/**
	 * Reads 0 on a new instance, since the int has no initializer.
	 */
	public int getVaule() {
		return Vaule;
	}
	public void setVaule(int vaule) {
		Vaule = vaule;
	}
	/**
	 * 唯一id
	 */
	private String id;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 联系人电话
	 */
	private String contact_phone1;
	/**
	 * The three numbered phones and the default are separate fields, and nothing here checks that
	 * the default matches one of the three.
	 */
	private String contact_phone2;
	private String contact_phone3;
	private String contact_phone_default;
	public String getContact_phone1() {
		return contact_phone1;
	}
	public void setContact_phone1(String contact_phone1) {
		this.contact_phone1 = contact_phone1;
	}
	public String getContact_phone2() {
		return contact_phone2;
	}
	public void setContact_phone2(String contact_phone2) {
		this.contact_phone2 = contact_phone2;
	}
	public String getContact_phone3() {
		return contact_phone3;
	}
	public void setContact_phone3(String contact_phone3) {
		this.contact_phone3 = contact_phone3;
	}
	public String getContact_phone_default() {
		return contact_phone_default;
	}
	public void setContact_phone_default(String contact_phone_default) {
		this.contact_phone_default = contact_phone_default;
	}
	/**
	 * 结束时间
	 */
	private String end_time1;
	private String end_time2;
	private String end_time3;
	
	public String getEnd_time1() {
		return end_time1;
	}
	public void setEnd_time1(String end_time1) {
		this.end_time1 = end_time1;
	}
	public String getEnd_time2() {
		return end_time2;
	}
	public void setEnd_time2(String end_time2) {
		this.end_time2 = end_time2;
	}
	public String getEnd_time3() {
		return end_time3;
	}
	public void setEnd_time3(String end_time3) {
		this.end_time3 = end_time3;
	}
	/**
	 * 开始时间
	 */
	private String start_time1;
	private String start_time2;
	private String start_time3;
	public String getStart_time1() {
		return start_time1;
	}
	public void setStart_time1(String start_time1) {
		this.start_time1 = start_time1;
	}
	public String getStart_time2() {
		return start_time2;
	}
	public void setStart_time2(String start_time2) {
		this.start_time2 = start_time2;
	}
	public String getStart_time3() {
		return start_time3;
	}
	public void setStart_time3(String start_time3) {
		this.start_time3 = start_time3;
	}
}
