/*
 * Passes a click on the status area of a layout-bound LocationInfoView to its action listener with
 * that view's position.
 */
package com.zalnoro.CustomView;

import android.view.View;

class StatusFromLayoutListener
  implements View.OnClickListener
{
  final LocationInfoView locationView;
  
  StatusFromLayoutListener(LocationInfoView locationView)
  {
    this.locationView = locationView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.locationView.listener.onStatusClick(this.locationView.position);
  }
}
