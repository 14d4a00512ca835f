/*
 * Pages a list of views in a ViewPager, using each view itself as its page key. The adapter keeps
 * the caller's list, not a copy, so getCount follows later changes to it.
 */
package com.zalnoro.CustomView;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter
  extends PagerAdapter
{
  private ArrayList<View> views;
  
  public ViewPagerAdapter(ArrayList<View> views)
  {
    this.views = views;
  }
  
  @Override
  public int getCount()
  {
    return views.size();
  }
  
  /**
   * PagerAdapter's default reports every page as unchanged, so notifyDataSetChanged keeps existing
   * pages in place.
   */
  @Override
  public int getItemPosition(Object object)
  {
    return super.getItemPosition(object);
  }
  
  /**
   * Adds the page view to the pager and returns that same view, which isViewFromObject matches by
   * identity.
   */
  @Override
  public Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView(views.get(position));
    return views.get(position);
  }
  
  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {}
  
  @Override
  public void startUpdate(View container) {}
  
  @Override
  public void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView(views.get(position));
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
  
  @Override
  public Parcelable saveState()
  {
    return null;
  }
  
  @Override
  public void finishUpdate(View container) {}
}
