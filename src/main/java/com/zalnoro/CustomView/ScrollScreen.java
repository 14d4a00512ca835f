/*
 * A horizontal pager that lays its children side by side, each measured to this view's full size,
 * and moves between them by scrolling its own content with a Scroller. Touches are intercepted
 * once a drag passes the touch slop or while a scroll is still running. On release, a fling faster
 * than 600 pixels per second moves to the neighbouring page, and anything slower snaps to the
 * nearest page. scrollToPage starts the animation, which computeScroll drives frame by frame.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import cn.cn21.where.android.R;

public class ScrollScreen extends ViewGroup {

	private boolean firstLayout = true;

	private int currentPage;

	/**
	 * Read from the defaultScreen attribute, defaulting to 0; init copies it into currentPage, and
	 * the first measure applies it.
	 */
	private int initialPage;

	private Scroller scroller;

	private PageListener pageListener;

	private PageIndicatorListener indicator;

	private float lastX;

	private int maxFlingVelocity;

	private VelocityTracker velocityTracker;
	
	// 0: idle, 1: scrolling
	private int touchState = 0;
	
	private int touchSlop;

	public ScrollScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ScrollScreen);
		this.initialPage = attributes.getInt(R.styleable.ScrollScreen_defaultScreen, 0);
		attributes.recycle();
		init();
	}

	private void init() {
		Context context = getContext();
		scroller = new Scroller(context);
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		currentPage = this.initialPage;
	}

	private void notifyPageChanged() {
		if (pageListener != null) {
			pageListener.onPageSelected(getCurrentPage());
		}
	}

	public void snapToPage() {
		int pageWidth = getWidth();
		// Rounds to the nearest page: with width 480, a scrollX of 700 gives (700+240)/480 = 1,
		// while 730 gives 2.
		int page = (getScrollX() + pageWidth / 2) / pageWidth;
		scrollToPage(page);
	}

	public void scrollToPage(int page) {
		// An index past the last child is not clamped; it goes only to pageListener, and
		// currentPage is left unchanged. A negative index is clamped to 0. If the content already
		// sits at the target page, nothing is notified.
		if (page < getChildCount()) {
			page = Math.max(0, Math.min(page, getChildCount() - 1));
			// only do something if the page is different
			if (getScrollX() != page * getWidth()) {
				// The duration is 2 ms per pixel: going from page 0 to page 2 at width 480 gives a
				// delta of 960 and runs for 1920 ms.
				final int delta = page * getWidth() - getScrollX();
				scroller.startScroll(getScrollX(), 0, delta, 0,
						Math.abs(delta) * 2);
				currentPage = page;
				invalidate(); // redraw

				if (indicator != null) {
					// notify the indicator
					indicator.onPageSelected(currentPage);
				}
				notifyPageChanged();
			}
		} else {
			if (pageListener != null)
				pageListener.onPageSelected(page);// 获取数据通知
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public void computeScroll() {
		// Called while drawing. Each frame moves to the Scroller's current position, and
		// postInvalidate asks for another frame until computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE
				&& touchState != 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			// A down on content that is still scrolling is taken over at once, so onTouchEvent can
			// stop the animation.
			touchState = scroller.isFinished() ? 0 : 1;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = 0;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			final float x = ev.getX();
			final int xDiff = (int) Math.abs(x - lastX);
			if (xDiff > touchSlop) {
				touchState = 1;
				lastX = x;
			}
			break;
		default:
			break;
		}

		return touchState != 0;
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int childLeft = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth,
						child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Both dimensions must be EXACTLY because every page takes this view's own size, and
		// scroll offsets are computed as page index times width.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"Workspace can only be used in EXACTLY mode.");
		}
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"Workspace can only be used in EXACTLY mode.");
		}
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		// On the first measure, jump to the initial page.
		if (firstLayout) {
			// The first move to the initial page is an instant scrollTo rather than an animation;
			// it is done here because the width is known at this point.
			setHorizontalScrollBarEnabled(false);
			scrollTo(currentPage * width, 0);
			setHorizontalScrollBarEnabled(true);
			this.firstLayout = false;
			if (indicator != null) {
				indicator.onPageSelected(currentPage);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// The content does not follow the finger during a move; the page changes only on
			// release.
			break;
		case MotionEvent.ACTION_UP:
			final VelocityTracker tracker = velocityTracker;
			// Passing 1000 as the units gives velocity in pixels per second, capped at the
			// system's maximum fling speed.
			tracker.computeCurrentVelocity(1000, maxFlingVelocity);
			final int velocityX = (int) tracker.getXVelocity();
			// A positive velocity means the finger moved right, so the previous page comes in. On
			// the last page the right-fling test still passes, so scrollToPage receives an index
			// past the end and reports it to pageListener.
			if (velocityX > 600 && currentPage > 0) {
				// Fling hard enough to move left
				scrollToPage(currentPage - 1);
			} else if (velocityX < -600 && currentPage <= getChildCount() - 1) {
				// Fling hard enough to move right
				scrollToPage(currentPage + 1);
			} else {
				snapToPage();
			}
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			touchState = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = 0;
			break;
		}
		return true;
	}

}
