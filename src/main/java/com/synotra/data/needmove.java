/*
 * Bmob cloud record with one text field, edit, saved by need_movice.
 */
package com.synotra.data;

import cn.bmob.v3.BmobObject;

public class needmove extends BmobObject
{
	private String edit;

	public String getEdit() {
		return edit;
	}

	public void setEdit(String edit) {
		this.edit = edit;
	}
	
	
}
