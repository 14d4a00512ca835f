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

/**
 * Backs the helper screen's swipe list with MessageInfo rows. Read state 0 means unread and 1
 * means read.
 */
public class MessageListAdapter extends BaseAdapter{

    private Context context = null;

    private List<MessageInfo> messages;
    
    SwipeListView listView;
    
    final XuntaHelperActivity activity;

    public MessageListAdapter(XuntaHelperActivity activity, Context paramContext, List paramList, SwipeListView listView)
    {
    	this.activity = activity;
      this.context = paramContext;
      this.messages = paramList;
      this.listView = listView;
    }

    private CharSequence formatDate(long paramLong)
    {
      return ShortTimeFormat.formatTime(paramLong);
    }
    
    public List<MessageInfo> getMessages()
    {
    	return messages;
    }

    /**
     * Changes the row and the MessageInfo only when the store reports success; otherwise both stay
     * as they were. v must be a row whose tag is a MessageViewHolder.
     */
    protected void markAsRead(View v, View view0, int position)
    {
      MessageViewHolder localeMessageViewHolder = (MessageViewHolder)v.getTag();
      MessageInfo localMessage = this.messages.get(position);
      if (this.activity.messageStore.updateReadByMessageId(localMessage.getMessageId(), 1))
      {
        localeMessageViewHolder.readStatusView.setBackgroundColor(this.activity.getResources().getColor(R.color.Grey));
        localMessage.setIsRead(1);
        // Hidden but not gone, so the count badge keeps its space in the layout.
        localeMessageViewHolder.countLayout.setVisibility(View.INVISIBLE);
      }
    }
    
    /**
     * Only swaps the list reference, with no notify, so callers must refresh the view themselves.
     */
    public void setMessages(List<MessageInfo> paramList)
    {
      this.messages = paramList;
    }
    
    @Override
	public int getCount()
    {
      return this.messages.size();
    }

    @Override
	public Object getItem(int paramInt)
    {
      return null;
    }

    @Override
	public long getItemId(int paramInt)
    {
      // Row ids are positions, so an id does not follow its message when the list changes.
      return paramInt;
    }

    @Override
    public View getView(final int position, View paramView, ViewGroup paramViewGroup)
    {
      MessageViewHolder localMessageViewHolder;
      // Child views are looked up once per inflated row and cached in the tag; a recycled row
      // reuses them.
      if (paramView == null)
      {
        paramView = LayoutInflater.from(this.context).inflate(R.layout.xunta_helper_msg_list_item, paramViewGroup, false);
        localMessageViewHolder = new MessageViewHolder();
        localMessageViewHolder.leftLayout = ((RelativeLayout)paramView.findViewById(R.id.msg_list_item_left_layout));
        localMessageViewHolder.rightLayout = ((RelativeLayout)paramView.findViewById(R.id.msg_list_item_right));
        localMessageViewHolder.readStatusView = ((TextView)paramView.findViewById(R.id.item_right_txt));
        localMessageViewHolder.countLayout = ((RelativeLayout)paramView.findViewById(R.id.msg_count_layout));
        localMessageViewHolder.detailView = ((MarqueeTextView)paramView.findViewById(R.id.msg_detail));
        localMessageViewHolder.titleView = ((MarqueeTextView)paramView.findViewById(R.id.msg_title));
        localMessageViewHolder.timeView = ((TextView)paramView.findViewById(R.id.msg_send_time));
        paramView.setTag(localMessageViewHolder);
      }
      else
      {
        localMessageViewHolder = (MessageViewHolder)paramView.getTag();
      }
      MessageInfo localMessage = this.messages.get(position);
      localMessageViewHolder.detailView.setText(localMessage.getTitle());
      // Every row gets the same fixed title.
      localMessageViewHolder.titleView.setText("寻Ta");
      localMessageViewHolder.timeView.setText(formatDate(localMessage.getDate()));
      // A read value other than 0 or 1 leaves the badge and colour as they were from the row's
      // previous binding.
      if (localMessage.getIsRead() == 0)
      {
        localMessageViewHolder.countLayout.setVisibility(View.VISIBLE);
        localMessageViewHolder.readStatusView.setBackgroundColor(this.activity.getResources().getColor(R.color.Red));
      }
      else if (localMessage.getIsRead() == 1)
      {
        localMessageViewHolder.countLayout.setVisibility(View.INVISIBLE);
        localMessageViewHolder.readStatusView.setBackgroundColor(this.activity.getResources().getColor(R.color.Grey));
      }
      // Listeners are rebuilt on each bind so they hold this row's message and position, not those
      // of the row the view was recycled from.
      localMessageViewHolder.leftLayout.setOnClickListener(new MessageItemClickListener(this, localMessage, position));
      localMessageViewHolder.readStatusView.setOnClickListener(new MessageReadClickListener(this, localMessage, paramView, position));
      return paramView;
    }
}
