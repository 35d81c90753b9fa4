/*
 * Fills two TextViews from the "name" and "address" extras of the starting Intent. A missing extra
 * gives null, which setText shows as empty text.
 */
package com.synotra.seed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the name and address that querydata passes for the tapped row.
 */
public class Detail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		
		// 获取传值内容
		Intent intent = getIntent();
		((TextView) findViewById(R.id.detail_name)).setText(intent.getStringExtra("name"));
		((TextView) findViewById(R.id.detail_address)).setText(intent.getStringExtra("address"));
	}
}
