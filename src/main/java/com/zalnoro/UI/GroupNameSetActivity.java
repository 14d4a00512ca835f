/*
 * Edits a group name and returns it to the caller. The field is prefilled from the
 * add_group_group_name extra. Saving returns the text under the same key with RESULT_OK, while the
 * back button or system back return RESULT_CANCELED. Both exits first hide the soft keyboard, when
 * a focused view has a window token.
 */
package com.zalnoro.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.cn21.where.android.R;

/**
 * 分组设置-新建分组
 *
 */
public class GroupNameSetActivity extends UmengActivity {

	EditText groupNameEdit;
	Button commitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_set_name_main);
		
		initViews();
	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		groupNameEdit = (EditText) findViewById(R.id.group_name);
		commitButton = (Button) findViewById(R.id.commit_button);

		findViewById(R.id.back).setOnClickListener(
				new GroupNameSetBackClickListener(this));
		commitButton.setOnClickListener(new GroupNameSetSaveClickListener(this));

		// 获取intent传值，初始化群组名称
		Intent intent = getIntent();
		if (intent != null) {
			String oldName = intent
					.getStringExtra("add_group_group_name");

			// A whitespace-only name leaves the field empty. Otherwise the cursor goes to the end,
			// so for a 6-character name the selection is set to 6.
			if (TextUtils.isEmpty(oldName.trim()) == false) {

				groupNameEdit.setText(oldName);
				groupNameEdit.setSelection(oldName.length());
			}
		}
	}

	final void cancelAndFinish() {
		if (getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		Intent returnIntent = new Intent();
		this.setResult(Activity.RESULT_CANCELED, returnIntent);
		this.closePage();
	}

	/**
	 * The text is returned exactly as typed, with no trimming and no check for an empty value.
	 */
	final void commitAndFinish() {
		if (getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		Intent returnIntent = new Intent();
		returnIntent.putExtra("add_group_group_name", groupNameEdit.getText()
				.toString());
		this.setResult(Activity.RESULT_OK, returnIntent);
		this.closePage();
	}

	@Override
	public void onBackPressed() {
		// System back behaves like the back button: the result is canceled and no name is
		// returned.
		cancelAndFinish();
	}

}
