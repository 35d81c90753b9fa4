/*
 * ProgressDialog that adds no behaviour; createDialog is a static factory that does the same as
 * the constructor.
 */
package com.synotra.data;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度对话框，显示传入的提示信息
 */
public class CustomProgressDialog extends ProgressDialog
{
	public CustomProgressDialog(Context context) {
		super(context);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}
}
