/*
 * Passes a phone-button click on a layout-bound LocationInfoView to its action listener with that
 * view's position.
 */
package com.zalnoro.CustomView;

import android.view.View;

class PhoneFromLayoutListener
  implements View.OnClickListener
{
  final LocationInfoView locationView;
  
  PhoneFromLayoutListener(LocationInfoView locationView)
  {
    this.locationView = locationView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.locationView.listener.onPhoneClick(this.locationView.position);
  }
}
