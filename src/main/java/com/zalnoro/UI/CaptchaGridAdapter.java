/*
 * Drives a six-cell grid that mirrors the login activity's captchaDigits list, one cell per slot.
 * A cell shows a placeholder image while its slot is empty and shows the slot's text once it holds
 * some. CaptchaTextWatcher rebuilds the list and calls notifyDataSetChanged to refresh the grid.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cn21.where.android.R;

public class CaptchaGridAdapter extends BaseAdapter {
	public CaptchaGridAdapter(MobileLoginActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	final MobileLoginActivity activity;
	Context context;
	LayoutInflater inflater;
	/**
	 * getView reads captchaDigits by position, so this must not exceed that list's size;
	 * CaptchaTextWatcher always fills six slots.
	 */
	int count = 6;

	@Override
	public int getCount() {// 数据源数量
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CaptchaViewHolder holder;
		// A recycled cell carries its holder in the view tag, so findViewById runs only once per
		// inflated cell.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.captcha_grid_item, null);
			holder = new CaptchaViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.code_layout_img);
			holder.textView = (TextView) convertView.findViewById(R.id.code_layout_text);
			convertView.setTag(holder);
		} else {
			holder = (CaptchaViewHolder) convertView.getTag();
		}

		String digit = this.activity.captchaDigits.get(position);
		// An empty slot keeps the placeholder visible, e.g. position 4 when only three digits are
		// typed.
		if (TextUtils.isEmpty(digit)) {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.textView.setVisibility(View.INVISIBLE);
		} else {
			holder.imageView.setVisibility(View.INVISIBLE);
			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(digit);
		}

		return convertView;
	}

}
