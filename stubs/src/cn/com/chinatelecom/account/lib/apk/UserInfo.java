// Stand-in for the account SDK's user data (cn.com.chinatelecom.account.lib.apk.UserInfo).
package cn.com.chinatelecom.account.lib.apk;

public class UserInfo {
	public String userId;
	public String userName;
	public String nickName;
	public String userIconUrl;
}
