/*
 * A notice bar driven through a layout the caller supplies. The constructor finds the text and
 * close views inside that layout and gives the close view the caller's click listener. showMessage
 * then sets the text and makes the layout visible, and hide sets it to gone.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cn21.where.android.R;

public class NoticePopupWindow extends PopupWindow {
	ImageView closeButton;
	TextView noticeText;
	RelativeLayout layout;
	int offsetX = 0, offsetY = 0;
	Context context;
	public NoticePopupWindow(Context context,RelativeLayout layout, View.OnClickListener listener) {
		
		this.context = context;
		
		initViews(this.context, layout, listener);
		
	}
	/**
	 * The given layout must contain R.id.notice_text and R.id.notice_close.
	 */
	private void initViews(Context context,RelativeLayout layout, View.OnClickListener listener)
	{
		this.layout = layout;
		this.noticeText = (TextView)this.layout.findViewById(R.id.notice_text);
		this.closeButton = (ImageView)this.layout.findViewById(R.id.notice_close);
		this.closeButton.setOnClickListener(listener);
		
	}
	
	public void hide()
	{
		this.layout.setVisibility(View.GONE);
	}
	
	public void showMessage(final String message)
	{
		this.noticeText.setText(message);
		this.layout.setVisibility(View.VISIBLE);
	}
}
