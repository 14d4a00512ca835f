// Stand-in for the account SDK's sign-in result (cn.com.chinatelecom.account.lib.apk.AuthResult); result 0 is success.
package cn.com.chinatelecom.account.lib.apk;

public class AuthResult {
	public int result;
	public String errorDescription;
	public String accessToken;
	public UserInfo accountInfo;

	@Override
	public String toString() {
		return "AuthResult[result=" + result + ", errorDescription=" + errorDescription + "]";
	}
}
