package com.zalnoro.UI;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnoro.util.DisplayUtil;
import com.zalnoro.util.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Resizes a coupon image to the loaded bitmap according to screen density, then centers it.
 */
class CouponImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final CouponListAdapter adapter;
    final ImageView imageView;
    final RelativeLayout layout;

    CouponImageLoadListener(CouponListAdapter paramCouponListAdapterparent, ImageView paramImageView, RelativeLayout paramRelativeLayout) {
        adapter = paramCouponListAdapterparent;
        imageView = paramImageView;
        layout = paramRelativeLayout;
    }

    public void onLoadingStarted(String paramString, View paramView) {
    }

    /**
     * Nothing changes unless metrics, layout params and bitmap are all present and densityDpi is
     * positive.
     */
    public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
        Logger.logWarn("aata", "packageImage.getBackground() " + imageView.getBackground());
        android.widget.RelativeLayout.LayoutParams localLayoutParams = (android.widget.RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if ((adapter.couponActivity.metrics != null) && (localLayoutParams != null) && (paramBitmap != null) && (adapter.couponActivity.metrics.densityDpi > 0)) {
            Logger.logWarn("tagonLoadingComplete,", "string:" + paramString + paramBitmap.getWidth() + paramBitmap.getHeight());
            // This branch is checked first, so the later dpi >= 320 branch covers only 320 to 439.
            // It scales by dpi/320: a 200x100 bitmap at 480 dpi becomes 300x150.
            if ((adapter.couponActivity.metrics.densityDpi >= 440) && (paramBitmap.getWidth() > 0)) {
                localLayoutParams.height = (paramBitmap.getHeight() * adapter.couponActivity.metrics.densityDpi / 320);
                localLayoutParams.width = (paramBitmap.getWidth() * adapter.couponActivity.metrics.densityDpi / 320);
                // Bitmaps under 150 px tall instead fill the screen width minus 30 dp on each
                // side, keeping their aspect ratio. If those margins come to 90 px, a 1080 px
                // screen gives 900, so 600x100 becomes 900x150.
                if (paramBitmap.getHeight() < 150) {
                    localLayoutParams.width = (adapter.couponActivity.metrics.widthPixels - 2 * DisplayUtil.dip2px(adapter.couponActivity, 30.0F));
                    localLayoutParams.height = ((int) (paramBitmap.getHeight() * ((float) localLayoutParams.width / paramBitmap.getWidth())));
                }
                adapter.centerViews(localLayoutParams, imageView, layout);
            } else if ((adapter.couponActivity.metrics.densityDpi >= 240) && (adapter.couponActivity.metrics.densityDpi < 320)) {
                // The width is the screen width minus 20 dp on each side; the height keeps the
                // bitmap's aspect ratio.
                localLayoutParams.width = (adapter.couponActivity.metrics.widthPixels - 2 * DisplayUtil.dip2px(adapter.couponActivity, 20.0F));
                localLayoutParams.height = ((int) (paramBitmap.getHeight() * ((float) localLayoutParams.width / paramBitmap.getWidth())));
                adapter.centerViews(localLayoutParams, imageView, layout);
            } else if (adapter.couponActivity.metrics.densityDpi >= 320) {
                // From 320 to 439 dpi only bitmaps under 150 px tall are resized; others keep
                // their existing params.
                if (paramBitmap.getHeight() < 150) {
                    localLayoutParams.width = (adapter.couponActivity.metrics.widthPixels - 2 * DisplayUtil.dip2px(adapter.couponActivity, 25.0F));
                    localLayoutParams.height = ((int) (paramBitmap.getHeight() * ((float) localLayoutParams.width / paramBitmap.getWidth())));
                    adapter.centerViews(localLayoutParams, imageView, layout);
                }
            } else if ((adapter.couponActivity.metrics.densityDpi <= 160) && (paramBitmap.getHeight() > 0)) {
                localLayoutParams.height = (paramBitmap.getHeight() * adapter.couponActivity.metrics.densityDpi / 320);
                localLayoutParams.width = (paramBitmap.getWidth() * adapter.couponActivity.metrics.densityDpi / 320);
                adapter.centerViews(localLayoutParams, imageView, layout);
            }
            Logger.logWarn(" outMetrics.densityDpi1 ", "" + adapter.couponActivity.metrics.densityDpi);
            Logger.logWarn(" outMetrics.densityDpi2 ", "" + adapter.couponActivity.metrics.widthPixels);
            Logger.logWarn(" outMetrics.densityDpi342", "" + 2 * DisplayUtil.dip2px(adapter.couponActivity, 30.0F));
            Logger.logWarn("lp.width", localLayoutParams.width + "sfs");
            Logger.logWarn("lp.height", localLayoutParams.height + "sfsd");
            Logger.logWarn("lp.width", "" + paramBitmap.getWidth());
            Logger.logWarn("lp.height", "" + paramBitmap.getHeight());
        }
    }

    /**
     * These remaining callbacks of the listener do nothing.
     */
    public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
    }

    public void onLoadingCancelled(String paramString, View paramView) {
    }
}
