/*
 * A dropdown popup that lists the given item maps through a MenuAdapter. The constructor only
 * stores the context, items and click listener. Each show call inflates a fresh layout, wires the
 * list to the adapter and listener, then sizes, configures and displays the window under the
 * anchor. OutsideTouchListener measures the menuView found during show, so it cannot act before
 * show has run.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.cn21.where.android.R;

import com.zalnoro.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PopupMenu extends PopupWindow{
	ArrayList<HashMap<String, Object>> items = null;
	ListView listView;
	RelativeLayout menuView;
	RelativeLayout contentView;
	MenuAdapter adapter;
	AdapterView.OnItemClickListener itemClickListener;
	Context context;
	
	/**
	 * Zero means use FILL_PARENT; see computeWidth and computeHeight.
	 */
	int width = 0;
	int height = 0;
	
	public PopupMenu(Context context, ArrayList<HashMap<String, Object>> items, AdapterView.OnItemClickListener itemClickListener){
		this.context = context;
		this.items = items;
		this.adapter = new MenuAdapter(this, context);
		this.itemClickListener = itemClickListener;
	}
	
	private int computeWidth(){
		return this.width != 0 ? this.width : ViewGroup.LayoutParams.FILL_PARENT;
	}
	
	private int computeHeight(){
		return this.height != 0 ? this.height : ViewGroup.LayoutParams.FILL_PARENT;
	}

	public void show(View anchor){
		// Inflated anew on every call, so views from a previous show are replaced.
		contentView = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.popup_menu_list, null );  
		listView = (ListView) contentView.findViewById(R.id.popup_menu_listview);
		menuView = (RelativeLayout) contentView.findViewById(R.id.popup_menu_view);
		//为列表添加点击事件
		listView.setOnItemClickListener(itemClickListener);
		adapter.setItems(items);
		listView.setAdapter(adapter);
		
		setOnDismissListener(new PopupDismissListener(this));
        
        setContentView(contentView);
        setFocusable(true);
        setWidth(computeWidth());
        setHeight(computeHeight());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new OutsideTouchListener(this));
        setBackgroundDrawable(new BitmapDrawable());
        // The negative y offset, DisplayUtil.dip2px(context, 6.0F), raises the popup by that many
        // pixels so it overlaps the anchor's bottom edge.
        showAsDropDown(anchor, 0,-DisplayUtil.dip2px(context, 6.0F));
        update();
	}
}
