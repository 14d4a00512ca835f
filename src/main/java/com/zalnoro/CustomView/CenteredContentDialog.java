/*
 * Shows a given layout in a dialog styled by Theme_ShareDialog that the user cannot close with
 * back or an outside tap.
 */
package com.zalnoro.CustomView;

import android.app.Dialog;
import android.content.Context;

import cn.cn21.where.android.R;

public class CenteredContentDialog
  extends Dialog
{
  public CenteredContentDialog(Context context)
  {
    super(context, R.style.Theme_ShareDialog);
  }
  
  public void showCenteredContent(int layoutRes, int width, int height)
  {
    setContentView(layoutRes);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    show();
  }
}
