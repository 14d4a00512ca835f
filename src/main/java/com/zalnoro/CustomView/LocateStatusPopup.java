/*
 * Shows location status messages by changing a LinearLayout passed in by the caller, not by
 * opening the popup window it extends. A status code picks the message, its alignment and its
 * color; each call makes the layout visible and hide() makes it GONE. The layout must contain the
 * locate_status_text view, which initViews looks up once.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.bean.CareforGroup;

public class LocateStatusPopup
  extends PopupWindow
{
  LinearLayout layout;
  TextView statusText;
  int xOffset = 0;
  int yOffset = 0;
  int lastStatus = -1;
  /**
   * Text for status -1, shared by both show methods.
   */
  String deniedMessage = "对方拒绝定位授权,点击头像重新发送授权请求";
  Context context;
  
  public LocateStatusPopup(Context context, LinearLayout layout)
  {
    this.context = context;
    initViews(this.context, layout);
  }
  
  private void initViews(Context context, LinearLayout layout)
  {
    this.layout = layout;
    statusText = ((TextView)this.layout.findViewById(R.id.locate_status_text));
  }
  
  public void hide()
  {
    layout.setVisibility(View.GONE);
  }
  
  public boolean isStatusVisible()
  {
    return layout.getVisibility() == View.VISIBLE;
  }
  
  /**
   * Codes -1 to 3 replace the given text with a fixed message; any other code shows the caller's
   * text. For code 3, remainingMillis 15500 gives 15500 / 1000 = 15 by integer division.
   */
  public void showStatus(String text, int status, int remainingMillis)
  {
    // Orange unless the code is 0, which switches to green.
    int colorRes = R.color.orange_new;
    switch (status)
    {
    case -1:
      statusText.setGravity(Gravity.LEFT);
      text = deniedMessage;
      break;
    case 0:
      text = "获取位置成功";
      statusText.setGravity(Gravity.CENTER_HORIZONTAL);
      colorRes = R.color.success_green;
      break;
    case 1:
      statusText.setGravity(Gravity.LEFT);
      text = "定位开始";
      break;
    case 2:
      statusText.setGravity(Gravity.LEFT);
      text = "定位结束";
      break;
    case 3:
      statusText.setGravity(Gravity.LEFT);
      text = "正在定位对方的即时位置...(" + remainingMillis / 1000 + "s后结束)";
      break;
    default:
      break;
    }
    statusText.setText(text);
    statusText.setTextColor(context.getResources().getColor(colorRes));
    layout.setVisibility(View.VISIBLE);
  }
  
  /**
   * Same mapping without the countdown and with no case for code 2, so code 2 or any unknown code
   * shows an empty string.
   */
  public void updateStatus(CareforGroup group, int status)
  {
    String text = "";
    int colorRes = R.color.orange_new;
    switch (status)
    {
    case -1:
      statusText.setGravity(Gravity.LEFT);
      text = deniedMessage;
      break;
    case 0:
      text = "获取位置成功";
      statusText.setGravity(Gravity.CENTER_HORIZONTAL);
      colorRes = R.color.success_green;
      break;
    case 1:
      statusText.setGravity(Gravity.LEFT);
      text = "定位开始";
      break;
    case 3:
      statusText.setGravity(Gravity.LEFT);
      text = "正在定位对方的即时位置...";
      break;
    default:
      break;
    }
    statusText.setText(text);
    statusText.setTextColor(context.getResources().getColor(colorRes));
    layout.setVisibility(View.VISIBLE);
  }
}
