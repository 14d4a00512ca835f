/*
 * Shows a two-button dialog with a name line and caller-given labels, then on every show centers
 * it and sets its width to 70% of the screen width. The constructor builds all content once;
 * show() sizes only the width and leaves the height to the window's own parameters.
 */
package com.zalnoro.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.cn21.where.android.R;

public class CustomNewDialog
  extends Dialog
{
  /**
   * Kept so calculateWidth can read display metrics when show() runs.
   */
  Context context;
  
  public CustomNewDialog(Context context, int themeResId, String name, String positiveText, String negativeText, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener)
  {
    super(context, themeResId);
    this.context = context;
    View view = LayoutInflater.from(context).inflate(R.layout.custom_new_dialog, null);
    ((TextView)view.findViewById(R.id.name)).setText(name);
    ((Button)view.findViewById(R.id.Positive_Button)).setText(positiveText);
    ((Button)view.findViewById(R.id.Negative_Button)).setText(negativeText);
    // Null listeners are skipped, so that button keeps no handler set here.
    if (positiveClickListener != null) {
      ((Button)view.findViewById(R.id.Positive_Button)).setOnClickListener(positiveClickListener);
    }
    if (negativeClickListener != null) {
      ((Button)view.findViewById(R.id.Negative_Button)).setOnClickListener(negativeClickListener);
    }
    setContentView(view);
  }
  
  private int calculateWidth()
  {
    // Truncates toward zero, e.g. 1080 px wide gives 1080 * 0.7 = 756 px.
    return (int)(context.getResources().getDisplayMetrics().widthPixels * 0.7D);
  }
  
  /**
   * Runs after super.show(), so the width has to be reapplied on every show.
   */
  @Override
  public void show()
  {
    super.show();
    Window window = getWindow();
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = calculateWidth();
    window.setAttributes(params);
  }
}
