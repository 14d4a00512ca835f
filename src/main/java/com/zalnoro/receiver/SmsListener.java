/*
 * Callback that receives the context and raw extras of each incoming SMS broadcast.
 */
package com.zalnoro.receiver;

import android.content.Context;
import android.os.Bundle;

/**
 * 短信接收时需要执行的方法
 */
public interface SmsListener {
    public void onSmsReceived(Context context, Bundle extras);
}
