package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.bean.MessageInfo;

/**
 * Tapping the read-status view marks an unread (0) message as read. On a read (1) message it only
 * calls listView.closeOpenedRow(), and any other value does nothing.
 */
class MessageReadClickListener implements View.OnClickListener
{
  final MessageListAdapter adapter;
  final MessageInfo message;
  final View view;
  final int position;

  MessageReadClickListener(MessageListAdapter adapter, MessageInfo message, View view, int position)
  {
    this.adapter = adapter;
    this.message = message;
    this.view = view;
    this.position = position;
  }
  
  @Override
public void onClick(View v)
  {
    if (this.message.getIsRead() == 0)
    {
      this.adapter.markAsRead(this.view, v, this.position);
      return;
    }
    if (this.message.getIsRead() == 1)
      this.adapter.listView.closeOpenedRow();
  }
}
