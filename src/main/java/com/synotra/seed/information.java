/*
 * List adapter that shows each newinformation's name in a row built from list_new_item. Rows are
 * recycled through a ViewHolder kept in each view's tag, so child views are looked up only once
 * per row. Positions 0 to 2 get blue text with the new_icon background, and every later position
 * gets red text with hot_icon. The item list is held in a static field, so building a second
 * adapter replaces the list that every instance reads.
 */
package com.synotra.seed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synotra.data.newinformation;

import java.util.List;

/*****************************
 * 
 *  描述：资讯列表适配器
 *
 ********************************/
@SuppressLint("ResourceAsColor") public class information extends BaseAdapter{
	/**
	 * Static, so each new adapter overwrites the list for all instances; getCount and getItem read
	 * it directly, so a null list fails on first use.
	 */
	static List<newinformation> items;
	LayoutInflater inflater;
		/**
		 * 从Inflater中获得LayoutInflater的实例
		 * @param context
		 */
	public information(Context context, List<newinformation> items) {
			information.items = items;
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
			// The row id is just the position, so an id follows the slot and not the record when
			// the list changes.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder;// 布局
			// Only a fresh row is inflated and has its children looked up; a recycled row gets the
			// same holder back from its tag.
			if (view == null) {// 初始化
				view = inflater.inflate(R.layout.list_new_item, null);
				viewHolder = new ViewHolder();// 初始化ViewHolder的实例
				viewHolder.bt_icon = (ImageView) view
						.findViewById(R.id.bt_icon); // 实例化icon图标
				viewHolder.tv_bankName = (TextView) view
						.findViewById(R.id.newname); // 实例化名称文本
				view.setTag(viewHolder); // 将ViewHolder储存在View中(即将控件的实例存储在其中)
			} else {
				viewHolder = (ViewHolder) view.getTag(); // 重新获取Tag实例
			}
			
			// Colour and icon are set on every call, not only on inflation, because a recycled row
			// keeps the style of the position it showed before. The three later branches set the
			// same red hot style, so position 5 and position 12 look alike.
			if(position==2||position==1||position==0){
				viewHolder.tv_bankName.setTextColor(Color.BLUE);
				viewHolder.bt_icon.setBackgroundResource(R.drawable.new_icon);
			}else if(position==3||position==4||position==5){
				viewHolder.tv_bankName.setTextColor(Color.RED);
				viewHolder.bt_icon.setBackgroundResource(R.drawable.hot_icon);
			}else if(position==6||position==7||position==8){
				viewHolder.tv_bankName.setTextColor(Color.RED);
				viewHolder.bt_icon.setBackgroundResource(R.drawable.hot_icon);
			}else{
				viewHolder.tv_bankName.setTextColor(Color.RED);
				viewHolder.bt_icon.setBackgroundResource(R.drawable.hot_icon);
			}
				
			
			
			// getItem indexes the static list, so a position past its size throws
			// IndexOutOfBoundsException.
			newinformation item = (newinformation) getItem(position);
			viewHolder.tv_bankName.setText(item.getName());

			return view;
		}

		final class ViewHolder {
			ImageView bt_icon; // icon
			TextView tv_bankName; // 名称
		}
	}
