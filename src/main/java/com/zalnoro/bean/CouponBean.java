/*
 * Bean for one coupon: start and end time strings, a validTimes string, an int status and an
 * associated PayPackage, plus the inherited timestamp.
 */
package com.zalnoro.bean;

public class CouponBean extends BaseBean  {

	//----------代金卷
	private String startTime;
	private String endTime; 	
	private PayPackage packeage;
	private String validTimes;
	private int status;
	
	
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public PayPackage getPackeage() {
		return packeage;
	}
	public String getValidTimes() {
		return validTimes;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setPackeage(PayPackage packeage) {
		this.packeage = packeage;
	}
	public void setValidTimes(String validTimes ) {
		this.validTimes = validTimes;
	}
	
	public void setStatus(int status ) {
		this.status = status;
	}

 
	/**
	 * startTime always prints, even as "null"; endTime and packeage drop out when null, status
	 * drops out when 0, and validTimes never prints, so null end and package with status 2 give
	 * "ExchangeStock [startTime=..., status=2]".
	 */
	@Override
	public String toString() {
		return "ExchangeStock [startTime=" + startTime + ", "
				+ (endTime != null ? "endTime=" + endTime + ", " : "")
				+ (packeage != null ? "packeage=" + packeage + ", " : "")
				+ (status != 0 ? "status=" + status  : "") + "]";
	}
	
	 

 

	
}
