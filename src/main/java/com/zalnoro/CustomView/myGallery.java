/*
 * A Gallery that turns on static child transformations in every constructor and ignores fling
 * gestures.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class myGallery
  extends Gallery
{
  public myGallery(Context context)
  {
    super(context);
    setStaticTransformationsEnabled(true);
  }
  
  public myGallery(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setStaticTransformationsEnabled(true);
  }
  
  public myGallery(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    setStaticTransformationsEnabled(true);
  }
  
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    // Returning false without calling super means a fling never starts Gallery's fling scroll;
    // items still move by dragging.
    return false;
  }
}
