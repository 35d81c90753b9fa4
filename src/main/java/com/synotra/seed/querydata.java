/*
 * Activity that searches Bmob seed records whose name contains the text passed in the content
 * extra, and lists their names. onCreate sets the list click handler, reads the extra, and starts
 * an asynchronous query for the 50 most recently updated matches. Only after that does it look up
 * the status texts and the progress bar. The query callbacks set a new adapter, fill in the status
 * texts and hide the bar. Tapping a row opens Detail with that record's name and address. Results
 * live in SeedListAdapter's static list, which both the adapter and the click handler read.
 */
package com.synotra.seed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.synotra.data.seed;
import com.kyview.AdViewInterface;
import com.kyview.AdViewLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class querydata extends Activity implements AdViewInterface{
	/**
	 * 回传信息
	 */
	String content;
	/**
	 * 等待状态
	 */
	ProgressBar progressBar;
	
	/**
	 *搜索状态文本
	 */
	TextView search;
	/**
	 * Static, so one TextView reference is shared by every querydata instance; the query callbacks
	 * write to it.
	 */
	static TextView about;
	
	/**
	 *列表参数
	 */
    ListView resultlist;
    SeedListAdapter resultadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		// The click handler is set before any adapter exists; rows, and so clicks, appear only
		// after onSuccess.
		initListView();
		// 初始化BmobSDK
		Bmob.initialize(this, "YOUR_BMOB_APP_ID");
		
		// 获取传值内容
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        
        //查询内容函数
        queryDatalist();
		
		search = (TextView) findViewById(R.id.TextView01);
		about=(TextView) findViewById(R.id.about_result);
		
		// If the extra is missing, content is null and the concatenation shows the word null.
		search.setText("正在搜索：" + content);
		
		// 获取进度条
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		
		
		// 加载广告
		LinearLayout adLayout = (LinearLayout)findViewById(R.id.advLayout);
		if(adLayout!=null)
		{
			AdViewLayout adViewLayout = new AdViewLayout(this,"YOUR_ADVIEW_KEY"); 
		//设置后就会进入实际的这个类里面来
			adViewLayout.setAdViewInterface(this);
		adLayout.addView(adViewLayout);
			adLayout.invalidate();
		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// onPageStart here is paired with onPageEnd in onPause for Umeng page statistics under
		// this page label.
		MobclickAgent.onPageStart("SplashScreen");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SplashScreen");
	}
	
	/**
	 * 监听ListView点击事件
	 */
	private void initListView() {
		resultlist = (ListView) findViewById(R.id.list);
		resultlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				
			    //点击后将获取的值先保存下来
				seed item = getItem(position);
				String name = item.getName().toString();
				String address = item.getAddress().toString();
				
				//定义Intent并将值传送到下一个Activity,并跳转页面
				Intent Detailintent = new Intent(querydata.this, Detail.class);

				Detailintent.putExtra("name", name);
				Detailintent.putExtra("address", address);

				Detailintent.setClass(querydata.this, Detail.class);
				startActivity(Detailintent);
				
				}
		});
	}

	protected seed getItem(int position) {
		// Valid only after onSuccess has created a SeedListAdapter, because items stays null
		// until then.
		return SeedListAdapter.items.get(position);
	}
	/**
	 * 查询Bmob云url内容
	 */
	private void queryDatalist() {
		BmobQuery<seed> query = new BmobQuery<seed>();
		// The leading minus sorts descending, so the most recently updated seeds come first.
		query.order("-updatedAt");
		query.addWhereContains("name", content); // 查找内容
		// No more than 50 rows come back, so the count shown in about is at most 50.
		query.setLimit(50); //限制条数
		query.findObjects(this, new FindListener<seed>() {

			@Override
			public void onSuccess(List<seed> queryDatalist) {
	
					// A new adapter is built for each result; its constructor replaces the static
					// items list that getItem and the size checks below read.
					resultadapter = new SeedListAdapter(querydata.this, queryDatalist);

					resultlist.setAdapter(resultadapter);
					// An empty result still installs an adapter with no rows and suggests the film
					// request feature instead.
					if (SeedListAdapter.items.size() > 0) {
						search.setText("搜索结果");
				    about.setText("搜索到大约 " + SeedListAdapter.items.size() + " 条BT地址");

					} else {
						
						search.setText("没搜到数据 ？");
						about.setText("别着急，请通过 '电影求片' 功能与我们联系，我们将尽快添加您需要的种子。");
					}
					
					// The progress bar is hidden in both callbacks, so it disappears whether the
					// search succeeds or fails.
					progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onError(int code, String msg) {
				
				search.setText("搜索失败");
				about.setText("网络错误或服务器异常，请重试");
				progressBar.setVisibility(View.GONE);

			}

			});	

		}
	
	
	/**
	 * 结果提示
	 */
	private void showToast(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/* 广告注册接口 */
	@Override
	public void onClickAd() {

		
	}

	@Override
	public void onClosedAd() {
		
		
	}

	@Override
	public void onDisplayAd() {
	}
	
	
	
	
	private static class SeedListAdapter extends BaseAdapter {
		
		/**
		 * Static, so the list is set by the constructor and outlives the adapter;
		 * querydata.getItem reads it without an adapter reference.
		 */
		static List<seed> items;
		LayoutInflater inflater;

		public SeedListAdapter(Context context, List<seed> items) {
			SeedListAdapter.items = items;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder;// 布局
			// Only a fresh row is inflated and has its name view looked up; a recycled row gets
			// the same holder back from its tag.
			if (view == null) {// 初始化
				view = inflater.inflate(R.layout.list_item_bankcard, null);
				viewHolder = new ViewHolder();// 初始化ViewHolder的实例
				viewHolder.tv_bankName = (TextView) view
						.findViewById(R.id.tv_bankName); // 实例化名称文本
				view.setTag(viewHolder); // 将ViewHolder储存在View中(即将控件的实例存储在其中)
			} else {
				viewHolder = (ViewHolder) view.getTag(); // 重新获取Tag实例
			}

			seed item = (seed) getItem(position);
			viewHolder.tv_bankName.setText(item.getName());

			return view;
		}

		final class ViewHolder {
			TextView tv_bankName; // 名称
		}
		


		
	}
}
