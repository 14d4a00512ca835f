/*
 * On click, swaps a layout-bound LocationInfoView from its info panel to its contact panel,
 * without calling the action listener.
 */
package com.zalnoro.CustomView;

import android.view.View;

class ShowContactFromLayoutListener
  implements View.OnClickListener
{
  final LocationInfoView locationView;
  
  ShowContactFromLayoutListener(LocationInfoView locationView)
  {
    this.locationView = locationView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.locationView.showContact();
  }
}
