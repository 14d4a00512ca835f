package com.zalnoro.fortysevendeg.swipelistview;

/**
 * Callbacks of a SwipeListView. SwipeListView itself calls b(int, boolean) when a row has been
 * swiped open and c(int, boolean) when the open row closes; the boolean tells whether the row
 * moved to the right.
 */
public interface b {
	void a();

	void a(int position);

	void a(int position, float x);

	void a(int position, int action, boolean right);

	void a(int position, boolean right);

	void a(int[] positions);

	void b();

	void b(int position);

	void b(int position, boolean toRight);

	int c(int position);

	void c();

	void c(int position, boolean fromRight);

	void d();

	void d(int position, boolean right);

	void e();
}
