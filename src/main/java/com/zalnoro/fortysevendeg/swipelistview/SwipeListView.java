package com.zalnoro.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import cn.cn21.where.android.R;

/**
 * A list whose rows slide left under the finger to reveal the view behind them. A row's front
 * view is its msg_list_item_left_layout; it opens to leave the offset set by setOffsetLeft uncovered
 * on the left, and one row is open at a time. Whether a row is open, and which, is set by the
 * listener through setOpened and setOpenedPosition.
 */
public class SwipeListView extends ListView {
	private float offsetLeft;
	private SwipeListener listener;
	private boolean opened;
	private int openedPosition = -1;

	private final int slop;
	private float downX, downY, startX;
	private int touchedPosition;
	private View front;
	private boolean swiping;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void setSwipeListener(SwipeListener listener) {
		this.listener = listener;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	public void setOpenedPosition(int position) {
		openedPosition = position;
	}

	public boolean isOpened() {
		return opened;
	}

	/**
	 * Slides the open row back and reports it closed.
	 */
	public void closeOpenedRow() {
		View row = getChildAt(openedPosition - getFirstVisiblePosition());
		if (row != null)
			row.findViewById(R.id.msg_list_item_left_layout).animate().translationX(0);
		if (listener != null)
			listener.onClosed(openedPosition, false);
	}

	private float openX() {
		return -(getWidth() - offsetLeft);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onTouchEvent(ev);
	}

	/**
	 * Follows a horizontal drag of a row; returns true while it owns the gesture.
	 */
	private boolean swipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			touchedPosition = pointToPosition((int) downX, (int) downY);
			View row = getChildAt(touchedPosition - getFirstVisiblePosition());
			front = row == null ? null : row.findViewById(R.id.msg_list_item_left_layout);
			startX = front == null ? 0 : front.getTranslationX();
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX, dy = ev.getY() - downY;
			if (!swiping && front != null && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
				swiping = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			} else if (!swiping && opened && Math.abs(dy) > slop) {
				// the list scrolls: close the open row before it can be recycled
				closeOpenedRow();
			}
			if (swiping)
				front.setTranslationX(Math.max(openX(), Math.min(0, startX + dx)));
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping)
				return false;
			swiping = false;
			boolean open = front.getTranslationX() < openX() / 2;
			if (opened)
				closeOpenedRow();
			front.animate().translationX(open ? openX() : 0);
			if (open && listener != null)
				listener.onOpened(touchedPosition, false);
			return true;
		}
		return false;
	}
}
