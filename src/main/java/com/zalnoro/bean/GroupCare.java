package com.zalnoro.bean;

/**
 * A group member as sent to groupCare/add and groupCare/delete (Gson JSON, keys = field names).
 */
public class GroupCare {
	String groupCareMdn;
	String name;
	String nickName;

	public String getGroupCareMdn() {
		return groupCareMdn;
	}

	public void setGroupCareMdn(String groupCareMdn) {
		this.groupCareMdn = groupCareMdn;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickName;
	}

	public void setNickname(String nickName) {
		this.nickName = nickName;
	}
}
