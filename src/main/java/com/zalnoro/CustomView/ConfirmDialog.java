/*
 * Builds a two-button confirm dialog from a name, an optional warning and two button labels, all
 * set in the constructor before setContentView.
 */
package com.zalnoro.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.cn21.where.android.R;

public class ConfirmDialog
  extends Dialog
{
  public ConfirmDialog(Context context, int themeResId, String name, String warning, String positiveText, String negativeText, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener)
  {
    super(context, themeResId);
    View view = LayoutInflater.from(context).inflate(R.layout.customs_dialog, null);
    ((TextView)view.findViewById(R.id.name)).setText(name);
    // GONE takes the view out of the layout. An empty string still counts as a
    // warning and is shown.
    if (warning != null) {
      ((TextView)view.findViewById(R.id.warning)).setText(warning);
    } else {
      ((TextView)view.findViewById(R.id.warning)).setVisibility(View.GONE);
    }
    ((Button)view.findViewById(R.id.Positive_But)).setText(positiveText);
    ((Button)view.findViewById(R.id.Negative_But)).setText(negativeText);
    // A null listener leaves the button with no click handler from this class; closing the dialog
    // is up to the listeners given.
    if (positiveClickListener != null) {
      ((Button)view.findViewById(R.id.Positive_But)).setOnClickListener(positiveClickListener);
    }
    if (negativeClickListener != null) {
      ((Button)view.findViewById(R.id.Negative_But)).setOnClickListener(negativeClickListener);
    }
    setContentView(view);
  }
}
