/*
 * Closes the AddMaskDialog it was built with on any click of the view it is set on.
 */
package com.zalnoro.CustomView;

import android.view.View;

class DismissMaskListener
  implements View.OnClickListener
{
  final AddMaskDialog dialog;
  
  DismissMaskListener(AddMaskDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
