/*
 * Passes a phone-button click on an inflated LocationInfoView to its action listener with the
 * view's position.
 */
package com.zalnoro.CustomView;

import android.view.View;

class PhoneListener
  implements View.OnClickListener
{
  final LocationInfoView locationView;
  
  PhoneListener(LocationInfoView locationView)
  {
    this.locationView = locationView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.locationView.listener.onPhoneClick(this.locationView.position);
  }
}
