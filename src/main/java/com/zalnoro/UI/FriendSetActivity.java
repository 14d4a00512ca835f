/*
 * Lets the user rename or delete a friend passed under "FriendOne". The back button and system
 * back both run saveNickName. It rejects a blank name, asks for confirmation when the text has
 * changed, and otherwise finishes with deleteFlag false. The delete button opens its own
 * confirmation dialog. finishWithResult returns result code 2 with the delete flag and the friend,
 * which FriendMapActivity checks for request code 2.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.ConfirmDialog;
import com.zalnoro.bean.Care;
import com.zalnoro.util.Logger;

/**
 * 好友设置界面
 * 
 *
 */
public class FriendSetActivity extends UmengActivity implements View.OnClickListener {
	EditText nickNameEdit;
	final String tag = FriendSetActivity.class.getName();
	Care friend;
	/**
	 * Starts empty so the comparison in saveNickName works even when no friend was passed.
	 */
	String originalNickName = "";
	FriendSetSubmitTask holder;

	/**
	 * Replaced by each dialog shown, so it refers to the most recent rename or delete
	 * confirmation.
	 */
	ConfirmDialog confirmDialog;

	private void initViews() {
		nickNameEdit = (EditText) findViewById(R.id.nickName);

		// Without a friend the field stays empty and no editor listener is set, but the back and
		// delete buttons are still wired below.
		if (friend != null) {
			Logger.logInfo(tag, friend.toString());
			// Kept to detect whether the user changed the name before asking for confirmation.
			originalNickName = friend.getNickName();
			nickNameEdit.setText(friend.getNickName());
			// 光标停留在文字的最后
			nickNameEdit.setSelection(nickNameEdit.getText().toString()
					.length());

			((TextView) findViewById(R.id.Mdn)).setText(friend.getCareMdn());

			// 给编辑昵称添加键盘事件，监听键盘的完成按钮
			TextView.OnEditorActionListener onEditorActionListener = new NicknameEditorActionListener(this);

			// 给编辑框设置事件监听
			nickNameEdit.setOnEditorActionListener(onEditorActionListener);
		}
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.delete_but).setOnClickListener(this);
	}

	/**
	 * The result is set before closing, so it reaches the caller. The keyboard is hidden only when
	 * a focused view with a window token exists, which avoids a null dereference.
	 */
	final void finishWithResult(boolean deleteFlag) {
		Intent intent = new Intent();
		intent.putExtra("FriendDeleteFlag", deleteFlag);
		intent.putExtra("FriendOne", friend);
		setResult(2, intent);
		if(null!=this.getCurrentFocus() && null!=this.getCurrentFocus().getApplicationWindowToken()){
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus()
							.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		this.closeActivity();
	}

	private void saveNickName() {
		// The trimmed text only decides emptiness. A whitespace-only name shows the toast and
		// keeps the screen open.
		String nickname = nickNameEdit.getText().toString().trim();
		if (!nickname.equals("")) {
			// The comparison uses the untrimmed text. With original "ab", typing "ab " passes the
			// empty check, differs here and shows the rename dialog.
			if (!this.originalNickName.equals(nickNameEdit.getText()
					.toString())) {
				this.showConfirmRenameDialog();
			} else {
				finishWithResult(false);
			}
		} else {
			Toast.makeText(this, "请输入好友昵称", Toast.LENGTH_LONG).show();
		}

	}

	final void showConfirmRenameDialog(){
		// Both dialogs pass null as the fourth argument. "是" runs the save listener and "否" runs
		// the cancel listener.
		this.confirmDialog = new ConfirmDialog(this, R.style.Theme_ShareDialog, "确认修改好友昵称？",
				null, "是", "否", new FriendSetSaveClickListener(this), new FriendSetCancelClickListener(this));
		this.confirmDialog.show();
	}

	private void showConfirmDeleteDialog(){
		this.confirmDialog = new ConfirmDialog(this, R.style.Theme_ShareDialog, "确认删除该好友？",
				null, "是", "否", new FriendSetDeleteClickListener(this), new FriendSetDismissClickListener(this));
		this.confirmDialog.show();
	}

	@Override
	public void onBackPressed() {
		// System back goes through the same validation as the back button instead of finishing
		// directly.
		saveNickName();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:// 保存好友昵称并返回
				saveNickName();
				break;
			case R.id.delete_but:// 删除好友按钮
				showConfirmDeleteDialog();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_set_main);

		// Same restore order as the other friend screens: intent on first launch, bundle on
		// re-creation.
		if (savedInstanceState == null) {
			this.friend = getIntent().getParcelableExtra("FriendOne");
		} else {//若onCreate是从压后台中恢复
			this.friend = savedInstanceState.getParcelable("FriendOne");
		}

		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("FriendOne", this.friend);
	}
	
	
}
