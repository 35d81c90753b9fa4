/*
 * Bmob row pairing a name with an address. The field names are the keys rows are stored, filtered
 * and ordered under, so renaming one breaks saved rows and queries.
 */
package com.synotra.data;

import cn.bmob.v3.BmobObject;

/**
 * Bmob row that querydata searches by name; address is the BT address Detail shows.
 */
public class seed extends BmobObject
{
	private String name;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
