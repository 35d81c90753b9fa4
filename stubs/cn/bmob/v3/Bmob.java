/*
 * Stand-in for the Bmob cloud SDK (not served by any registry here): rows are kept on the device
 * by BmobObject and BmobQuery, so no app id or key is checked.
 */
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

	public static void initialize(Context context, String appId) {
	}
}
