// Stand-in for the push SDK's reply listener interface (com.cn21.push.inter.ResponeListener).
package com.cn21.push.inter;

public interface ResponeListener {
	void onCallBack(String data);
}
