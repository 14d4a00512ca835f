// Stand-in for the account SDK's sign-in service (cn.com.chinatelecom.account.lib.ct.a_2): the carrier
// one-key login can't be reached here, so it answers with a failed AuthResult.
package cn.com.chinatelecom.account.lib.ct;

import android.content.Context;

import cn.com.chinatelecom.account.lib.apk.AuthResult;

public class a_2 {
	public static void a(Context context, String appId, String appSecret) {
	}

	public static a_2 a(Context context) {
		return new a_2();
	}

	public AuthResult a(int appId, int loginType, boolean showUi) {
		AuthResult result = new AuthResult();
		result.result = -1;
		result.errorDescription = "one-key login unavailable";
		return result;
	}
}
