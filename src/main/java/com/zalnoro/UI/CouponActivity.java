/*
 * Coupon screen: lists the user's coupons and redeems a typed coupon code. initViews wires the
 * clickable views, creates the coupon list with its adapter and starts a QueryCouponsTask. The
 * activate button goes through activateCoupon, which starts an AddCouponTask only when the input
 * is non-blank and neither task is running. A TextWatcher shows the clear button only while the
 * input holds text, and the help button opens CouponDestruction.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.CouponBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends UmengActivity implements View.OnClickListener {
	public static final String CLASS_NAME = CouponActivity.class
			.getCanonicalName();

	ImageView clearButton;// 清空输入数据按钮
	Button activateButton;// 兑换优惠券按钮
	EditText couponInput;// 输入优惠券数据
	RelativeLayout emptyLayout;// 暂时空，没有优惠券界面
	RelativeLayout detailLayout;// 已有优惠券界面
	ListView couponList;// 优惠券列表

	List<CouponBean> coupons;
	CouponListAdapter couponAdapter;
	/**
	 * Both tasks exist from construction so activateCoupon can read getStatus() before any run; an
	 * AsyncTask instance can execute only once, so a fresh one replaces each before execute.
	 */
	QueryCouponsTask queryTask = new QueryCouponsTask(this);
	AddCouponTask activateTask = new AddCouponTask(this);
	DisplayImageOptions displayOptions;
	// 获取分辨率
	DisplayMetrics metrics;

	/**
	 * 初始化view
	 */
	private void initViews() {

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.destruction).setOnClickListener(this);
		clearButton = (ImageView) findViewById(R.id.clear_button);
		activateButton = (Button) findViewById(R.id.activate_button);
		couponInput = (EditText) findViewById(R.id.coupon_input_edit);
		emptyLayout = (RelativeLayout) findViewById(R.id.coupon_empty_layout);
		detailLayout = (RelativeLayout) findViewById(R.id.coupon_detail_layout);
		emptyLayout.setVisibility(View.VISIBLE);// 默认显示暂无优惠券界面
		detailLayout.setVisibility(View.GONE);
		couponList = (ListView) findViewById(R.id.coupon_list);

		// The clear button starts hidden because the input starts empty; the watcher shows it once
		// text is typed.
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(this);
		activateButton.setOnClickListener(this);
		couponInput.addTextChangedListener(inputWatcher);

		// 初始化优惠券列表
		coupons = new ArrayList<CouponBean>();
		// The adapter is handed the same list instance held in coupons.
		couponAdapter = new CouponListAdapter(CouponActivity.this, this,
				coupons);
		couponList.setAdapter(couponAdapter);

		// 获取屏幕信息
		metrics = BaiduMapApplication.getInstance().getDisplayMetrics();

		// 获取优惠券列表
		queryTask = new QueryCouponsTask(this);
		// The query starts last, after the list, adapter and metrics are in place.
		queryTask.execute();

	}

	/**
	 * 清空输入数据
	 */
	private void clearInput() {
		// Setting empty text fires the watcher, which hides the clear button again.
		couponInput.setText("");
	}

	/**
	 * 兑换优惠券操作
	 */
	private void activateCoupon() {
		// Checks run in order: blank input (spaces only count as blank after trim) shows a toast,
		// a running activation makes the click do nothing, a running query shows a wait toast,
		// otherwise a new activation starts.
		if (TextUtils.isEmpty(couponInput.getText().toString().trim())) {
			Toast.makeText(this, "优惠券离家出走了咩", Toast.LENGTH_SHORT).show();
		} else if (activateTask.getStatus().equals(AsyncTask.Status.RUNNING)) {

		} else if (queryTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			Toast.makeText(this, "正在查询优惠券，请稍候", Toast.LENGTH_SHORT).show();
		} else {
			activateTask = new AddCouponTask(this);
			activateTask.execute();
		}
	}

	/**
	 * 打开常见问题页面
	 */
	private void openDestruction() {
		Intent intent = new Intent(this, CouponDestruction.class);
		startActivity(intent);
	}

	private void goBack() {
		closeActivity();
	}

	/**
	 * 监听输入框，设置删除按钮是否可见
	 */
	private TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(s)) {
				clearButton.setVisibility(View.GONE);
			} else {
				clearButton.setVisibility(View.VISIBLE);
			}
		}
	};

	// 后退键
	@Override
	public void onBackPressed() {
		// The back key leaves through closeActivity rather than the default Activity behaviour.
		goBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			goBack();
			break;
		case R.id.clear_button:
			clearInput();
			break;
		case R.id.destruction:
			openDestruction();
			break;
		case R.id.activate_button:
			activateCoupon();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_layout);

		// 初始化图片显示options
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.NONE).build();

		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Takes the metrics cached by the application; when none are cached or their density is
		// not positive, reads the default display and caches the result only if its density is
		// positive.
		metrics = BaiduMapApplication.getInstance().getDisplayMetrics();
		if (metrics == null || metrics.densityDpi <= 0) {
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			if (metrics != null && metrics.densityDpi > 0) {
				BaiduMapApplication.getInstance().setDisplayMetrics(metrics);
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
