/*
 * Covers pushed messages from delivery to reading. push() hands a JSON payload to PushDelivery as
 * the push service would. The tests then check the MessageStore rows, the posted notification and
 * its tap intent, the helper list and the two message pages. List tests build the real
 * XuntaHelperActivity, wait until its list view has laid out its rows, and click or swipe those
 * children. Read state is checked by counting unread rows in a fresh MessageStore.
 */
package com.zalnoro.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.cn21.where.android.R;

import com.zalnoro.PushDelivery;
import com.zalnoro.bean.MessageInfo;
import com.zalnoro.fortysevendeg.swipelistview.SwipeListView;
import com.zalnoro.message.store.MessageStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs M1-M5: a pushed message stored, notified, tapped, listed, marked read and opened. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends JobsTestSupport {
	/**
	 * The Robolectric application, whose stored messages, notifications and broadcasts the
	 * assertions read.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	/** A message as the push service delivers it to the app. */
	static void push(String title, String url) {
		// msgId is System.nanoTime(), so each push is a distinct message and two pushes give two
		// rows; title and url are spliced straight into the JSON, so they must not contain quotes.
		PushDelivery.deliver("{\"msgType\":\"TEXT\",\"msgId\":" + System.nanoTime() + ",\"title\":\"" + title
				+ "\",\"content\":\"正文\",\"url\":\"" + url + "\",\"date\":" + System.currentTimeMillis() + "}");
	}

	List<MessageInfo> stored() {
		// A new store is made on each call, so repeated calls see the rows from later pushes.
		return new MessageStore(app).getMessages();
	}

	Intent tapIntentOfTheNotification() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Takes the first posted notification, then unwraps its content PendingIntent into the
		// intent the app saved in it.
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	/** Opens the helper list and taps the front of the row of this message title. */
	Intent openFromHelperList(String title) {
		XuntaHelperActivity helper = Robolectric.buildActivity(XuntaHelperActivity.class).setup().get();
		// Waits until the list view has one child per adapter item, so getChildAt below finds the
		// row.
		await("the list", () -> helper.listView.getChildCount() == helper.adapter.getCount());
		// Tells apart at most two rows: position 0 when the first message has this title,
		// otherwise 1.
		int position = helper.adapter.getMessages().get(0).getTitle().equals(title) ? 0 : 1;
		helper.listView.getChildAt(position).findViewById(R.id.msg_list_item_left_layout).performClick();
		return shadowOf(helper).getNextStartedActivity();
	}

	static void swipe(View list, View row, float dx) {
		// Touches start 20 pixels inside the list's right edge, at the vertical middle of the row.
		float x = list.getWidth() - 20, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// Four events 20 ms apart; Math.min(i, 2) / 2 gives 0, 0.5, 1 and 1 times dx, so with dx
		// -120 the finger goes down at x, moves to x-60 and x-120, and lifts at x-120.
		for (int i = 0; i < actions.length; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], x + dx * Math.min(i, 2) / 2, y, 0));
	}

	@Test
	public void m1_aPushedMessageIsStoredNotifiedAndBroadcast() {
		push("新消息", "");
		assertEquals(1, stored().size());
		assertEquals("新消息", stored().get(0).getTitle());
		assertEquals(0, stored().get(0).getIsRead());
		Intent tap = tapIntentOfTheNotification();
		assertEquals(NotifyClick.class.getName(), tap.getComponent().getClassName());
		assertEquals("新消息", tap.getStringExtra("xunta_message_title"));
		// Delivery also sends the message-received broadcast.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "MessageReceiveBroadcast".equals(i.getAction())));

		// a push without a type is no message
		PushDelivery.deliver("{\"title\":\"no type\"}");
		assertEquals(1, stored().size());
	}

	@Test
	public void m2_aTappedNotificationOpensTheMessageOnTheMainScreen() {
		signIn(newPhone());
		MainActivity main = startMain();
		// Leaves the main screen on the third tab, so the check below shows that opening the
		// message switches back to tab 0.
		main.selectTab(2);
		push("点我", "");
		// Only NotifyClick is built from the tap intent; the message page is then awaited as a
		// recorded start.
		Robolectric.buildActivity(NotifyClick.class, tapIntentOfTheNotification()).setup();

		Intent open = awaitStarted(MessageActivity.class);
		assertEquals("点我", open.getStringExtra("xunta_message_title"));
		assertEquals(0, main.tabHost.getCurrentTab());
	}

	@Test
	public void m3_theHelperListSwipesToMarkReadAndOpensAMessage() {
		push("第一条", "");
		push("第二条", "");
		XuntaHelperActivity helper = Robolectric.buildActivity(XuntaHelperActivity.class).setup().get();
		SwipeListView list = helper.listView;
		await("the list", () -> list.getChildCount() == 2);

		View row = list.getChildAt(0);
		// A 120-pixel left swipe opens the first row, which exposes its mark-read button.
		swipe(list, row, -120);
		assertTrue(list.isOpened());
		row.findViewById(R.id.item_right_txt).performClick();
		// Marking read updates both the adapter's row and the store, leaving one of the two
		// messages unread.
		assertEquals(1, helper.adapter.getMessages().get(0).getIsRead());
		assertEquals(1, new MessageStore(app).countByReadStatus(0));

		View other = list.getChildAt(1).findViewById(R.id.msg_list_item_left_layout);
		// While a row is swiped open, the first tap on another row only closes it and starts
		// nothing; the second tap opens that message.
		other.performClick();
		assertFalse(list.isOpened());
		assertNull(shadowOf(helper).getNextStartedActivity());
		other.performClick();
		Intent open = shadowOf(helper).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
		// The page gets the title of the adapter's row 1, so on-screen order follows the adapter.
		assertEquals(helper.adapter.getMessages().get(1).getTitle(), open.getStringExtra("xunta_message_title"));
	}

	@Test
	public void m4_aTextMessageIsShownAndMarkedRead() {
		push("文字消息", "");
		MessageActivity page = Robolectric.buildActivity(MessageActivity.class, openFromHelperList("文字消息")).setup().get();
		assertEquals("文字消息", page.titleView.getText().toString());
		assertEquals("正文", page.contentView.getText().toString());
		// Opening the page marks the only message read, so no unread row is left.
		assertEquals(0, new MessageStore(app).countByReadStatus(0));
		// Result code 1000 is already set while the page is open, before back is pressed.
		assertEquals(1000, shadowOf(page).getResultCode());
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void m5_aMessageWithAPageOpensItInTheBrowser() {
		push("网页消息", "http://app.example/news.html");
		MessageBrowser page = Robolectric.buildActivity(MessageBrowser.class, openFromHelperList("网页消息")).setup().get();
		// A message with a url opens MessageBrowser, which loads exactly that url in its web view.
		assertEquals("http://app.example/news.html", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(0, new MessageStore(app).countByReadStatus(0));
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}
}
