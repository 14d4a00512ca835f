/*
 * Reacts to swipe events on the helper activity's message list. When a row opens it records the
 * open state and position on the list, and when the row closes it resets them. A tap on a front or
 * back view closes the opened row. Every other event is ignored.
 */
package com.zalnoro.UI;

import com.zalnoro.fortysevendeg.swipelistview.SwipeListener;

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
  public void onClickFrontView(int position)
  {
    // A tap on the front view closes whichever row is open, not just the tapped one.
    this.activity.listView.closeOpenedRow();
  }

  @Override
  public void onMove(int position, float x)
  {
  }

  @Override
  public void onStartOpen(int position, int action, boolean right)
  {
  }

  @Override
  public void onStartClose(int position, boolean right)
  {
  }

  @Override
  public void onDismiss(int[] reverseSortedPositions)
  {
  }

  @Override
  public void onChoiceStarted()
  {
  }

  @Override
  public void onClickBackView(int position)
  {
    this.activity.listView.closeOpenedRow();
  }

  @Override
  public void onOpened(int position, boolean right)
  {
    // Paired with onClosed: this one passes true and the position, and that one passes
    // false and -1.
    this.activity.listView.setOpened(true);
    this.activity.listView.setOpenedPosition(position);
  }

  @Override
  public int onChangeSwipeMode(int position)
  {
    // Every row gets the same swipe mode, 1, whatever its position.
    return 1;
  }

  @Override
  public void onChoiceEnded()
  {
  }

  @Override
  public void onClosed(int position, boolean right)
  {
    this.activity.listView.setOpened(false);
    this.activity.listView.setOpenedPosition(-1);
  }

  @Override
  public void onFirstListItem()
  {
  }

  @Override
  public void onChoiceChanged(int position, boolean right)
  {
  }

  @Override
  public void onLastListItem()
  {
  }
}
