// Stand-in for the push SDK's message listener interface (com.cn21.push.inter.PushListener).
package com.cn21.push.inter;

public interface PushListener {
	void onPushResponse(long pushType, String data);
}
