/*
 * Lists a friend's location history for the last three months. onCreate restores the friend, wires
 * the back button and starts a HistoryQueryTask. The task's range runs from
 * DateRangeUtil.getDateMonthsAgo(3) to getDayEnd() for the friend's number. showList and
 * showEmptyState each hide the loading panel and then reveal either the list or the no-data view.
 */
package com.zalnoro.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.cn21.where.android.R;

import com.zalnoro.bean.Care;
import com.zalnoro.util.DateRangeUtil;
import com.zalnoro.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 显示好友历史轨迹的界面
 *
 */
public class FriendMapHistoryActivity extends UmengActivity implements
		View.OnClickListener {
	final String tag = FriendMapHistoryActivity.class.getName();
	ListView listView;
	private Care friend;

	/**
	 * Day-only pattern, so a parsed string yields midnight at the start of that day.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private HistoryQueryTask loadTask;

	/**
	 * Returns "今天" when dt names today's date and returns dt unchanged for any other day or any
	 * text that fails to parse.
	 */
	final String getDatePlus(String dt) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());

			// A string that does not match the pattern throws ParseException. The empty catch
			// below swallows it, so dt is returned as is.
			long time = sdf.parse(dt).getTime();
			// calendar, which starts at the current time, is cut back to today's midnight to form
			// the lower bound.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);

			Calendar tomorrow = Calendar.getInstance();
			tomorrow.setTimeInMillis(calendar.getTimeInMillis());
			// tomorrow holds the start of tomorrow, so the range is half-open and tomorrow's midnight is
			// excluded.
			tomorrow.add(Calendar.DAY_OF_MONTH, 1);
			// For dt equal to today's date, time equals calendar's midnight, passes the inclusive
			// lower bound and returns "今天". Yesterday's date falls below the bound and is returned
			// unchanged.
			if ((calendar.getTimeInMillis() <= time)
					&& (time < tomorrow.getTimeInMillis())) {
				return "今天";
			}
		} catch (Exception e) {
		}
		return dt;
	}

	private void initViews() {
		this.findViewById(R.id.back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
	}

	private void goBack() {
		this.closeActivity();
	}

	// 无记录时显示
	public void showEmptyState() {
		// The loading panel is hidden along with the list, so only the no-data view remains.
		listView.setVisibility(View.GONE);
		this.findViewById(R.id.loadinglayout).setVisibility(View.GONE);
		this.findViewById(R.id.nullData).setVisibility(View.VISIBLE);
		this.findViewById(R.id.nullData).setOnClickListener(new HistoryNoOpClickListener(this));
	}

	public void showList() {
		listView.setVisibility(View.VISIBLE);
		this.findViewById(R.id.loadinglayout).setVisibility(View.GONE);
		this.findViewById(R.id.nullData).setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view this listener is attached to.
		switch (v.getId()) {
		case R.id.back:// 完成
			goBack();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendmap_history_main);

		// Restores the friend from the intent on first launch or from the bundle saved in
		// onSaveInstanceState.
		if (savedInstanceState == null) {
			Logger.logWarn(tag, "savedInstanceState==null");
			this.friend = getIntent().getParcelableExtra("FriendOne");
		}else{
			Logger.logWarn(tag, "savedInstanceState!=null");
			this.friend = savedInstanceState.getParcelable("FriendOne");
		}
		initViews();

		// A friend must have been restored above, because its number is read here without a check.
		this.loadTask = new HistoryQueryTask(this,
				DateRangeUtil.getDateMonthsAgo(3),
				DateRangeUtil.getDayEnd(), friend.getCareMdn());

		loadTask.execute();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("FriendOne", this.friend);
	}

}
