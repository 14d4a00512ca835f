/*
 * Passes an SMS-button click on an inflated LocationInfoView to its action listener with the
 * view's position.
 */
package com.zalnoro.CustomView;

import android.view.View;

class SmsListener
  implements View.OnClickListener
{
  final LocationInfoView locationView;
  
  SmsListener(LocationInfoView locationView)
  {
    this.locationView = locationView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.locationView.listener.onSmsClick(this.locationView.position);
  }
}
