/*
 * Shows a full-screen hint overlay whose two images depend on a mask type chosen at construction.
 * The constructor inflates the layout and picks the images at once, and a tap on the mask layout
 * dismisses the dialog through DismissMaskListener. show() then sizes the window to the display
 * width and height in pixels, read from the context's display metrics.
 */
package com.zalnoro.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cn21.where.android.R;

public class AddMaskDialog
  extends Dialog
{
  /**
   * Circle image; gets its drawable in initViews.
   */
  ImageView circleImage;
  /**
   * Kept for the screen-size lookups that show() makes.
   */
  Context context;
  /**
   * Root area of the overlay; a click anywhere on it dismisses the dialog.
   */
  RelativeLayout maskLayout;
  ImageView textImage;
  
  public AddMaskDialog(Context context, int themeResId, int maskType)
  {
    super(context, themeResId);
    this.context = context;
    initViews(context, maskType);
  }
  
  /**
   * Height in pixels from the context's resources, read each time show() runs.
   */
  private int getScreenHeight()
  {
    return context.getResources().getDisplayMetrics().heightPixels;
  }
  
  private int getScreenWidth()
  {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
  
  // maskType 1 shows the add-friend hint, 2 the add-group hint
  private void initViews(Context context, int maskType)
  {
    // The layout is inflated with no parent and set as the content view only at the end, after
    // both images are chosen.
    View view = LayoutInflater.from(context).inflate(R.layout.mask_dialog, null);
    circleImage = ((ImageView)view.findViewById(R.id.add_circle));
    textImage = ((ImageView)view.findViewById(R.id.add_text));
    maskLayout = ((RelativeLayout)view.findViewById(R.id.add_mask_layout));
    maskLayout.setOnClickListener(new DismissMaskListener(this));
    // Any mask type other than 1 or 2 leaves both images as the layout defines them.
    if (maskType == 1)
    {
      circleImage.setImageResource(R.drawable.add_friends_circle);
      textImage.setImageResource(R.drawable.add_friend_text);
    }
    else if (maskType == 2)
    {
      circleImage.setImageResource(R.drawable.add_group_circle);
      textImage.setImageResource(R.drawable.add_group_text);
    }
    setContentView(view);
  }
  
  /**
   * Runs after super.show(). It stretches the window to the full display size, e.g. 1080 x 1920,
   * centered.
   */
  @Override
  public void show()
  {
    super.show();
    Window window = getWindow();
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = getScreenWidth();
    params.height = getScreenHeight();
    window.setAttributes(params);
  }
}
