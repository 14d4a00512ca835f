package com.zalnoro.CustomView;

/**
 * Receives the clicks a LocationInfoView forwards, each tagged with the position given when that
 * view was built.
 */
public abstract interface LocationActionListener
{
  public abstract void onSmsClick(int position);
  
  public abstract void onPhoneClick(int position);
  
  public abstract void onFriendIconClick(int position);
  
  public abstract void onStatusClick(int position);
}
