package com.zalnoro.UI;

import com.zalnoro.fortysevendeg.swipelistview.SwipeListener;

/**
 * Swipe list callbacks for XuntaHelperActivity. Most are empty; the rest only forward to the
 * activity's listView.
 */
class SwipeListViewListener implements SwipeListener
{
  final XuntaHelperActivity activity;

  SwipeListViewListener(XuntaHelperActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onListChanged()
  {
  }

  @Override
  public void onClickFrontView(int paramInt)
  {
    this.activity.listView.closeOpenedRow();
  }

  @Override
  public void onMove(int paramInt, float paramFloat)
  {
  }

  @Override
  public void onStartOpen(int paramInt1, int paramInt2, boolean paramBoolean)
  {
  }

  @Override
  public void onStartClose(int paramInt, boolean paramBoolean)
  {
  }

  @Override
  public void onDismiss(int[] paramArrayOfInt)
  {
  }

  @Override
  public void onChoiceStarted()
  {
  }

  @Override
  public void onClickBackView(int paramInt)
  {
    this.activity.listView.closeOpenedRow();
  }

  @Override
  public void onOpened(int paramInt, boolean paramBoolean)
  {
    // Paired with onClosed: this one passes true and the position, and that one passes
    // false and -1.
    this.activity.listView.setOpened(true);
    this.activity.listView.setOpenedPosition(paramInt);
  }

  @Override
  public int onChangeSwipeMode(int paramInt)
  {
    // Returns 1 for every position.
    return 1;
  }

  @Override
  public void onChoiceEnded()
  {
  }

  @Override
  public void onClosed(int paramInt, boolean paramBoolean)
  {
    this.activity.listView.setOpened(false);
    this.activity.listView.setOpenedPosition(-1);
  }

  @Override
  public void onFirstListItem()
  {
  }

  @Override
  public void onChoiceChanged(int paramInt, boolean paramBoolean)
  {
  }

  @Override
  public void onLastListItem()
  {
  }
}
