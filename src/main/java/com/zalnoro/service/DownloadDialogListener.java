/*
 * Positive-button handler for the manual-install dialog; its click adds nothing beyond the
 * dialog's own dismissal.
 */
package com.zalnoro.service;

import android.content.DialogInterface;

class DownloadDialogListener implements DialogInterface.OnClickListener {
	
	final DownloadService service;
	
	DownloadDialogListener(DownloadService service){
		this.service = service;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
