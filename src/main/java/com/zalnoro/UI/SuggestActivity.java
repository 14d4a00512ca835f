/*
 * Feedback form with four mutually exclusive category options and a text field. selectedIndex
 * holds the chosen option, and selectOption repaints the four check boxes to match it. The submit
 * button runs SuggestSubmitTask only when the text is not blank. Back closes the page.
 */
package com.zalnoro.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.cn21.where.android.R;

public class SuggestActivity extends UmengActivity implements View.OnClickListener{

	final String TAG = SuggestActivity.class.getName();
	
	EditText contentInput;
	/**
	 * Always one of 0 to 3: it starts at 0 and only the four option rows change it.
	 */
	int selectedIndex = 0 ;//0,1,2,3,表示4种选项
	
	private void initViews(){
		contentInput = (EditText) findViewById(R.id.Suggest_content);
		findViewById(R.id.checkLayout1).setOnClickListener(this);
		findViewById(R.id.checkLayout2).setOnClickListener(this);
		findViewById(R.id.checkLayout3).setOnClickListener(this);
		findViewById(R.id.checkLayout4).setOnClickListener(this);
		findViewById(R.id.but).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}
	
	/**
	 * Gives the checked drawable to the box at checkindex and the unchecked one to the other
	 * three, so 2 marks the third box. An index outside 0 to 3 leaves every box as it was.
	 */
	private void selectOption(int checkindex) {
        switch(checkindex){
        case 0:
        	findViewById(R.id.checkbox1).setBackgroundResource(R.drawable.contact_check2);
        	findViewById(R.id.checkbox2).setBackgroundResource(R.drawable.contact_check1);
        	findViewById(R.id.checkbox3).setBackgroundResource(R.drawable.contact_check1);
        	findViewById(R.id.checkbox4).setBackgroundResource(R.drawable.contact_check1);
        	break;
        case 1:
        	findViewById(R.id.checkbox1).setBackgroundResource(R.drawable.contact_check1);
        	findViewById(R.id.checkbox2).setBackgroundResource(R.drawable.contact_check2);
        	findViewById(R.id.checkbox3).setBackgroundResource(R.drawable.contact_check1);
        	findViewById(R.id.checkbox4).setBackgroundResource(R.drawable.contact_check1);
        	break;
        case 2:
        	findViewById(R.id.checkbox1).setBackgroundResource(R.drawable.contact_check1);
        	findViewById(R.id.checkbox2).setBackgroundResource(R.drawable.contact_check1);
        	findViewById(R.id.checkbox3).setBackgroundResource(R.drawable.contact_check2);
        	findViewById(R.id.checkbox4).setBackgroundResource(R.drawable.contact_check1);
        	break;
        case 3:
        	findViewById(R.id.checkbox1).setBackgroundResource(R.drawable.contact_check1);
        	findViewById(R.id.checkbox2).setBackgroundResource(R.drawable.contact_check1);
        	findViewById(R.id.checkbox3).setBackgroundResource(R.drawable.contact_check1);
        	findViewById(R.id.checkbox4).setBackgroundResource(R.drawable.contact_check2);
        	break;
        }
    }
	
	final void goBack(){
		closePage();
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			goBack();
			break;
		case R.id.checkLayout1:
			// Each row stores its index first and then repaints, so selectedIndex and the boxes
			// always agree.
			selectedIndex = 0;
			selectOption(selectedIndex);
			break;
		case R.id.checkLayout2:
			selectedIndex = 1;
			selectOption(selectedIndex);
			break;
		case R.id.checkLayout3:
			selectedIndex = 2;
			selectOption(selectedIndex);
			break;
		case R.id.checkLayout4:
			selectedIndex = 3;
			selectOption(selectedIndex);
			break;
		case R.id.but:
			// Only the text must be non-blank after trimming; a category always exists because
			// selectedIndex has a default.
			if(contentInput.getText().toString()
					.trim().equals("")){
				Toast.makeText(this, "请输入你的宝贵意见", Toast.LENGTH_LONG).show();
				return ;
			}
			new SuggestSubmitTask(this).execute();
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest_main);
		initViews();
		// Draws the boxes for the default index 0, so the screen opens with the first option
		// checked.
		selectOption(selectedIndex);
	}
	

}
