/*
 * Creates a group on the server and then adds the chosen contacts to it, as an AsyncTask driven by
 * AddGroupActivity. onPreExecute shows the activity's progress dialog. doInBackground makes two
 * GroupApi calls in sequence: addGroup, then addGroupCare with the new group's id. onPostExecute
 * dismisses the dialog and turns the feedback into a toast, a finish with result, or the
 * login-expired flow.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.GroupApi;
import com.zalnoro.bean.AddGroupResponse;
import com.zalnoro.bean.Contact;
import com.zalnoro.bean.Group;
import com.zalnoro.bean.GroupCare;
import com.zalnoro.bean.UsualFeedback;
import com.zalnoro.util.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;

class AddGroupTask extends AsyncTask<Void, Void, UsualFeedback> {
	
	public AddGroupTask(AddGroupActivity activity,String name, int groupType, ArrayList<Contact> contacts){
		this.activity = activity;
		groupName = name;
		this.groupType = groupType;
		this.contacts = contacts;
	}

	/**
	 * Returns null in every case except two: an expired login yields a feedback with code -1, and
	 * a successful addGroup with a non-null group returns the addGroupCare response unchanged.
	 */
	protected UsualFeedback addGroupInBackground(Void... params) {
		AddGroupResponse addGroup=GroupApi
				.getInstance()
				.addGroup(
						BaiduMapApplication.getUserMdn(),
						BaiduMapApplication.accessToken,
						BaiduMapApplication.userId, groupName,
						groupType);
		if(null !=addGroup){//达到条件一更新服务器时间
			if(addGroup.getCode()==9){
				BaiduMapApplication.getInstance().saveServerTime(addGroup);
		    }
		}
		if(null==addGroup){//返回null
			return null;
		}
		// Code -1 from addGroup is passed on as a new feedback, so onAddGroupResult can tell an
		// expired login apart from a plain failure.
		if(addGroup!=null&&addGroup.getCode()==-1){//返回登陆失效
			UsualFeedback feedback = new UsualFeedback();
			feedback.setCode(-1);
			return feedback;
		}
		if(addGroup!=null&&addGroup.getCode()==0){//返回正确
			 Group obj = addGroup.getObj();
			 if(null!=obj){
				 int groupId = obj.getId();
				 groupCares =new ArrayList<GroupCare>();
				 // Each contact becomes one GroupCare, with its name used for both name and
				 // nickname; contacts must not be null here. The whole list is sent as one JSON
				 // string in a single call.
				 for (Contact contact : contacts) {
						GroupCare groupCare = new GroupCare();
						groupCare.setGroupCareMdn(contact.getPhone());
						groupCare.setName(contact.getName());
						groupCare.setNickname(contact.getName());
						groupCares.add(groupCare);
					}
			     String GroupCaresStr = new Gson().toJson(groupCares);
			     Logger.logInfo(activity.TAG, "groupID="+groupId);
			     Logger.logInfo(activity.TAG, "GroupCaresStr="+GroupCaresStr);
			     return GroupApi
							.getInstance()
							.addGroupCare(
									BaiduMapApplication.getUserMdn(),
									BaiduMapApplication.accessToken,
									BaiduMapApplication.userId, groupId,
									GroupCaresStr);
			 }else{
				 return null;
			 }
	    }else{
			 return null;
		 }
	} 

	protected void onAddGroupResult(UsualFeedback result) {
		activity.dismissProgressDialog();		
		// Only code 0 counts as success; null or any code other than -1 shows the failure toast.
		if (result != null && result.getCode() == 0) {
			showToast("添加成功");
			activity.finishWithResult(true);
		}else if(result!=null&&result.getCode() == -1){
			// With no cached user, an expired login shows nothing at all, not even the failure
			// toast.
			if (BaiduMapApplication.currentUser != null) {
				BaiduMapApplication.getInstance().handleLoginExpired(activity, WelcomeActivity.class);
			}
		} else {
			showToast("添加失败");
		}		
	}
	
	void showToast(String message) {
		activity.runOnUiThread(new AddGroupToastRunnable(this, message));
	}

	@Override
	protected UsualFeedback doInBackground(Void... params) {		
		return addGroupInBackground(params);
	}
	
	@Override
	protected void onPostExecute(UsualFeedback result) {
		onAddGroupResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.showProgressDialog();
		
	}
	
	final AddGroupActivity activity;

	String groupName;
	int groupType;
	ArrayList<Contact> contacts;
	
	ArrayList<GroupCare> groupCares;
}
