/*
 * Click handler that calls the helper activity's closeWithAnimation on every click, whichever view
 * was clicked.
 */
package com.zalnoro.UI;

import android.view.View;

class XuntaHelperClickListener implements View.OnClickListener
{
  final XuntaHelperActivity activity;

  XuntaHelperClickListener(XuntaHelperActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
public void onClick(View v)
  {
    this.activity.closeWithAnimation();
  }
}
