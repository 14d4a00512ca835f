/*
 * Message list screen backed by MessageStore. initList loads the messages, builds a
 * MessageListAdapter on a SwipeListView and switches between the list and the empty layout;
 * refreshList reloads the data and repeats that switch. A receiver for "MessageReceiveBroadcast"
 * is registered in onCreate and unregistered in onDestroy. A result from request 1000 marks one
 * message as read in place, and opening other screens slides up while closing slides down.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.cn21.where.android.R;

import com.zalnoro.bean.MessageInfo;
import com.zalnoro.fortysevendeg.swipelistview.SwipeListView;
import com.zalnoro.message.store.MessageStore;
import com.zalnoro.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class XuntaHelperActivity extends UmengActivity {
	
	RelativeLayout backLayout;
	RelativeLayout emptyLayout;
	SwipeListView listView;
	MessageListAdapter adapter;
	
	List<MessageInfo> messages;
	
	/**
	 * Constructed with this during field initialization, before onCreate runs.
	 */
	MessageStore messageStore = new MessageStore(this);
	
	/**
	 * Returns the screen width minus the given width in pixels; for example, if 70 dp converts to
	 * 210 px on a 1080 px wide screen, the left offset is 870.
	 */
	private float getSwipeOffset(int listViewWidth) {
		int deviceWidth = getResources().getDisplayMetrics().widthPixels;
		
		return deviceWidth - listViewWidth;
	}
	
	private void initList() {
		// Messages are loaded before the adapter is built, because the adapter takes this list.
		messages = loadMessages();
		
		backLayout = (RelativeLayout) findViewById(R.id.back);
		backLayout.setOnClickListener(new XuntaHelperClickListener(this));
		emptyLayout = (RelativeLayout) findViewById(R.id.msg_null_layout);
		
		listView = (SwipeListView) findViewById(R.id.msg_listview);
		adapter = new MessageListAdapter(this, this, messages, listView);
		listView.setAdapter(adapter);
		float offset = getSwipeOffset(DisplayUtil.dip2px(this, 70f));
		listView.setOffsetLeft(offset);
		listView.setSwipeListener(swipeListener);
		
		if (messages.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Never returns null, because a null from the store becomes an empty list. It also assigns the
	 * messages field itself, so the caller gets the same list object the field holds.
	 */
	private List<MessageInfo> loadMessages() {
		List<MessageInfo> list = new ArrayList<MessageInfo>();
		
		list = messageStore.getMessages();
		if ( list == null) {
			messages = new ArrayList<MessageInfo>();
		} else {
			messages = list;
		}
		
		return messages;
	}
	
	/**
	 * Replaces the adapter's list with a fresh load and notifies it, then repeats initList's
	 * switch between the list and the empty layout.
	 */
	protected void refreshList() {		
		messages = loadMessages();
		adapter.setMessages(messages);
		adapter.notifyDataSetChanged();
		
		if (messages.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void closeWithAnimation() {
		finish();
		overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// mark the message that was opened as read
		if ((requestCode == 1000) && (listView != null)
				&& adapter != null && data != null) {
			// -1 is the default when the result has no "position" extra, which means there is
			// nothing to mark.
			int position = data.getIntExtra("position", -1);
			if (position != -1) {
				List<MessageInfo> messages = adapter.getMessages();
				// Guards against a position past the end of the current list.
				if (position < messages.size()) {
					MessageInfo message = messages.get(position);
					if (message != null) {
						message.setIsRead(1);
						// The message is removed and reinserted at the same index, then the
						// adapter is notified so the row redraws as read.
						adapter.getMessages().remove(position);
						adapter.getMessages().add(position, message);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		closeWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xunta_helper_msg);
		initList();
		
		IntentFilter broadcastFilter = new IntentFilter();
		broadcastFilter.addAction("MessageReceiveBroadcast");
		// Registered here and unregistered in onDestroy; the two calls must stay paired across the
		// lifecycle.
		registerReceiver(messageReceiver, broadcastFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(messageReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Both start methods apply the slide-up transition right after starting, the counterpart of
	 * the slide-down in closeWithAnimation.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(
				R.anim.slide_up_in,
				R.anim.slide_up_out);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(
				R.anim.slide_up_in,
				R.anim.slide_up_out);
	}

	/**
	 * Created during field initialization, so it exists before onCreate registers it.
	 */
	private BroadcastReceiver messageReceiver = new XuntaHelperMessageReceiver(this);
	
	private com.zalnoro.fortysevendeg.swipelistview.SwipeListener swipeListener = 
			new SwipeListViewListener(this);
}
