/*
 * Forwards a friend-icon click on a LocationInfoView bound to an existing layout to its action
 * listener, passing that view's position.
 */
package com.zalnoro.CustomView;

import android.view.View;

class FriendIconFromLayoutListener
  implements View.OnClickListener
{
  final LocationInfoView locationView;
  
  FriendIconFromLayoutListener(LocationInfoView locationView)
  {
    this.locationView = locationView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.locationView.listener.onFriendIconClick(this.locationView.position);
  }
}
