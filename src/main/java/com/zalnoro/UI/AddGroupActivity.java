/*
 * Builds a group of 2 to 10 friends with a name and a type, then submits it through AddGroupTask.
 * Members picked in ContactActivitys are merged in by phone number, and buildPages rebuilds the
 * ViewPager each time, with 5 slots per page, up to two pages, and an add slot after the last
 * member. A long press on a member turns on edit mode, where members show a delete mark and are
 * removed by click. A press above the pager, or below it while in edit mode, turns edit mode off
 * again. The pager's screen bounds are recorded when the window first gains focus.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.cn21.ued.apm.util.UEDAgent;
import com.zalnoro.CustomView.ViewPagerAdapter;
import com.zalnoro.bean.Contact;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

public class AddGroupActivity extends UmengActivity implements View.OnClickListener {

	final String TAG = AddGroupActivity.class.getName();
	TextView groupNameText;
	ViewPager groupPager;
	RelativeLayout groupNameLayout;
	ArrayList<View> pageViews;
	ArrayList<Contact> groupMembers;
	/**
	 * Entry i is the view for groupMembers entry i; it is rebuilt by every buildPages call.
	 */
	View[] memberViews;
	/**
	 * The add slot reuses the scan_contact id, so onClick handles it the same way as the scan
	 * contact button.
	 */
	int addButtonId=R.id.scan_contact;
	int memberCount=0;
	boolean editMode=false;
	int currentPage=0;
	boolean pagerVisible=false;
	/**
	 * Screen coordinates of the pager, 0 until onWindowFocusChanged records them.
	 */
	int pagerTop=0;
	int pagerBottom=0;
	int groupType=1;
	private void initViews() {
		findViewById(R.id.add_but).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		
		groupNameText = (TextView) findViewById(R.id.group_name);
		groupPager = (ViewPager) findViewById(R.id.GroupPager);
		groupNameLayout = (RelativeLayout) findViewById(R.id.group_name_layout);
		groupNameLayout.setOnClickListener(new GroupActionClickListener(this));
	}
	/**
	 * Fills slots in order with members, then one add slot when there are fewer than 10 members,
	 * then empty spacers. For example, 6 members give page 0 with members 0-4, and page 1 with
	 * member 5, the add slot and three spacers.
	 */
	final void buildPages(ArrayList<Contact> contactList,boolean returnWithAdd)
	{
		pageViews=new ArrayList();
		memberCount=contactList.size();
		int tmpCount=memberCount;
		memberViews=new View[memberCount];
		View layoutView;
		LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParmas.weight=1;
		// Up to 4 members fit on one page with the add slot, since a page has 5 slots; any more
		// need a second page.
		int pageCount=(memberCount-4)>0?2:1;
		for(int index_page=0;index_page<pageCount;index_page++)
		{

			LinearLayout layout=new LinearLayout(this);
			layout.setLayoutParams(layoutParmas);
			for(int i=0;i<5;i++)
			{
				if(tmpCount>0)
				{
					Contact contact=contactList.get(memberCount-tmpCount);
					layoutView = LayoutInflater.from(this).inflate( R.layout.friend_item, null);
					memberViews[memberCount-tmpCount]=layoutView;
					
					((TextView)layoutView.findViewById(R.id.friend_name)).setText(contact.getName());
					if(editMode)
					{
						layoutView.findViewById(R.id.sub_image).setVisibility(View.VISIBLE);
					}
					layoutView.findViewById(R.id.friend_image).setBackgroundResource(R.drawable.avatar_friend_default);
					if(editMode){
						// The tag holds the member's index in groupMembers.
						layoutView.setTag(memberCount-tmpCount);
						layoutView.setOnClickListener(new DeleteClickListener(this));
					}
					else
					{
						layoutView.setOnLongClickListener(new EditModeLongClickListener(this));
					}
				}
				else if(memberCount!=10&&tmpCount==0)
				{
					layoutView = LayoutInflater.from(this).inflate( R.layout.friend_item, null);
					layoutView.findViewById(R.id.friend_image).setBackgroundResource(R.drawable.group_friend_add);
					((TextView)layoutView.findViewById(R.id.friend_name)).setText("添加");
					((TextView)layoutView.findViewById(R.id.friend_name)).setTextColor(Color.LTGRAY);
					layoutView.findViewById(R.id.sub_image).setVisibility(View.GONE);
					layoutView.setId(addButtonId);
					layoutView.setOnClickListener(this);
				}
				else
				{
					layoutView = new LinearLayout(this);
				}
				layoutView.setLayoutParams(layoutParmas);
				layout.addView(layoutView);
				tmpCount--;
			}
			pageViews.add(layout);
		}
		// The page marker is shown only when a second page exists.
		if(memberCount<=4)
		{
			findViewById(R.id.group_pager_mark).setVisibility(View.INVISIBLE);
		}
		else
		{
			findViewById(R.id.group_pager_mark).setVisibility(View.VISIBLE);
		}
		groupPager.setAdapter(new ViewPagerAdapter(pageViews));
		// A rebuild that leaves edit mode keeps the current page; otherwise it jumps to
		// (memberCount+1)/5. For example, 3 members give page 0, and 5 or 6 members give page 1,
		// where the add slot is.
		if(returnWithAdd)
			groupPager.setCurrentItem(currentPage);
		else
			groupPager.setCurrentItem((memberCount+1)/5);
		// The listener is attached again after each new adapter is set.
		groupPager.setOnPageChangeListener(new GroupPagerChangeListener(this));
	}
	/**
	 * Result code 1 is returned, with GroupDeleteFlag telling the caller whether the group was
	 * deleted.
	 */
	final void finishWithResult(boolean delete)
	{
		Intent intent = new Intent();
		intent.putExtra("GroupDeleteFlag", delete);
		setResult(1, intent);
		exitActivity();
	}
	private int getMemberCount()
	{
		return groupMembers != null ? groupMembers.size() : 0;
	}
	final void openGroupNameSet()
	{
		Intent intent = new Intent(this, GroupNameSetActivity.class);
		intent.putExtra("add_group_group_name", groupNameText.getText().toString());
		startActivityForResult(intent, 1000);
	}
	/**
	 * && binds tighter than ||, so a press above the pager always rebuilds the pages, while a
	 * press below it rebuilds only in edit mode. The event is then passed on unchanged.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if(ev.getAction()==MotionEvent.ACTION_DOWN)
		{
			int pressY=(int)ev.getY();
			if(pressY<pagerTop||pressY>pagerBottom&&editMode)
			{
				editMode=false;
				buildPages(groupMembers,true);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Logger.logInfo(TAG, "AddGroupActivity.onActivityResult requestCode = "+requestCode+" resultCode = "+resultCode);
		// Each returned contact whose phone is already a member is skipped with a toast. New
		// contacts are added until there are 10 members; at that point a toast is shown and the
		// rest are dropped.
		if (requestCode == 3 && resultCode == 2) {
			ArrayList<Contact> List=intent.getParcelableArrayListExtra("ContactGroup");
			if (List!=null) {

				Logger.logInfo(TAG, "AddGroupActivity.onActivityResult List.size() = "+List.size());
				Logger.logInfo(TAG, "AddGroupActivity.onActivityResult List.get(0).toString() = "+List.get(0).toString());
				for (Contact contact:List) {
					boolean exist=false;
					for(Contact member:this.groupMembers){
						if (member.getPhone().equals(contact.getPhone())) {
							exist=true;
							break;
						}
					}
					if(exist){
						Toast.makeText(this, contact.getName()+"已经添加了", Toast.LENGTH_LONG).show();
					}
					else if (exist == false && this.groupMembers.size() < 10) {
						this.groupMembers.add(contact);
					} else if (this.groupMembers.size() >= 10) {
						Toast.makeText(this, "群组好友不能超过10个", Toast.LENGTH_LONG).show();
						break;
					}
				}
				editMode=false;
				buildPages(groupMembers,false);
				
			}
		}
		else if(requestCode==1000 && resultCode==RESULT_OK)
		{
			// A blank name is ignored and the current name kept.
			String name=intent.getStringExtra("add_group_group_name");
			// A blank name leaves the current name in place.
			if(TextUtils.isEmpty(name.trim()))
			{
				return;
			}
			else
			{
				groupNameText.setText(name);
			}
		}
	}

	public void onBackPressed() {
		 finishWithResult(false);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			 finishWithResult(false);
			break;
		case R.id.scan_contact: //进入添加联系人
			Intent contactIntent = new Intent(this, ContactActivitys.class);
			contactIntent.putExtra("GroupAddContactKey", true);
			// The current member count is sent with the picker request.
			contactIntent.putExtra("group_add_number", this.getMemberCount());
			// The keyboard is hidden before the picker opens, if a focused view holds a window
			// token.
			if (this.getCurrentFocus() != null && this.getCurrentFocus().getApplicationWindowToken() != null) {
				((InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
			startActivityForResult(contactIntent, 3);
			break;
		case R.id.add_but: //提交
			UEDAgent.trackCustomKVEvent(this, "add_group_finish_commit_button_click", null);
			// Checks run in order: name, type, then at least 2 members; the first failure shows a
			// toast and stops the submit.
			if (groupNameText.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入群组名称", Toast.LENGTH_LONG).show();
				return;
			}
			if(groupType<0)
			{
				Toast.makeText(this, "请选择群组类型", Toast.LENGTH_LONG).show();
				return;
			}
			if(this.groupMembers==null||this.groupMembers.size()<2)
			{
				Toast.makeText(this, "请添加至少2名好友", Toast.LENGTH_LONG).show();
				return;
			}
			AddGroupTask task=new AddGroupTask(this, groupNameText.getText().toString().trim(),groupType,groupMembers);
			task.execute(new Void[0]);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addgroup_main);
		// The list is created before buildPages, which reads its size.
		groupMembers=new ArrayList<Contact>();
		initViews();
		buildPages(groupMembers,false);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		Logger.logInfo(TAG, "AddGroupActivity.onResume");
		// Android calls onActivityResult before onResume, so this rebuild runs after any merge;
		// its page choice is the one the user ends up seeing.
		editMode=false;
		buildPages(groupMembers,false);
	}
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// The bounds are taken once; if either is still 0, they are measured again on the next
		// focus change.
		if(pagerTop!=0&&pagerBottom!=0)
		{
			return;
		}
		Rect rect = new Rect();
		this.groupPager.getGlobalVisibleRect(rect);
		pagerTop=rect.top;
		pagerBottom=rect.bottom;
		Logger.logInfo(TAG, "GroupPagerTop = "+pagerTop+" ,GroupPagerBottom = "+pagerBottom);
	}
}
