/*
 * Bean holding an int type, a friend Care, a Group and an updateTime string; nothing here checks
 * which of friend or group is set for a given type.
 */
package com.zalnoro.bean;

public class CareGroupBean  extends BaseBean{
	private int type;
	private Care friend;
	private Group group;
	private String updateTime;
	
	
	public Care getFriend() {
		return friend;
	}
	public Group getGroup() {
		return group;
	}
	public int getType() {
		return type;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setFriend(Care friend) {
		this.friend = friend;
	}
	public void setGroup(Group group) {
		this.group = group;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
}
