/*
 * Shows one of two record lists, chosen by the boolean extra
 * "PositionHistoryActivity_PositionFalg". When it is true, the title becomes the
 * positioning-record title and PositionHistoryLoadTask runs. Otherwise the layout's own title
 * stays and PositionPayHistoryLoadTask runs. It switches between loading, empty and list panels,
 * with a click handler on the empty panel.
 */
package com.zalnoro.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cn21.where.android.R;

/**
 * 
 * 此页面有两种模式，由 PositionHistoryActivity_PositionFalg 决定，
 * 以列表形式来呈现。
 *
 */
public class PositionHistoryActivity extends UmengActivity implements View.OnClickListener{
	
	final String TAG = PositionHistoryActivity.class.getName();
	
	ListView listView;
	/**
	 * Set once in onCreate from the intent, and false when the extra is absent.
	 */
	boolean isPositionMode = false;
	
	private void initViews(){
		findViewById(R.id.back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		// One-pixel dividers between rows.
		listView.setDividerHeight(1);
	}

	private void goBack(){
		closePage();
	}
	
	protected final void showLoading(){
		findViewById(R.id.loadinglayout).setVisibility(View.VISIBLE);
		findViewById(R.id.nullData).setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}
	
	public void showEmpty() {
		listView.setVisibility(View.GONE);
		findViewById(R.id.loadinglayout).setVisibility(View.GONE);
		findViewById(R.id.nullData).setVisibility(View.VISIBLE);
		// Each call attaches a new PositionHistoryClickListener to the empty view, replacing any
		// listener set by an earlier call.
		findViewById(R.id.nullData).setOnClickListener(new PositionHistoryClickListener(PositionHistoryActivity.this));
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
		setContentView(R.layout.position_history_main);
		
		// The key spelling must match exactly what the launching screen puts in the intent.
		isPositionMode = getIntent().getBooleanExtra("PositionHistoryActivity_PositionFalg", false);
		if(isPositionMode ){
			( (TextView)findViewById(R.id.title)).setText("定位记录");
		}
		
		initViews();
		
		// The task starts after initViews, so the list and panels exist before it can switch them.
		if(isPositionMode ){
			new PositionHistoryLoadTask(this).execute();
		}else{
			new PositionPayHistoryLoadTask(this).execute();
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
