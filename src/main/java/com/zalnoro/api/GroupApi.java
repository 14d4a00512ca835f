/*
 * Wraps the group calls: adding, listing, updating and deleting groups, adding or removing
 * members, fetching a member's location, and sending a validation SMS. Each method builds a map
 * with mdn, accessToken, userId, a fixed client value and the app version code, then adds its own
 * keys. It passes the map to ApiClient.request, which returns the mapped bean, or null when
 * encryption, the post or the mapping fails. The spelling of the group id key differs from call to
 * call and is set separately in each method.
 */
package com.zalnoro.api;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.AddGroupResponse;
import com.zalnoro.bean.GetCareMdnsByGroupResponse;
import com.zalnoro.bean.GetGroupResponse;
import com.zalnoro.bean.UsualFeedback;
import com.zalnoro.bean.locationGroupCareMdnFeedback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GroupApi {
	final static String TAG = GroupApi.class.getName();

	private static GroupApi instance;

	private GroupApi() {
	}

	public static GroupApi getInstance() {
		if (instance == null) {
			// Shares the AccountApi.class monitor used by the other API singletons.
			synchronized (AccountApi.class) {
				if (instance == null) {
					instance = new GroupApi();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns an AddGroupResponse rather than the UsualFeedback used by the other changing calls.
	 */
	public AddGroupResponse addGroup(String myMdn, String accessToken, String userId, String groupName, int groupType) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		// The group name is URL-encoded before encryption. A null groupName makes
		// URLEncoder.encode throw a NullPointerException before any request is made.
		params.put("name", URLEncoder.encode(groupName));
		params.put("type", String.valueOf(groupType));
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (AddGroupResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/group/add", currentTime, params, AddGroupResponse.class);
	}
	
	/**
	 * Sends only the common fields; the reply maps to GetGroupResponse.
	 */
	public GetGroupResponse getGroup(String myMdn, String accessToken, String userId) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (GetGroupResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/group/getGroup", currentTime, params, GetGroupResponse.class);
	}
	
	/**
	 * Integers are sent as decimal strings; for example, groupId 12 becomes "12".
	 */
	public UsualFeedback deleteGroup(String myMdn, String accessToken, String userId, int groupId) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		// delete, update, getCareMdnsByGroup, locationGroupCareMdn and the SMS call use the
		// lower-case "groupid" key, while the two groupCare calls use "groupId".
		params.put("groupid", String.valueOf(groupId));
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/group/delete", currentTime, params, UsualFeedback.class);
	}
	
	public UsualFeedback addGroupCare(String myMdn, String accessToken, String userId, int groupId, String mdns) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		params.put("groupId", String.valueOf(groupId));
		// mdns is a single string and is URL-encoded as a whole, so any separators inside it are
		// encoded too; for example, "a,b" is sent as "a%2Cb".
		params.put("GroupCares", URLEncoder.encode(mdns));
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/groupCare/add", currentTime, params, UsualFeedback.class);
	}

	/**
	 * Sends the same name and type fields as addGroup plus the group id, so the name is encoded
	 * the same way and a null name likewise throws.
	 */
	public UsualFeedback updateGroup(String myMdn, String accessToken, String userId, int groupId, String groupName, int groupType) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		params.put("groupid", String.valueOf(groupId));
		params.put("name", URLEncoder.encode(groupName));
		params.put("type", String.valueOf(groupType));
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/group/update", currentTime, params, UsualFeedback.class);
	}
	
	/**
	 * Lists the members of one group; the reply maps to GetCareMdnsByGroupResponse.
	 */
	public GetCareMdnsByGroupResponse getCareMdnsByGroup(String myMdn, String accessToken, String userId, int groupId) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		params.put("groupid", String.valueOf(groupId));
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (GetCareMdnsByGroupResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/group/getCareMdnsByGroup", currentTime, params, GetCareMdnsByGroupResponse.class);
	}
	
	public UsualFeedback deleteGroupCare(String myMdn, String accessToken, String userId, int groupId, String mdn) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		params.put("groupId", String.valueOf(groupId));
		// Removal takes a single mdn but sends it under the same "GroupCares" key that
		// addGroupCare uses for its list.
		params.put("GroupCares", URLEncoder.encode(mdn));
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/groupCare/delete", currentTime, params, UsualFeedback.class);
	}
	
	/**
	 * The reply maps to locationGroupCareMdnFeedback, whose obj holds a LocationHistory.
	 */
	public locationGroupCareMdnFeedback getLocationGroupCareMdn(String myMdn, String accessToken, String userId, int groupId, String mdn) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		params.put("groupid", String.valueOf(groupId));
		// Here the member's mdn is sent unencoded under "careMdn" rather than under "GroupCares".
		params.put("careMdn", mdn);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (locationGroupCareMdnFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/group/locationGroupCareMdn", currentTime, params, locationGroupCareMdnFeedback.class);
	}
	
	/**
	 * Sends the same fields as getLocationGroupCareMdn to the SMS endpoint and maps the reply to
	 * UsualFeedback.
	 */
	public UsualFeedback sendValidSms(String myMdn, String accessToken, String userId, int groupId, String mdn) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		params.put("groupid", String.valueOf(groupId));
		params.put("careMdn", mdn);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/group/sendVaildSms", currentTime, params, UsualFeedback.class);
	}
}
