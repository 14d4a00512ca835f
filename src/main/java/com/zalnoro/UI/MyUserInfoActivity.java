/*
 * Shows the signed-in user's profile (nickname, phone and avatar) from a User passed in the intent
 * under "user". From here the user can open a nickname editor or a logout confirmation. The editor
 * starts with request code 1, and a successful edit updates both the label and the held User and
 * sets a flag. The hardware back key returns RESULT_OK to the caller with the current nickname and
 * that flag.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.ConfirmDialog;
import com.zalnoro.bean.User;
import com.zalnoro.util.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 个人信息
 */
public class MyUserInfoActivity extends UmengActivity {
	User user;
	RelativeLayout nickNameLayout,exitLayout;
	ImageView backButton,avatarView;
	TextView userNameView,phoneView;
	com.zalnoro.CustomView.ConfirmDialog confirmDialog;
	private DisplayImageOptions displayOptions;
	/**
	 * Becomes true only after the nickname editor reports a successful save; returned to the
	 * caller in finishWithResult.
	 */
	private Boolean nameUpdated = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_layout);
		Intent intent = this.getIntent();
		// Without extras the user stays null, so the profile fields are left blank and the
		// nickname editor is not opened.
		if (intent != null && intent.getExtras() != null)
			user = intent.getParcelableExtra("user");
		//头像
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.avatar_friend_default)
				.showImageForEmptyUri(R.drawable.avatar_friend_default).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.NONE)
				.displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(this,19.0f)))
				.build();
		// The image options must exist before initViews, which uses them to load the avatar. The
		// avatar is drawn rounded by 19 dp, shows the default avatar while loading or for an empty
		// URI, and is cached in memory and on disk.
		this.initViews();
	}

	private String getValidPhone(User user) {
		// Returns the stored number only when it is exactly 11 digits; null, a 10-character value,
		// or an 11-character value starting with "+" all give an empty string.
		if (user == null || user.getMdn() == null || user.getMdn().length() != 11
				|| !(TextUtils.isDigitsOnly(user.getMdn())))
			return "";
		return user.getMdn();
	}

	private void initViews() {
		nickNameLayout = (RelativeLayout) this.findViewById(R.id.nick_name_layout);
		exitLayout = (RelativeLayout) this.findViewById(R.id.exit_layout);
		backButton = (ImageView) this.findViewById(R.id.back);
		userNameView=  (TextView) this.findViewById(R.id.user_name);
		phoneView = (TextView) this.findViewById(R.id.phone);
		avatarView = (ImageView) this.findViewById(R.id.avater_img);
		if(user != null)
		{
			// Falls back to the plain name when the nickname is null or empty.
			userNameView.setText(user.getNick_name()!=null&&!user.getNick_name().equals("")?user.getNick_name():user.getName());
			phoneView.setText(getValidPhone(user));
			//头像
			String avaUrl = user.getUserIconUrl2() != null && !user.getUserIconUrl2().equals("") ? 
					user.getUserIconUrl2():user.getUserIconUrl1();
			// The second icon URL is preferred; the first is used only when the second is null or
			// empty.
			ImageLoader.getInstance()
					.displayImage(avaUrl, avatarView, displayOptions);
		}
		
		backButton.setOnClickListener(new UserInfoBackClickListener(this ));
		nickNameLayout.setOnClickListener(new NickNameEditClickListener(this));
		exitLayout.setOnClickListener(new ChangePhoneClickListener(this));
	}

	/**
	 * 注销
	 */
	final void showLogoutDialog() {
		// Built anew on each call, with the logout and cancel listeners passed alongside the two
		// button labels.
		confirmDialog = new ConfirmDialog(
				this,
				R.style.Theme_ShareDialog,
				"确认退出当前帐号？",
				null,
				"是",
				"否",
				new LogoutClickListener(this),
				new CancelDialogClickListener(
						MyUserInfoActivity.this));
		confirmDialog.show();
	}

	/**
	 * 更改用户昵称
	 */
	final void openNickNameEditor()
	{
		if(user != null) {
			Intent intent = new Intent(this, UpdateNickNameActivity.class);
			intent.putExtra("user", user);
			// Request code 1 is what onActivityResult matches when the editor returns.
			this.startActivityForResult(intent, 1);
		}
	}

	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("nickname", user != null ? user.getNick_name() : null);
		intent.putExtra("isUpdateSuccessed",nameUpdated);
		// The caller receives the current nickname and whether it changed.
		this.setResult(RESULT_OK, intent);
		exitActivity();
	}

	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		// Accepts the change only when the editor reports success and supplies a nickname. Both
		// the label and the held User are updated, so finishWithResult returns the new name.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Boolean isUpdateSuccessed = data.getBooleanExtra(
					"isUpdateSuccessed", false);
			String savedNickName = data.getStringExtra("nickName");
			if (isUpdateSuccessed && savedNickName != null) {
				this.userNameView.setText(savedNickName);
				user.setNick_name(savedNickName);
				nameUpdated = isUpdateSuccessed;
			}
		}
	}

	/**
	 * "物理回退键触发事件"
	 */
	public void onBackPressed() {
		// Back always ends with RESULT_OK carrying the current nickname and change flag, never a
		// cancelled result.
		finishWithResult();
	}
}
