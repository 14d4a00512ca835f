/*
 * Shows a notice that cannot be cancelled by back or outside tap, with a check box and a confirm
 * button. Ticking the box toggles a flag and its background; confirming saves a LOCATION_NOTE flag
 * when ticked, dismisses, then posts onConfirm to the UI thread. The context must be an Activity,
 * as it is cast to one.
 */
package com.zalnoro.CustomView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import cn.cn21.where.android.R;

public class LocationAlertDialog
  extends Dialog
  implements View.OnClickListener
{
  boolean checked = false;
  private Context context;
  static LocationAlertDialog instance; private Runnable onConfirm;
  
  public LocationAlertDialog(Context context, Runnable onConfirm)
  {
    super(context, R.style.LocationDialog);
    this.context = context;
    this.onConfirm = onConfirm;
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    setContentView(R.layout.location_alert_dialog);
  }
  
  public static void runOnActivity(Context context, Runnable runnable)
  {
    ((Activity)context).runOnUiThread(runnable);
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.Location_alert_but: 
      // The flag is written only when ticked; unticking never clears a value saved earlier.
      if (checked)
      {
        SharedPreferences.Editor editor = context.getSharedPreferences("ctcare_20130428", Context.MODE_PRIVATE).edit();
        editor.putBoolean("LOCATION_NOTE", true);
        // commit writes to storage synchronously, before the dialog is dismissed.
        editor.commit();
      }
      dismiss();
      if (onConfirm != null) {
        ((Activity)context).runOnUiThread(onConfirm);
      }
      break;
    case R.id.Location_alert_check: 
      if (checked)
      {
        checked = false;
        findViewById(R.id.Location_alert_check).setBackgroundResource(R.drawable.alert_check1);
        break;
      }
      checked = true;
      findViewById(R.id.Location_alert_check).setBackgroundResource(R.drawable.alert_check2);
      break;
    default: 
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // onCreate runs on first show, after the constructor's setContentView, so both views exist
    // here.
    findViewById(R.id.Location_alert_check).setOnClickListener(this);
    findViewById(R.id.Location_alert_but).setOnClickListener(this);
  }
}
