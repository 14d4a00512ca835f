/*
 * List adapter for PopupMenu rows. Each item is a map whose "img" entry is an Integer drawable
 * resource and whose "title" entry is a String. getView reuses recycled rows through a
 * MenuItemHolder stored as a view tag, so the id lookups happen only when a row is first inflated.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cn21.where.android.R;

import java.util.ArrayList;
import java.util.HashMap;

class MenuAdapter extends BaseAdapter {
	final  PopupMenu owner;
    public MenuAdapter(PopupMenu menu,Context context) {
		owner = menu;
		this.inflater = LayoutInflater.from(context);
	}
	/**
	 * Must be set through setItems before the list calls getCount.
	 */
	ArrayList<HashMap<String, Object>> items = null;
	
    public void setItems(ArrayList<HashMap<String, Object>> items)
    {
    	this.items = items;
    }

    private LayoutInflater inflater;
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemHolder holder;


         
        if (convertView == null) {  
            holder = new MenuItemHolder();  
            convertView = this.inflater.inflate(R.layout.popup_menu_listitem, null);
            
            holder.icon =  ((ImageView)convertView.findViewById(R.id.popup_menu_item_img));  
            holder.title = ((TextView)convertView.findViewById(R.id.popup_menu_item)); 
            
            // The holder is stored under the R.id.HOLDER_TAG key, so the recycled branch must read
            // it back with the same key.
            convertView.setTag(R.id.HOLDER_TAG, holder);  
        }else {   
            holder = (MenuItemHolder)convertView.getTag(R.id.HOLDER_TAG);  
        }  
        if (this.items != null) {
        	// The icon resource is applied as the view's background rather than as its image
        	// source.
        	holder.icon.setBackgroundResource((Integer)this.items.get(position).get("img"));
        	holder.title.setText((String)this.items.get(position).get("title"));
        }
        

		return convertView;
	}

}
