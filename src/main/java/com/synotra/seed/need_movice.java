/*
 * Activity where the user types a film name and sends it to Bmob as a needmove record. A click
 * checks the trimmed text, shows a progress dialog and starts a save. On success it toasts and
 * closes; on failure it hides the dialog and keeps the form open for another try. It also hosts an
 * ad banner in aLayout and reports resume and pause to Umeng analytics.
 */
package com.synotra.seed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import com.synotra.data.CustomProgressDialog;
import com.synotra.data.needmove;
import com.kyview.AdViewInterface;
import com.kyview.AdViewLayout;
import com.umeng.analytics.MobclickAgent;

public class need_movice extends Activity implements View.OnClickListener,AdViewInterface{
	/**
	 * 获取屏幕控件类  
	 */
	EditText editText;
	Button button;
	/**
	 * 进度条
	 */
	private CustomProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局
		setContentView(R.layout.needmovie);
		
		button=(Button)findViewById(R.id.btn_need);
		button.setOnClickListener(this);
		
		// 加载广告
				LinearLayout adLayout = (LinearLayout) findViewById(R.id.aLayout);
				// The banner is added only if the layout has an aLayout container. The activity is
				// registered as the callback, so ad events reach the empty AdViewInterface methods
				// below.
				if (adLayout != null) {
					AdViewLayout adViewLayout = new AdViewLayout(this,
							"YOUR_ADVIEW_KEY");
					// 设置后就会进入实际的这个类里面来
					adViewLayout.setAdViewInterface(this);
					adLayout.addView(adViewLayout);
					adLayout.invalidate();
				}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics SDK can time this activity's
		// sessions.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/* 点击申请影片的逻辑 */
	@Override
	public void onClick(View arg0) {
		// 绑定获取控件
		editText = (EditText)findViewById(R.id.et_need);
		// 获取编辑框中的内容
		String editstring =editText.getText().toString().trim();
		//获取内容是否为空
		if (TextUtils.isEmpty(editstring)) {
			// Input made only of spaces is empty after trim, so nothing is saved and only this
			// prompt appears.
			Toast.makeText(this, "请输入影片名", Toast.LENGTH_SHORT).show();
		}else{
			// The dialog is shown before the save starts and dismissed in both callbacks, so it
			// does not stay up after either result.
			startProgressDialog();
			needmove need = new needmove();
			need.setEdit(editstring);
			need.save(this, new SaveListener() {
				@Override
				public void onSuccess() {
					toast("发送成功，我们将持续为您提供最好的服务");
					stopProgressDialog();
					// The activity closes only on success; after a failure the typed text stays
					// for a retry.
					finish();
				}
				@Override
				public void onFailure(int errorCode, String message) {
					stopProgressDialog();
					toast("网络错误或服务器异常，请重试");
				}
			});
		}
		
	}
	/**
	 * 显示提示信息
	 * @param msg
	 */
	protected void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 启动加载进度条
	 */
	private void startProgressDialog() {
		// The dialog is created on demand. Because stopProgressDialog sets the field to null, each
		// later start builds a new one.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog
					.createDialog(this);
			progressDialog.setMessage("上传数据中...");
		}
		progressDialog.show();
	}
	/**
	 * 结束进度条，取消显示进度条
	 */
	private void stopProgressDialog() {
		// The null check makes a second stop call, or a stop before any start, do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * The ad callbacks are required by AdViewInterface but do nothing here.
	 */
	@Override
	public void onClickAd() {

		
	}

	@Override
	public void onClosedAd() {
		
		
	}

	@Override
	public void onDisplayAd() {
	}

}
