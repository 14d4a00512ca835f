/*
 * Opens one message from the list. A message with no URL goes to MessageActivity and any other
 * goes to MessageBrowser. The message and position are captured when getView binds the row. The
 * intent carries the title, URL, message id, content, date and position, so the result can point
 * back at the row.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalnoro.bean.MessageInfo;

/**
 * Opens the tapped message. When listView.isOpened() is true, the tap only calls
 * closeOpenedRow() and opens nothing.
 */
class MessageItemClickListener implements View.OnClickListener
{
  final MessageListAdapter adapter;
  final MessageInfo message;
  final int position;

  MessageItemClickListener(MessageListAdapter adapter, MessageInfo message, int position)
  {
    this.adapter = adapter;
    this.message = message;
    this.position = position;
  }
  
  @Override
public void onClick(View v)
  {
    if (this.adapter.listView.isOpened())
    {
      this.adapter.listView.closeOpenedRow();
      return;
    }
    Intent intent = new Intent();
    if (TextUtils.isEmpty(this.message.getUrl()))
      intent.setClass(this.adapter.activity, MessageActivity.class);    
    else
      intent.setClass(this.adapter.activity, MessageBrowser.class);
    intent.putExtra("xunta_message_title", this.message.getTitle());
    intent.putExtra("xunta_message_url", this.message.getUrl());
    intent.putExtra("xunta_message_msgid", this.message.getMsgId());
    intent.putExtra("xunta_message_content", this.message.getContent());
    intent.putExtra("xunta_message_time_real", this.message.getDate());
    intent.putExtra("position", this.position);
    // Request code 1000 marks this launch when the result comes back to the activity.
    this.adapter.activity.startActivityForResult(intent, 1000);
  }
}
