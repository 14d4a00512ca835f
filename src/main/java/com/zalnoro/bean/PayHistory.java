/*
 * Plain record of one payment entry: the mdn, a pay time string, a package name, a recharge
 * number, and numeric status and channel codes, with accessors.
 */
package com.zalnoro.bean;

public class PayHistory {
	String mdn;
	String payTime;
	String pName;
	int rechargeNum;
	int payStatus;
	int payChannelID;
	public String getMdn() {
		return mdn;
	}
	public int getPayChannelID() {
		return payChannelID;
	}
	public int getPayStatus() {
		return payStatus;
	}
	public String getPayTime() {
		return payTime;
	}
	public int getRechargeNum() {
		return rechargeNum;
	}
	public String getpName() {
		return pName;
	}
	public void setMdn(String mdn) {
		this.mdn = mdn;
	}
	public void setPayChannelID(int payChannelID) {
		this.payChannelID = payChannelID;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setRechargeNum(int rechargeNum) {
		this.rechargeNum = rechargeNum;
	}
	public void setpName(String pName) {
		this.pName = pName;
	}
	@Override
	public String toString() {
		// Null mdn, pName and payTime are left out with their labels; with only rechargeNum 5 set,
		// the text is "PayHistory [rechargeNum=5, payStatus=0, ]".
		return "PayHistory ["
				+ (mdn != null ? "mdn=" + mdn + ", " : "")
				+ (pName != null ? "pName=" + pName + ", " : "")
				+ "rechargeNum=" + rechargeNum + ", payStatus=" + payStatus
				+ ", " + (payTime != null ? "payTime=" + payTime : "") + "]";
	}

	
	

}
