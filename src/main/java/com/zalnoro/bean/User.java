/*
 * Plain data holder for a user's profile, account counters and package, with a getter and setter
 * for each field and a toString that skips most null strings. It implements Parcelable so it can
 * pass between Android components. writeToParcel and CREATOR.createFromParcel write and read the
 * fields in one fixed sequence, and the two must stay in step.
 */
package com.zalnoro.bean;

import android.os.Parcel;
import android.os.Parcelable;

 /**
  * 用户信息
  *
  */
public class User implements Parcelable{
	  String mdn;
	 int operator;
	 /*真实姓名**/
	 String name;
	 /*昵称**/
	  String nick_name;
	  /* 性别 */
	  int sex;
	  /*金币数量*/
	  int coin;
	  /*注册时间**/
	 String reg_time;
	/* 上次登陆时间**/
	String last_login;
  int validTimes;
  int status;
  int type;
  String endTime;
  int stockTimes;
	String aliasName;
	String userIconUrl1;
	String userIconUrl2;
	int id;
	String validDays;
	Pack packeage;
	
	public String getAliasName() {
		return aliasName;
	}
	public int getCoin() {
		return coin;
	}
	public String getEndTime() {
		return endTime;
	}
	public int getId() {
		return id;
	}
	public String getLast_login() {
		return last_login;
	}
	public String getMdn() {
		return mdn;
	}
	public String getName() {
		return name;
	}
	public String getNick_name() {
		return nick_name;
	}
	public int getOperator() {
		return operator;
	}
	public Pack getPackeage() {
		return packeage;
	}
	public String getReg_time() {
		return reg_time;
	}
	public int getSex() {
		return sex;
	}
	public int getStatus() {
		return status;
	}
	public int getStockTimes() {
		return stockTimes;
	}
	public int getType() {
		return type;
	}
	public String getUserIconUrl1() {
		return userIconUrl1;
	}
	public String getUserIconUrl2() {
		return userIconUrl2;
	}
	public String getUserId() {
		return userId;
	}
	public String getValidDays() {
		return validDays;
	}
	public int getValidTimes() {
		return validTimes;
	}
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	public void setCoin(int coin) {
		this.coin = coin;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLast_login(String last_login) {
		this.last_login = last_login;
	}
	public void setMdn(String mdn) {
		this.mdn = mdn;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setOperator(int operator) {
		this.operator = operator;
	}
	public void setPackeage(Pack packeage) {
		this.packeage = packeage;
	}
	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStockTimes(int stockTimes) {
		this.stockTimes = stockTimes;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserIconUrl1(String userIconUrl1) {
		this.userIconUrl1 = userIconUrl1;
	}
	public void setUserIconUrl2(String userIconUrl2) {
		this.userIconUrl2 = userIconUrl2;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setValidDays(String validDays) {
		this.validDays = validDays;
	}
	public void setValidTimes(int validTimes) {
		this.validTimes = validTimes;
	}
	/**
	 * userId is declared after the accessors and is written last to the parcel, after endTime.
	 */
	String userId;
	@Override
	public String toString() {
		// Null strings are skipped together with their labels, but endTime is printed even when
		// null. The int fields are always printed, and packeage and userId are never printed.
		return "User ["
				+ (mdn != null ? "mdn=" + mdn + ", " : "")
				+ "operator="
				+ operator
				+ ", "
				+ (name != null ? "name=" + name + ", " : "")
				+ (nick_name != null ? "nick_name=" + nick_name + ", " : "")
				+ "sex="
				+ sex
				+ ", coin="
				+ coin
				+ ", "
				+ (reg_time != null ? "reg_time=" + reg_time + ", " : "")
				+ (last_login != null ? "last_login=" + last_login + ", " : "")
				+ "validTimes=" + validTimes + ", status=" + status
				+ ", type=" + type + ", endTime=" + endTime + ", stockTimes="
				+ stockTimes + ", "
				+ (aliasName != null ? "aliasName=" + aliasName + ", " : "")
				+ (userIconUrl1 != null ? "userIconUrl1=" + userIconUrl1 + ", " : "")
				+ (userIconUrl2 != null ? "userIconUrl2=" + userIconUrl2 + ", " : "")
				+ "id=" + id + ", "
				+ (validDays != null ? "validDays=" + validDays : "") + "]";
	}
	@Override
	public int describeContents() {
		// Returns 0, declaring no special contents.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is not the field order: stockTimes follows userIconUrl2, and endTime and
		// userId come after packeage. createFromParcel must read in exactly this sequence, or
		// values land in the wrong fields.
		dest.writeString(mdn);
		dest.writeInt(operator);
		dest.writeString(name);
		dest.writeString(nick_name);
		dest.writeInt(sex);
		dest.writeInt(coin);
		dest.writeString(reg_time);
		dest.writeString(last_login);
		dest.writeInt(validTimes);
		dest.writeInt(status);
		dest.writeInt(type);
		dest.writeString(aliasName);
		dest.writeString(userIconUrl1);
		dest.writeString(userIconUrl2);
		dest.writeInt(stockTimes);
		dest.writeInt(id);
		dest.writeString(validDays);
		// writeValue tags the value with its type so readValue can restore it, and a null packeage
		// is written and read back as null. Pack must be a type that Parcel.writeValue supports,
		// or the write throws.
		dest.writeValue(packeage);
		dest.writeString(endTime);
		dest.writeString(userId);
	}
	/**
	 * CREATOR is the static field Android looks up by name to rebuild User instances from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<User>   
		CREATOR = new Parcelable.Creator<User>() {

	@Override
	public User createFromParcel(Parcel source) {
		
		// Builds the user with the default constructor and sets the package-private fields
		// directly, in the same sequence writeToParcel used.
		User user = new User();
		user.mdn = source.readString();
		user.operator=source.readInt();
		user.name=source.readString();
		user.nick_name=source.readString();
		user.sex=source.readInt();
		user.coin=source.readInt();
		user.reg_time=source.readString();
		user.last_login=source.readString();
		user.validTimes=source.readInt();
		user.status=source.readInt();
		user.type=source.readInt();
		user.aliasName=source.readString();
		user.userIconUrl1=source.readString();
		user.userIconUrl2=source.readString();
		user.stockTimes=source.readInt();
		user.id=source.readInt();
		user.validDays=source.readString();
		// Passes Pack's class loader so readValue can load Pack's class when it rebuilds the
		// value.
		user.packeage = (Pack)source.readValue(Pack.class.getClassLoader());
		user.endTime=source.readString();
		user.userId=source.readString();
		return user;
	}

	@Override
	public User[] newArray(int size) {
		// Required by Parcelable.Creator for arrays of users; every slot starts out null.
		return new User[size];
	}
	};
}
