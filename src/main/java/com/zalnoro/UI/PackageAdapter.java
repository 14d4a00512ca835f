package com.zalnoro.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnoro.bean.PayPackage;

import java.util.List;

/**
 * One row per package on offer, its name and price. A tap opens the pay dialog for it.
 */
class PackageAdapter extends BaseAdapter implements View.OnClickListener {
	final FillMoneyActivity2 activity;
	private final Context context;
	private final List<PayPackage> packages;

	PackageAdapter(FillMoneyActivity2 activity, Context context, List<PayPackage> packages) {
		this.activity = activity;
		this.context = context;
		this.packages = packages;
	}

	/**
	 * The pay dialog hands on only the price, so the pay tasks find the package by it.
	 */
	PayPackage packageOf(int price) {
		for (PayPackage pack : packages)
			if (priceOf(pack) == price)
				return pack;
		return null;
	}

	private static int priceOf(PayPackage pack) {
		return (int) Double.parseDouble(pack.getPrice());
	}

	public int getCount() {
		return packages.size();
	}

	public Object getItem(int position) {
		return packages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup group) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, group, false);
			view.setOnClickListener(this);
		}
		PayPackage pack = packages.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(pack.getpName());
		((TextView) view.findViewById(android.R.id.text2)).setText(pack.getPrice() + "元");
		view.setTag(pack);
		return view;
	}

	public void onClick(View v) {
		PayPackage pack = (PayPackage) v.getTag();
		activity.showPayDialog(pack.getpName(), priceOf(pack), pack.getDescription());
	}
}
