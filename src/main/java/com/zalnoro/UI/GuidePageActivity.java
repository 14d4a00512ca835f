/*
 * Shows a full-screen, two-page image guide and, from its last page, lets the user enter the app.
 * onCreate builds one ImageView per entry in guideImages for GuidePagerAdapter and wires the enter
 * button to GuidePageFinishClickListener. onPageSelected shows that button only on the last page.
 * enterApp clears the first_use flag, then opens OnekeyLoginActivity when a current user exists
 * and LoginActivity otherwise.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends UmengActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;

	private LinearLayout bottomLayout; // 引导页底部导航选择图标父层布局
	private ImageView point1; // 引导页底部导航选择图标1
	private ImageView point2; // 引导页底部导航选择图标2

	RelativeLayout enterLayout;// 进入按钮父容器
	Button enterButton;

	/**
	 * viewpager 页面总数
	 * */
	private static int pageCount = 2;

	int[] guideImages = new int[pageCount];

	private void showEnterButton() {
		enterLayout.setVisibility(View.VISIBLE);
	}

	final void enterApp() {
		// commit writes first_use=false synchronously, before the next screen starts.
		SharedPreferences sp = getSharedPreferences("ctcare_20130428", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("first_use", false);
		editor.commit();

		Intent intent;
		if (BaiduMapApplication.currentUser != null) {
			intent = new Intent(GuidePageActivity.this,
					OnekeyLoginActivity.class);
		} else {
			intent = new Intent(GuidePageActivity.this, LoginActivity.class);
		}
		startActivity(intent);
		// Finishing drops the guide from the back stack, so back from the login screen doesn't
		// return here.
		finish();
	}

	private void hideEnterButton() {
		enterLayout.setVisibility(View.GONE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		handlePageChange(position);
		if (position == pageCount - 1) {
			showEnterButton();
		} else {
			hideEnterButton();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public void handlePageChange(int pageIndex) {
		switch (pageIndex) {
		case 0:

			break;
		case 1:
			break;
		case 2:
			break;
		}
	}

	/**
	 * Without a call to super, the back key does nothing on the guide.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.guide);
		guideImages[0] = R.drawable.guide_00;
		guideImages[1] = R.drawable.guide_01;
		bottomLayout = (LinearLayout) findViewById(R.id.guide_buttom_layout);
		point1 = (ImageView) findViewById(R.id.guide_buttom_point1);
		point2 = (ImageView) findViewById(R.id.guide_buttom_point2);
		enterLayout = (RelativeLayout) findViewById(R.id.enter_layout);
		// Hidden until the last page is selected.
		enterLayout.setVisibility(View.GONE);
		enterButton = (Button) findViewById(R.id.enter_button);
		enterButton.setOnClickListener(new GuidePageFinishClickListener(
				GuidePageActivity.this));

		List<View> pageViews = new ArrayList<View>();
		ImageView imageView = null;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		for (int i = 0; i < guideImages.length; i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setBackgroundResource(guideImages[i]);
			pageViews.add(imageView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new GuidePagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	GuidePagerAdapter pagerAdapter;
}
