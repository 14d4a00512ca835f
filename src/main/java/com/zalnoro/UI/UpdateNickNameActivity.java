/*
 * Screen for editing the user's nickname. initViews wires the commit and back buttons and
 * pre-fills the field from the "user" extra. checkAndSubmit validates the input before
 * requestUpdate runs an UpdateNickNameTask with the trimmed text. finishWithResult hands
 * updateSucceeded and nickName back to the caller, including on back press.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.bean.User;
import com.zalnoro.util.NetworkUtils;

import java.util.HashMap;

public class UpdateNickNameActivity extends UmengActivity{
	
	Button commitButton;
	EditText nickEdit;
	ImageView backButton;
	/**
	 * Holds the value shown on entry; checkAndSubmit compares the input against it to detect an
	 * unchanged edit, and finishWithResult returns it.
	 */
	String nickName;

	private UpdateNickNameTask updateTask;
	/**
	 * Sent back to the caller as the "isUpdateSuccessed" extra; it starts as false.
	 */
	boolean updateSucceeded = false;


	private void initViews(){
		commitButton  = (Button)findViewById(R.id.commit_button);
		nickEdit = (EditText)findViewById(R.id.input_edit);
		commitButton.setOnClickListener(new UpdateNickNameCommitListener(this));
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(new UpdateNickNameBackListener(this));

		Intent intent = getIntent();
		// Without extras, nickName stays null and the field is left empty.
		if(intent == null || intent.getExtras() == null) return;
		User user = intent.getParcelableExtra("user");
		if(user != null){
			// fall back to the account name when no nickname is set
			if(user.getNick_name() != null && !user.getNick_name().equals(""))
				nickName = user.getNick_name();
			else
				nickName = user.getName();
			
			nickEdit.setText(nickName);	
			// Puts the cursor at the end of the pre-filled text.
			nickEdit.setSelection(nickName.length());
		}
		
	}

	final void checkAndSubmit(){

		String nickString = nickEdit.getText().toString();

		// The checks run in order (empty, network, unchanged, then submit), and only the first
		// failing check shows its toast; input that is only whitespace counts as empty.
		if(TextUtils.isEmpty(nickString.trim())){
			Toast.makeText(this, "\u6635\u79f0\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
		}else if(!NetworkUtils.isNetworkAvailable(this)){
			Toast.makeText(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e\u662f\u5426\u6b63\u786e", Toast.LENGTH_SHORT).show();
		}else if(nickName.equals(nickString)){
			Toast.makeText(this, "\u6635\u79f0\u6ca1\u6709\u4fee\u6539", Toast.LENGTH_SHORT).show();
		}else{
			requestUpdate();
		}
	}

	private void requestUpdate(){

		String nickNameString = nickEdit.getText().toString();
		updateTask = new UpdateNickNameTask(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("nickname", nickNameString.trim());
		updateTask.execute(new HashMap[]{params});
	}

	final void finishWithResult(){
		Intent intent = new Intent();
		intent.putExtra("isUpdateSuccessed", updateSucceeded);
		intent.putExtra("nickName", nickName);
		setResult(RESULT_OK, intent);
		closeWithAnimation();
	}

	/**
	 * Back always finishes with RESULT_OK and the success flag rather than cancelling.
	 */
	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.update_nick_name_layout);
		initViews();
	}

}
