/*
 * On click, swaps an inflated LocationInfoView to its contact panel; the action listener is not
 * called.
 */
package com.zalnoro.CustomView;

import android.view.View;

class ShowContactListener
  implements View.OnClickListener
{
  final LocationInfoView locationView;
  
  ShowContactListener(LocationInfoView locationView)
  {
    this.locationView = locationView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.locationView.showContact();
  }
}
