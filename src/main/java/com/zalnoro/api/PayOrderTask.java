package com.zalnoro.api;

import android.content.Context;
import android.os.AsyncTask;

/**
 * The order task the recharge tab starts on every creation. Nothing reads its result and billing
 * here is a stand-in, so it does nothing.
 */
public class PayOrderTask extends AsyncTask<Void, Void, Void> {

	public PayOrderTask(Context context) {
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}
}
