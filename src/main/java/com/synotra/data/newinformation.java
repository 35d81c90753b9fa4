/*
 * One-field Bmob row; the field's name, not the getter, is the key it is stored and read under.
 */
package com.synotra.data;

import cn.bmob.v3.BmobObject;

/**
 * Bmob row of the news list that the information adapter shows.
 */
public class newinformation extends BmobObject
{
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
