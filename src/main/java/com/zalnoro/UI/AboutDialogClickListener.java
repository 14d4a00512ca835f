/*
 * Dialog button listener that closes the clicked dialog, whichever button was pressed.
 */
package com.zalnoro.UI;

import android.content.DialogInterface;

class AboutDialogClickListener implements DialogInterface.OnClickListener
{
	final AboutActivity activity;
	
	AboutDialogClickListener(AboutActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
