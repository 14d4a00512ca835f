/*
 * Shows an update prompt with a title, details text and two buttons, centered and sized to 80% of
 * the screen width on each show. Title and labels are set in the constructor; the setters can then
 * change the details, the negative label and both click handlers. Every setter ignores empty text
 * or a null listener, so the previous text or handler stays.
 */
package com.zalnoro.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.cn21.where.android.R;

public class UpdateDialog
  extends Dialog
{
  Context context;
  TextView detailsText;
  private Button negativeButton;
  private Button positiveButton;
  
  public UpdateDialog(Context context, int themeResId, String title, String positiveText, String negativeText)
  {
    super(context, themeResId);
    this.context = context;
    View view = LayoutInflater.from(context).inflate(R.layout.update_dialog_new, null);
    ((TextView)view.findViewById(R.id.title)).setText(title);
    ((Button)view.findViewById(R.id.Positive_Button)).setText(positiveText);
    ((Button)view.findViewById(R.id.Negative_Button)).setText(negativeText);
    // The buttons are looked up again here and kept, so the setters change the same views that got
    // their labels above.
    detailsText = ((TextView)view.findViewById(R.id.update_details_text));
    positiveButton = ((Button)view.findViewById(R.id.Positive_Button));
    negativeButton = ((Button)view.findViewById(R.id.Negative_Button));
    setContentView(view);
  }
  
  private int calculateWidth()
  {
    // Truncates toward zero, e.g. 1080 px wide gives 1080 * 0.8 = 864 px; the height is not
    // changed.
    return (int)(context.getResources().getDisplayMetrics().widthPixels * 0.8D);
  }
  
  public void setDetailsText(String text)
  {
    if (!TextUtils.isEmpty(text)) {
      detailsText.setText(text);
    }
  }
  
  public void setNegativeClickListener(View.OnClickListener listener)
  {
    if (listener != null) {
      negativeButton.setOnClickListener(listener);
    }
  }
  
  public void setNegativeText(String text)
  {
    if (!TextUtils.isEmpty(text)) {
      negativeButton.setText(text);
    }
  }
  
  public void setPositiveClickListener(View.OnClickListener listener)
  {
    if (listener != null) {
      positiveButton.setOnClickListener(listener);
    }
  }
  
  /**
   * The window's size and position are changed only after super.show() has put it on screen.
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
