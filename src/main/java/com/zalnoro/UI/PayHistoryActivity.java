/*
 * Displays a payment-history list screen with three mutually exclusive panels: a loading view, an
 * empty-data view and the list. onCreate inflates the layout, binds the views, then starts a
 * PayHistoryLoadTask on this activity, and the show methods switch between the panels. Both the
 * back button and the system back key close the page.
 */
package com.zalnoro.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.cn21.where.android.R;

public class PayHistoryActivity extends UmengActivity implements View.OnClickListener{
	
	public static final String TAG = PayHistoryActivity.class.getCanonicalName();
    ListView listView;
	
	private void initViews(){
		findViewById(R.id.back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
	}

	private void goBack(){
		closePage();
	}
	
	/**
	 * Shows only the loading panel. listView must already be bound by initViews, so this works
	 * only after onCreate has run it.
	 */
	protected final void showLoading(){
		findViewById(R.id.loadinglayout).setVisibility(View.VISIBLE);
		findViewById(R.id.nullData).setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}
	
	public void showEmpty() {
		listView.setVisibility(View.GONE);
		findViewById(R.id.loadinglayout).setVisibility(View.GONE);
		findViewById(R.id.nullData).setVisibility(View.VISIBLE);
	}
	
	public void showList() {
		listView.setVisibility(View.VISIBLE);
		findViewById(R.id.loadinglayout).setVisibility(View.GONE);
		findViewById(R.id.nullData).setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			goBack();
			break;
		}
	}
	/**
	 * 创建页面和数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_history);
		initViews();
		// Started after initViews so that listView is set before any show method can touch it.
		new PayHistoryLoadTask(this).execute();
	}
}
