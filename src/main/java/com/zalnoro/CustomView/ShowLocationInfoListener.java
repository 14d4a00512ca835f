/*
 * On click, shows an inflated LocationInfoView's info panel again and hides its contact panel; no
 * listener call.
 */
package com.zalnoro.CustomView;

import android.view.View;

class ShowLocationInfoListener
  implements View.OnClickListener
{
  final LocationInfoView locationView;
  
  ShowLocationInfoListener(LocationInfoView locationView)
  {
    this.locationView = locationView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.locationView.showLocationInfo();
  }
}
