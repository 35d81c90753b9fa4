/*
 * Start screen that initialises Bmob, wires two buttons and loads the news list. Search sends the
 * EditText's text, untrimmed and possibly empty, to querydata as the "content" extra; the movie
 * button opens need_movice. The news query has no filter, order or limit. Its callback fills the
 * newlist ListView with an information adapter, or shows a Toast on error.
 */
package com.synotra.seed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.synotra.data.newinformation;

import java.util.List;

/**
 * Start screen: a search field, the movie request button and the news list from Bmob.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which would otherwise find no views.
		setContentView(R.layout.main);
		// 初始化BmobSDK
		Bmob.initialize(this, "YOUR_BMOB_APP_ID");
		
		// 搜索：将输入内容传给查询页面
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Read at click time, so the text typed last is what gets sent.
				String content = ((EditText) findViewById(R.id.et_search)).getText().toString();
				startActivity(new Intent(MainActivity.this, querydata.class).putExtra("content", content));
			}
		});
		// 电影求片
		findViewById(R.id.btn_movie).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, need_movice.class));
			}
		});
		
		// 资讯列表
		new BmobQuery<newinformation>().findObjects(this, new FindListener<newinformation>() {
			// Runs on the main thread, because BmobQuery posts its callback to the main looper, so
			// views may be touched here. An empty list gives an empty ListView.
			@Override
			public void onSuccess(List<newinformation> list) {
				((ListView) findViewById(R.id.newlist)).setAdapter(new information(MainActivity.this, list));
			}

			@Override
			public void onError(int code, String msg) {
				// The code and message are dropped; the user sees only a fixed retry text.
				Toast.makeText(MainActivity.this, "网络错误或服务器异常，请重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
