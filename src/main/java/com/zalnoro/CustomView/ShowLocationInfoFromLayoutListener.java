/*
 * On click, brings back the info panel of a layout-bound LocationInfoView and hides its contact
 * panel; no listener call.
 */
package com.zalnoro.CustomView;

import android.view.View;

class ShowLocationInfoFromLayoutListener
  implements View.OnClickListener
{
  final LocationInfoView locationView;
  
  ShowLocationInfoFromLayoutListener(LocationInfoView locationView)
  {
    this.locationView = locationView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.locationView.showLocationInfo();
  }
}
