/*
 * Handles the keyboard done action on the nickname field. Blank input shows a prompt, and a
 * changed name opens the rename confirmation.
 */
package com.zalnoro.UI;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class NicknameEditorActionListener implements TextView.OnEditorActionListener 
{
	final FriendSetActivity activity;
	NicknameEditorActionListener(FriendSetActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{   
			if(activity.nickNameEdit.getText().toString().trim().equals(""))
				Toast.makeText(activity, "请输入好友昵称", Toast.LENGTH_LONG).show();
			else if(!activity.originalNickName.equals(activity.nickNameEdit.getText().toString()))
				activity.showConfirmRenameDialog();
        } 
		// Returns false so the default editor action still runs.
		return false;
	}
}
