/*
 * List adapter that draws each group as a row with an icon, the group name, a member count and the
 * members' names separated by spaces. GroupLoadTask builds it with the loaded groups. getView
 * recycles rows by storing their child views in a GroupViewHolder kept as the row's tag. getItem
 * returns null and getItemId returns 0, so the row data can only be reached through getGroups.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.Group;

import java.util.ArrayList;

class GroupAdapter extends BaseAdapter {

	Context context;
	ArrayList<Group> groups;

	final GroupActivity activity;

	public GroupAdapter(GroupActivity activity, Context context,
			ArrayList groups) {
		super();
		this.activity = activity;
		this.context = context;
		this.groups = groups;
	}

	public ArrayList<Group> getGroups() {
		return groups;
	}

	public void setGroups(ArrayList<Group> groups) {
		this.groups = groups;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holderView = null;
		// Indexes the list directly, relying on getCount to keep position below its size.
		Group group = groups.get(position);

		// On first use the row is inflated and its views are cached; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_list_item, null);
			holderView = new GroupViewHolder(this);
			holderView.icon = (ImageView) convertView.findViewById(R.id.image);
			holderView.name = (TextView) convertView.findViewById(R.id.name);
			holderView.count = (TextView) convertView
					.findViewById(R.id.CareCount);
			holderView.careNames = (TextView) convertView
					.findViewById(R.id.CareName);
			convertView.setTag(holderView);
		} else
			holderView = (GroupViewHolder) convertView.getTag();

		// Every type, known or unknown, gets the same default icon.
		switch (group.getType()) {
		case 0:
			holderView.icon.setBackgroundResource(R.drawable.group_default);
			break;
		case 1:
			holderView.icon.setBackgroundResource(R.drawable.group_default);
			break;
		case 2:
			holderView.icon.setBackgroundResource(R.drawable.group_default);
			break;
		default:
			holderView.icon.setBackgroundResource(R.drawable.group_default);
			break;
		}
		holderView.name.setText(group.getName());
		// For example, three members give "(3人)" and a null member list gives "(0人)".
		holderView.count.setText("(" + ((group.getGroupCares() != null) ? group.getGroupCares().size() : 0) + "人)");
		StringBuffer sb = new StringBuffer();
		if (group.getGroupCares() != null) {
			for (CareforGroup care : group.getGroupCares()) {
				// The nickname is used unless it is null, in which case the name is used; an empty
				// nickname is still used. Members A and B give "A B " with a trailing space.
				sb.append(care.getNickname() == null ? care.getName() : care
						.getNickname());
				sb.append(" ");
			}
		}

		holderView.careNames.setText(sb.toString());

		return convertView;
	}

}
