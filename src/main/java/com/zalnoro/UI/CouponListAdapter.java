/*
 * List adapter that shows the coupon screen's coupons as images loaded through Universal Image
 * Loader. Each row caches its image, container and status badge in a holder. getView picks the
 * image address by coupon status and shows a used or expired badge for statuses 2 and 3. It also
 * starts an asynchronous load whose listener resizes the image and centers it through centerViews.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cn21.where.android.R;

import com.zalnoro.bean.CouponBean;
import com.zalnoro.util.Logger;

import java.util.List;

class CouponListAdapter extends BaseAdapter {
	final CouponActivity couponActivity;
	private Context context = null;

	private List<CouponBean> coupons;

	public CouponListAdapter(CouponActivity activity, CouponActivity ownerContext,
			List list) {
		this.couponActivity = activity;
		this.context = ownerContext;
		this.coupons = list;

	}

	/**
	 * The rules center both the image and its container.
	 */
	final void centerViews(android.widget.RelativeLayout.LayoutParams imageParams,
			ImageView imageView, RelativeLayout layout) {
		imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// Setting the parameters back on the view makes the size chosen by the load listener and
		// the new rules take effect.
		imageView.setLayoutParams(imageParams);
		android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.setLayoutParams(layoutParams);
	}

	/**
	 * Only the reference is swapped; the list view redraws after notifyDataSetChanged, which both
	 * coupon tasks call after this.
	 */
	public void setCoupons(List<CouponBean> coupons) {
		this.coupons = coupons;

	}

	public int getCount() {
		// The list must be non-null, set either by the constructor or by setCoupons.
		return this.coupons.size();
	}

	public Object getItem(int position) {
		return this.coupons.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup group) {
		CouponBean couponBean;
		CouponViewHolder viewHolder;

		//判断view是否为空： 若为空，则加载view，并为viewHolder中的各个组件设置值
		if (view == null) {

			view = LayoutInflater.from(this.context).inflate(R.layout.coupon_main_list_item, group,
					false);
			viewHolder = new CouponViewHolder(this);

			viewHolder.layout = ((RelativeLayout) view.findViewById(R.id.package_img_layout));
			viewHolder.image = ((ImageView) view.findViewById(R.id.package_img));
			viewHolder.statusImage = ((ImageView) view.findViewById(R.id.package_img_status));

			view.setTag(viewHolder);
		} else {

			viewHolder = (CouponViewHolder) view.getTag();//获取viewHolder

		}

		Logger.logWarn(CouponActivity.CLASS_NAME, this.coupons.size() + "");

		couponBean = this.coupons.get(position);
		String imageUrl = null;
		// Status 1 uses the package's imageUrl, and every other status uses imageUrlNew.
		if (couponBean.getStatus() == 1) {
			imageUrl = couponBean.getPackeage().getImageUrl();
		} else {
			imageUrl = couponBean.getPackeage().getImageUrlNew();
		}
		
		Logger.logWarn(CouponActivity.CLASS_NAME,  couponBean.getStatus() +":status:="+ position);
		
		// Any status other than 2 or 3 hides the badge, which also clears a badge left on a
		// recycled row.
		if (couponBean.getStatus() == 2) {
			viewHolder.statusImage.setVisibility(View.VISIBLE);
			viewHolder.statusImage.setImageResource(R.drawable.coupon_used);
		}else if (couponBean.getStatus() == 3) {
			viewHolder.statusImage.setVisibility(View.VISIBLE);
			viewHolder.statusImage.setImageResource(R.drawable.coupon_outofdate);
		}else{
			viewHolder.statusImage.setVisibility(View.GONE);
		}

		final ImageView image = viewHolder.image;
		final RelativeLayout layout = viewHolder.layout;

		// The load runs asynchronously with the screen's display options; the listener keeps this
		// row's image and container so it can resize them when the load completes.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, viewHolder.image, couponActivity.displayOptions,
				new CouponImageLoadListener(this, image, layout));
		viewHolder.image.setOnClickListener(new CouponImageClickListener(CouponListAdapter.this));

		return view;
	}
}
