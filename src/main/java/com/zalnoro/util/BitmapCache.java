/*
 * Turns a bitmap into a round avatar; both methods return a new square bitmap, and nothing is kept
 * between calls.
 */
package com.zalnoro.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/** Round avatar images. */
public class BitmapCache {

	private static final BitmapCache instance = new BitmapCache();

	public static BitmapCache getInstance() {
		return instance;
	}

	public Bitmap cacheBitmap(Bitmap bitmap) {
		return toHeadBitmap(bitmap);
	}

	/** The largest centred circle of the bitmap, transparent outside it. */
	public Bitmap toHeadBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap head = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(head);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// The circle drawn first is the mask: SRC_IN keeps source pixels only where it is opaque.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The offsets centre the source: for 200×100, size is 100 and the image is drawn at (-50,
		// 0), cropping 50 pixels each side.
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
		return head;
	}
}
