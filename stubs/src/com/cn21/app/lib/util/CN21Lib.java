// Stand-in for the vendor library's 3DES helper (com.cn21.app.lib.util.CN21Lib): it has no decoder.
package com.cn21.app.lib.util;

import android.content.Context;

public class CN21Lib {
	public CN21Lib(Context context) {
	}

	public byte[] decryptBy3D(byte[] data, byte[] key) throws Exception {
		throw new Exception("no 3DES decoder in this build");
	}
}
