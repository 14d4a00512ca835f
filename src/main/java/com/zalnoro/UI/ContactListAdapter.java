/*
 * List adapter that shows the contact screen's contacts, one inflated row per contact with its
 * name and phone. In group-add mode, rows for contacts flagged by isIsChinaTelcomMobileNumber show
 * a checkbox whose image follows the checked flag and whose click toggles that flag. Outside that
 * mode, such rows show an item button that returns the contact to the screen. Rows whose flag is
 * false hide the checkbox in group mode and the button otherwise.
 */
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

class ContactListAdapter extends BaseAdapter {
    final ContactActivitys contactActivity;
    Context context;
    ArrayList<Contact> contacts;

    /**
     * The list is stored by reference, so changes made to it elsewhere appear once the adapter is
     * notified.
     */
    public ContactListAdapter(ContactActivitys activity , ArrayList contacts, Context context) {
        this.contactActivity = activity;
        this.context = context;
        this.contacts = contacts;
        
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public int getCount() {
        // A null list yields zero rows, so the list view stays empty.
        if (this.contacts == null)
            return 0;
        return this.contacts.size();
    }

    /**
     * getItem always returns null, so callers such as the checked-state scan read contacts through
     * getContacts instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout parameters from the XML are
            // not resolved against the list.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.contact_list_item, null);
            holder = new ContactViewHolder(this);
            holder.nameView = ((TextView) convertView.findViewById(R.id.name));
            holder.phoneView = ((TextView) convertView.findViewById(R.id.phone));
            holder.itemButton = ((Button) convertView.findViewById(R.id.contact_item_but));

            holder.checkBox = ((ImageView) convertView.findViewById(R.id.checkbox));

            // The holder is kept as the row's tag, so a recycled row can skip the findViewById
            // lookups.
            convertView.setTag(holder);
            
            // Both branches bind a row in the same way; a change to one must be mirrored in the
            // other.
            Contact contact = this.contacts.get(position);
            holder.nameView.setText(contact.getName());
            holder.phoneView.setText(contact.getPhone());
            if (contactActivity.isGroupAdd) {
                if (contact.isIsChinaTelcomMobileNumber()) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    if (contact.isIsCheck()) {
                        holder.checkBox.setImageResource(R.drawable.contact_check2);
                    }else{
                        holder.checkBox.setImageResource(R.drawable.contact_check1);
                    }
                    
                    // The checkbox carries its contact as its tag, and ContactCheckClickListener
                    // reads the contact back from there on click.
                    holder.checkBox.setTag(contact);
                    // A new listener is attached on every bind, which replaces the one left behind
                    // by a recycled row.
                    holder.checkBox.setOnClickListener(new ContactCheckClickListener(this));
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
            } else if (contact.isIsChinaTelcomMobileNumber()) {
                // Outside group mode only those numbers get the item button.
                holder.itemButton.setVisibility(View.VISIBLE);
                holder.itemButton.setOnClickListener(new ContactCallClickListener(this, position));
            } else{
                holder.itemButton.setVisibility(View.GONE);
            }
        } else {
            // A recycled row may have shown another contact, so every visible field is set again
            // here.
            holder = (ContactViewHolder) convertView.getTag();
            Contact contact = this.contacts.get(position);
            holder.nameView.setText(contact.getName());
            holder.phoneView.setText(contact.getPhone());
            if (contactActivity.isGroupAdd) {
                if (contact.isIsChinaTelcomMobileNumber()) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    if (contact.isIsCheck()) {
                        holder.checkBox.setImageResource(R.drawable.contact_check2);
                    }else{
                        holder.checkBox.setImageResource(R.drawable.contact_check1);
                    }
                    
                    holder.checkBox.setTag(contact);
                    holder.checkBox.setOnClickListener(new ContactCheckClickListener(this));
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
            } else if (contact.isIsChinaTelcomMobileNumber()) {
                holder.itemButton.setVisibility(View.VISIBLE);
                // The listener captures this position, so a click returns the contact currently
                // bound to the row.
                holder.itemButton.setOnClickListener(new ContactCallClickListener(this, position));
            } else{
                holder.itemButton.setVisibility(View.GONE);
            }
        } 
        return convertView;
    }
}
