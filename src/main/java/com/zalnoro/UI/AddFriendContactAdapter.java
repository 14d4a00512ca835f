/*
 * Backs the contact search list on the add-friend screen. Each row shows one entry of the
 * activity's searchResultList, which is a map with "phone" and "name" keys, and the part of the
 * phone that matches the activity's searchText is coloured red. The adapter keeps no data of its
 * own. ContactFilter refills searchResultList and searchText, then notifies this adapter, so
 * getCount, getItem and getView read the shared list again. Rows are recycled through an
 * AddFriendContactViewHolder stored as the row's tag.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.cn21.where.android.R;

import java.util.HashMap;

class AddFriendContactAdapter extends BaseAdapter implements Filterable
{
	final AddFriendActivity activity;
	
	private Context context = null;
	
	/**
	 * Created lazily by getFilter and then reused, so one ContactFilter serves every filtering
	 * request.
	 */
	ContactFilter filter = null;
	
	public AddFriendContactAdapter(AddFriendActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

    // colours the first occurrence of highLightStr in red
    private SpannableString highlightMatch(String str, String highLightStr)
    {
      SpannableString spannable = new SpannableString(str);
      // The span runs from the match start to start + length. For example, "13812345678" with "123" gives 3 to 6. An
      // empty search text gives an empty span at 0.
      int start = str.indexOf(highLightStr);
      if (start != -1)
      {
        try
        {
          spannable.setSpan(new ForegroundColorSpan(Color.RED), start, highLightStr.length() + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      return spannable;
    }

    @Override
    public int getCount()
    {
      return this.activity.searchResultList.size();
    }

    @Override
	public Filter getFilter()
    {
      if (this.filter == null)
        this.filter = new ContactFilter(this);
      return this.filter;
    }

    @Override
	public Object getItem(int position)
    {
      return this.activity.searchResultList.get(position);
    }

    @Override
	public long getItemId(int position)
    {
      // The row position doubles as the id, so an id only stays valid until ContactFilter refills
      // the list.
      return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent)
    {
      AddFriendContactViewHolder holder;
      // A null convertView means there is no recycled row. In that case a row is inflated and its
      // two TextViews are cached in a holder on the view tag; otherwise the cached holder is
      // reused and findViewById is skipped.
      if (convertView == null)
      {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // it to the ListView to add the row.
        convertView = LayoutInflater.from(this.context).inflate(R.layout.addfriend_contact_list_item, parent, false);
        holder = new AddFriendContactViewHolder(this);
        holder.phoneView = ((TextView)convertView.findViewById(R.id.add_friend_contact_item_phone));
        holder.nameView = ((TextView)convertView.findViewById(R.id.add_friend_contact_item_name));
        convertView.setTag(holder);
      }
      else
      {
        holder = (AddFriendContactViewHolder)convertView.getTag();
      }
      HashMap<String, String> contact = this.activity.searchResultList.get(position);
      String phone = contact.get("phone");
      String name = contact.get("name");
      // Only the phone is highlighted. The name is shown as plain text, even when the search text
      // matched the name.
      holder.phoneView.setText(highlightMatch(phone, this.activity.searchText));
      holder.nameView.setText(name);
      return convertView;
    }
}
