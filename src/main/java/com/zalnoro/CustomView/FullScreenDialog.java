/*
 * Shows a confirm-style dialog with a name line and two buttons, then logs a show event to the
 * UEDAgent analytics library each time it appears. Both constructors inflate the layout first and
 * then call bindContent, which depends on the view fields initViews fills. The shorter constructor
 * passes null labels, so the buttons keep the text set in the layout.
 */
package com.zalnoro.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.cn21.ued.apm.util.UEDAgent;

public class FullScreenDialog
  extends Dialog
{
  Context context;
  RelativeLayout fullScreenLayout;
  Button negativeButton;
  TextView objectNameView;
  Button positiveButton;
  String subtitleText;
  String titleText;
  
  public FullScreenDialog(Context context, int themeResId, String objectName, String subtitle, View.OnClickListener positiveListener, View.OnClickListener negativeListener)
  {
    super(context, themeResId);
    this.context = context;
    initViews(context);
    bindContent(objectName, subtitle, null, null, positiveListener, negativeListener);
  }
  
  public FullScreenDialog(Context context, int themeResId, String objectName, String subtitle, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener)
  {
    super(context, themeResId);
    this.context = context;
    initViews(context);
    bindContent(objectName, subtitle, positiveText, negativeText, positiveListener, negativeListener);
  }
  
  /**
   * Stores the name and subtitle in fields, then fills only what is given: null labels and an
   * empty or null name leave the layout's own text.
   */
  private void bindContent(String objectName, String subtitle, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener)
  {
    titleText = objectName;
    subtitleText = subtitle;
    if (positiveText != null) {
      positiveButton.setText(positiveText);
    }
    if (negativeText != null) {
      negativeButton.setText(negativeText);
    }
    if (!TextUtils.isEmpty(objectName)) {
      objectNameView.setText(objectName);
    }
    // Set even when null, so a null listener leaves the button with no click handler.
    positiveButton.setOnClickListener(positiveListener);
    negativeButton.setOnClickListener(negativeListener);
  }
  
  private void initViews(Context context)
  {
    View view = LayoutInflater.from(context).inflate(R.layout.full_screen_dialog, null);
    fullScreenLayout = ((RelativeLayout)view.findViewById(R.id.full_screen_layout));
    positiveButton = ((Button)view.findViewById(R.id.positive_button));
    negativeButton = ((Button)view.findViewById(R.id.negative_button));
    objectNameView = ((TextView)view.findViewById(R.id.location_object_name));
    setContentView(view);
  }
  
  @Override
  public void show()
  {
    super.show();
    // Runs after super.show(), so the event is counted only once the dialog is shown; no value map
    // is sent.
    UEDAgent.trackCustomKVEvent(context, "location_info_dialog_show_times", null);
  }
}
