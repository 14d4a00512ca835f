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
public void onClick(View paramView)
  {
    if (this.adapter.listView.isOpened())
    {
      this.adapter.listView.closeOpenedRow();
      return;
    }
    Intent localIntent = new Intent();
    // No URL opens MessageActivity and a URL opens MessageBrowser. Both get the same extras.
    if (TextUtils.isEmpty(this.message.getUrl()))
      localIntent.setClass(this.adapter.activity, MessageActivity.class);    
    else
      localIntent.setClass(this.adapter.activity, MessageBrowser.class);
    localIntent.putExtra("xunta_message_title", this.message.getTitle());
    localIntent.putExtra("xunta_message_url", this.message.getUrl());
    localIntent.putExtra("xunta_message_msgid", this.message.getMsgId());
    localIntent.putExtra("xunta_message_content", this.message.getContent());
    localIntent.putExtra("xunta_message_time_real", this.message.getDate());
    localIntent.putExtra("position", this.position);
    // Started with request code 1000, and the row position is sent as the "position" extra.
    this.adapter.activity.startActivityForResult(localIntent, 1000);
  }
}
