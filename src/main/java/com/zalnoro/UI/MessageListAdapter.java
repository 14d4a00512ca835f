/*
 * Shows the helper screen's messages in a SwipeListView. Each row has a scrolling title, a fixed
 * heading and a short-form time, plus a read-status area: red with a visible count badge when
 * unread, grey with a hidden badge when read. getView binds a new MessageItemClickListener and
 * MessageReadClickListener on every bind, so both always hold the message and position on screen.
 * markAsRead writes the read flag through the activity's messageStore before changing the row.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.MarqueeTextView;
import com.zalnoro.bean.MessageInfo;
import com.zalnoro.fortysevendeg.swipelistview.SwipeListView;
import com.zalnoro.util.ShortTimeFormat;

import java.util.List;

public class MessageListAdapter extends BaseAdapter{

    private Context context = null;

    /**
     * Holds the list passed in by reference, so later changes to that list show on the next
     * redraw. setMessages swaps it without notifying the view.
     */
    private List<MessageInfo> messages;
    
    SwipeListView listView;
    
    final XuntaHelperActivity activity;

    public MessageListAdapter(XuntaHelperActivity activity, Context context, List messages, SwipeListView listView)
    {
    	this.activity = activity;
      this.context = context;
      this.messages = messages;
      this.listView = listView;
    }

    private CharSequence formatDate(long time)
    {
      return ShortTimeFormat.formatTime(time);
    }
    
    public List<MessageInfo> getMessages()
    {
    	return messages;
    }

    /**
     * v is the row view whose tag holds its MessageViewHolder. The row and the MessageInfo change
     * only if updateReadByMessageId reports success, so a failed write leaves the message shown as
     * unread.
     */
    protected void markAsRead(View v, View clickedView, int position)
    {
      MessageViewHolder holder = (MessageViewHolder)v.getTag();
      MessageInfo message = this.messages.get(position);
      if (this.activity.messageStore.updateReadByMessageId(message.getMessageId(), 1))
      {
        holder.readStatusView.setBackgroundColor(this.activity.getResources().getColor(R.color.Grey));
        message.setIsRead(1);
        // Hidden but not gone, so the count badge keeps its space in the layout.
        holder.countLayout.setVisibility(View.INVISIBLE);
      }
    }
    
    public void setMessages(List<MessageInfo> messages)
    {
      this.messages = messages;
    }
    
    @Override
	public int getCount()
    {
      return this.messages.size();
    }

    @Override
	public Object getItem(int position)
    {
      // Returns null for every position; the data is reached through getMessages instead.
      return null;
    }

    @Override
	public long getItemId(int position)
    {
      // The position doubles as the id.
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
      MessageViewHolder holder;
      if (convertView == null)
      {
        convertView = LayoutInflater.from(this.context).inflate(R.layout.xunta_helper_msg_list_item, parent, false);
        holder = new MessageViewHolder();
        holder.leftLayout = ((RelativeLayout)convertView.findViewById(R.id.msg_list_item_left_layout));
        holder.rightLayout = ((RelativeLayout)convertView.findViewById(R.id.msg_list_item_right));
        holder.readStatusView = ((TextView)convertView.findViewById(R.id.item_right_txt));
        holder.countLayout = ((RelativeLayout)convertView.findViewById(R.id.msg_count_layout));
        holder.detailView = ((MarqueeTextView)convertView.findViewById(R.id.msg_detail));
        holder.titleView = ((MarqueeTextView)convertView.findViewById(R.id.msg_title));
        holder.timeView = ((TextView)convertView.findViewById(R.id.msg_send_time));
        convertView.setTag(holder);
      }
      else
      {
        holder = (MessageViewHolder)convertView.getTag();
      }
      MessageInfo message = this.messages.get(position);
      // The message title goes into detailView, while titleView always shows the same fixed
      // heading.
      holder.detailView.setText(message.getTitle());
      holder.titleView.setText("寻Ta");
      holder.timeView.setText(formatDate(message.getDate()));
      // A read flag other than 0 or 1 leaves the badge and colour that a recycled row had from its
      // previous message.
      if (message.getIsRead() == 0)
      {
        holder.countLayout.setVisibility(View.VISIBLE);
        holder.readStatusView.setBackgroundColor(this.activity.getResources().getColor(R.color.Red));
      }
      else if (message.getIsRead() == 1)
      {
        holder.countLayout.setVisibility(View.INVISIBLE);
        holder.readStatusView.setBackgroundColor(this.activity.getResources().getColor(R.color.Grey));
      }
      holder.leftLayout.setOnClickListener(new MessageItemClickListener(this, message, position));
      // convertView is passed so that markAsRead can reach this row's holder through its tag.
      holder.readStatusView.setOnClickListener(new MessageReadClickListener(this, message, convertView, position));
      return convertView;
    }
}
