/*
 * Image loader callback that resizes a coupon image's view once the image has loaded, using the
 * bitmap size and the coupon screen's display density. It then centers the image and its
 * container. Only onLoadingComplete does any work. It acts only when the screen metrics, layout
 * parameters and bitmap are present and the density is positive. The size is chosen by density
 * band, and each band that sets a size calls centerViews on the adapter.
 */
package com.zalnoro.UI;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnoro.util.DisplayUtil;
import com.zalnoro.util.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;

class CouponImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final CouponListAdapter adapter;
    final ImageView imageView;
    final RelativeLayout layout;

    CouponImageLoadListener(CouponListAdapter couponAdapter, ImageView couponImage, RelativeLayout couponLayout) {
        adapter = couponAdapter;
        imageView = couponImage;
        layout = couponLayout;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Logger.logWarn("aata", "packageImage.getBackground() " + imageView.getBackground());
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if ((adapter.couponActivity.metrics != null) && (layoutParams != null) && (bitmap != null) && (adapter.couponActivity.metrics.densityDpi > 0)) {
            Logger.logWarn("tagonLoadingComplete,", "string:" + imageUri + bitmap.getWidth() + bitmap.getHeight());
            // At 440 dpi and above, the bitmap is scaled by density over 320; a 600x200 bitmap at
            // 480 dpi becomes 900x300.
            if ((adapter.couponActivity.metrics.densityDpi >= 440) && (bitmap.getWidth() > 0)) {
                // Multiplying before dividing keeps integer truncation to the final fraction only.
                layoutParams.height = (bitmap.getHeight() * adapter.couponActivity.metrics.densityDpi / 320);
                layoutParams.width = (bitmap.getWidth() * adapter.couponActivity.metrics.densityDpi / 320);
                // A bitmap shorter than 150 px is instead stretched to the screen width minus 30
                // dp on each side, keeping its aspect ratio.
                if (bitmap.getHeight() < 150) {
                    layoutParams.width = (adapter.couponActivity.metrics.widthPixels - 2 * DisplayUtil.dip2px(adapter.couponActivity, 30.0F));
                    layoutParams.height = ((int) (bitmap.getHeight() * ((float) layoutParams.width / bitmap.getWidth())));
                }
                adapter.centerViews(layoutParams, imageView, layout);
            } else if ((adapter.couponActivity.metrics.densityDpi >= 240) && (adapter.couponActivity.metrics.densityDpi < 320)) {
                layoutParams.width = (adapter.couponActivity.metrics.widthPixels - 2 * DisplayUtil.dip2px(adapter.couponActivity, 20.0F));
                layoutParams.height = ((int) (bitmap.getHeight() * ((float) layoutParams.width / bitmap.getWidth())));
                adapter.centerViews(layoutParams, imageView, layout);
            } else if (adapter.couponActivity.metrics.densityDpi >= 320) {
                if (bitmap.getHeight() < 150) {
                    layoutParams.width = (adapter.couponActivity.metrics.widthPixels - 2 * DisplayUtil.dip2px(adapter.couponActivity, 25.0F));
                    layoutParams.height = ((int) (bitmap.getHeight() * ((float) layoutParams.width / bitmap.getWidth())));
                    adapter.centerViews(layoutParams, imageView, layout);
                }
            } else if ((adapter.couponActivity.metrics.densityDpi <= 160) && (bitmap.getHeight() > 0)) {
                layoutParams.height = (bitmap.getHeight() * adapter.couponActivity.metrics.densityDpi / 320);
                layoutParams.width = (bitmap.getWidth() * adapter.couponActivity.metrics.densityDpi / 320);
                adapter.centerViews(layoutParams, imageView, layout);
            }
            // These logs run for every band, including the bands that changed nothing.
            Logger.logWarn(" outMetrics.densityDpi1 ", "" + adapter.couponActivity.metrics.densityDpi);
            Logger.logWarn(" outMetrics.densityDpi2 ", "" + adapter.couponActivity.metrics.widthPixels);
            Logger.logWarn(" outMetrics.densityDpi342", "" + 2 * DisplayUtil.dip2px(adapter.couponActivity, 30.0F));
            Logger.logWarn("lp.width", layoutParams.width + "sfs");
            Logger.logWarn("lp.height", layoutParams.height + "sfsd");
            Logger.logWarn("lp.width", "" + bitmap.getWidth());
            Logger.logWarn("lp.height", "" + bitmap.getHeight());
        }
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
