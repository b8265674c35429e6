/*
 * Holds a user record. Every field except name has only a setter, so name is the only value that
 * can be read back. disabled is false until set.
 */
package com.belvinor.bean;

/**
 * 用户信息
 */
public class User {
	private String mobile; // 手机号码
	private String name; // 用户名
	private String guid; // 用户标识(orgUID)
	private String version;
	private String createtime; // 创建时间
	private boolean disabled; // 是否禁用

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
