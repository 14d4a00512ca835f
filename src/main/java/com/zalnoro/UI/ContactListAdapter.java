package com.zalnoro.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.bean.Contact;

import java.util.ArrayList;

/**
 * Rows bind straight to the Contact objects in the list, so check flags set from rows live on
 * those objects, which is what CheckedStateUpdater reads.
 */
class ContactListAdapter extends BaseAdapter {
    final ContactActivitys contactActivity;
    Context context;
    ArrayList<Contact> contacts;

    /**
     * The list is stored as given; a null list gives a row count of zero.
     */
    public ContactListAdapter(ContactActivitys activity , ArrayList contacts, Context context) {
        this.contactActivity = activity;
        this.context = context;
        this.contacts = contacts;
        
    }

    /**
     * Returns the same list the rows read from.
     */
    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public int getCount() {
        if (this.contacts == null)
            return 0;
        return this.contacts.size();
    }

    public Object getItem(int paramInt) {
        return null;
    }

    public long getItemId(int paramInt) {
        return 0L;
    }

    public View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
        ContactViewHolder localViewHolder;
        if (paramView == null) {
            // Child views are looked up once per inflated row; recycled rows reuse them through
            // the tag.
            paramView = LayoutInflater.from(this.context).inflate(R.layout.contact_list_item, null);
            localViewHolder = new ContactViewHolder(this);
            localViewHolder.nameView = ((TextView) paramView.findViewById(R.id.name));
            localViewHolder.phoneView = ((TextView) paramView.findViewById(R.id.phone));
            localViewHolder.itemButton = ((Button) paramView.findViewById(R.id.contact_item_but));

            localViewHolder.checkBox = ((ImageView) paramView.findViewById(R.id.checkbox));

            paramView.setTag(localViewHolder);
            
            // Both paths bind every field, because a recycled row may still show another contact.
            Contact localContact = this.contacts.get(paramInt);
            localViewHolder.nameView.setText(localContact.getName());
            localViewHolder.phoneView.setText(localContact.getPhone());
            // In group-add mode only isIsChinaTelcomMobileNumber contacts get a checkbox, and its
            // icon always reflects the current flag.
            if (contactActivity.isGroupAdd) {
                if (localContact.isIsChinaTelcomMobileNumber()) {
                    localViewHolder.checkBox.setVisibility(View.VISIBLE);
                    if (localContact.isIsCheck()) {
                        localViewHolder.checkBox.setImageResource(R.drawable.contact_check2);
                    }else{
                        localViewHolder.checkBox.setImageResource(R.drawable.contact_check1);
                    }
                    
                    // The click listener reads the Contact back from this tag, so it toggles the
                    // model object, not a position.
                    localViewHolder.checkBox.setTag(localContact);
                    localViewHolder.checkBox.setOnClickListener(new ContactCheckClickListener(this));
                } else {
                    localViewHolder.checkBox.setVisibility(View.GONE);
                }
            } else if (localContact.isIsChinaTelcomMobileNumber()) {
                // Outside group mode only those numbers get the item button.
                localViewHolder.itemButton.setVisibility(View.VISIBLE);
                // The position is captured now; the click reads contacts at that index later.
                localViewHolder.itemButton.setOnClickListener(new ContactCallClickListener(this, paramInt));
            } else{
                localViewHolder.itemButton.setVisibility(View.GONE);
            }
        } else {
            // Recycled path: the views come from the holder stored when the row was first
            // inflated.
            localViewHolder = (ContactViewHolder) paramView.getTag();
            Contact localContact = this.contacts.get(paramInt);
            localViewHolder.nameView.setText(localContact.getName());
            localViewHolder.phoneView.setText(localContact.getPhone());
            if (contactActivity.isGroupAdd) {
                if (localContact.isIsChinaTelcomMobileNumber()) {
                    localViewHolder.checkBox.setVisibility(View.VISIBLE);
                    if (localContact.isIsCheck()) {
                        localViewHolder.checkBox.setImageResource(R.drawable.contact_check2);
                    }else{
                        localViewHolder.checkBox.setImageResource(R.drawable.contact_check1);
                    }
                    
                    localViewHolder.checkBox.setTag(localContact);
                    localViewHolder.checkBox.setOnClickListener(new ContactCheckClickListener(this));
                } else {
                    localViewHolder.checkBox.setVisibility(View.GONE);
                }
            } else if (localContact.isIsChinaTelcomMobileNumber()) {
                localViewHolder.itemButton.setVisibility(View.VISIBLE);
                localViewHolder.itemButton.setOnClickListener(new ContactCallClickListener(this, paramInt));
            } else{
                localViewHolder.itemButton.setVisibility(View.GONE);
            }
        } 
        return paramView;
    }
}
