package com.zalnoro.fortysevendeg.swipelistview;

/**
 * Callbacks of a SwipeListView. SwipeListView itself calls onOpened when a row has been
 * swiped open and onClosed when the open row closes; the boolean tells whether the row
 * moved to the right.
 */
public interface SwipeListener {
	void onListChanged();

	void onClickFrontView(int position);

	void onMove(int position, float x);

	void onStartOpen(int position, int action, boolean right);

	void onStartClose(int position, boolean right);

	void onDismiss(int[] positions);

	void onChoiceStarted();

	void onClickBackView(int position);

	void onOpened(int position, boolean toRight);

	int onChangeSwipeMode(int position);

	void onChoiceEnded();

	void onClosed(int position, boolean fromRight);

	void onFirstListItem();

	void onChoiceChanged(int position, boolean right);

	void onLastListItem();
}
