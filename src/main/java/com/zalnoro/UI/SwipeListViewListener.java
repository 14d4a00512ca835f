package com.zalnoro.UI;

import com.zalnoro.fortysevendeg.swipelistview.b;

/**
 * Swipe list callbacks for XuntaHelperActivity. Most are empty; the rest only forward to the
 * activity's listView.
 */
class SwipeListViewListener implements b
{
  final XuntaHelperActivity activity;

  SwipeListViewListener(XuntaHelperActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void a()
  {
  }

  @Override
  public void a(int paramInt)
  {
    this.activity.listView.g();
  }

  @Override
  public void a(int paramInt, float paramFloat)
  {
  }

  @Override
  public void a(int paramInt1, int paramInt2, boolean paramBoolean)
  {
  }

  @Override
  public void a(int paramInt, boolean paramBoolean)
  {
  }

  @Override
  public void a(int[] paramArrayOfInt)
  {
  }

  @Override
  public void b()
  {
  }

  @Override
  public void b(int paramInt)
  {
    this.activity.listView.g();
  }

  @Override
  public void b(int paramInt, boolean paramBoolean)
  {
    // Paired with c(int, boolean): this one passes true and the position, and that one passes
    // false and -1.
    this.activity.listView.a(true);
    this.activity.listView.d(paramInt);
  }

  @Override
  public int c(int paramInt)
  {
    // Returns 1 for every position.
    return 1;
  }

  @Override
  public void c()
  {
  }

  @Override
  public void c(int paramInt, boolean paramBoolean)
  {
    this.activity.listView.a(false);
    this.activity.listView.d(-1);
  }

  @Override
  public void d()
  {
  }

  @Override
  public void d(int paramInt, boolean paramBoolean)
  {
  }

  @Override
  public void e()
  {
  }
}
