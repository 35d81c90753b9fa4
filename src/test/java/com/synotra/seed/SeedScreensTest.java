/*
 * Robolectric tests of the seed screens against the Bmob classes in stubs, which keep rows in
 * files under the application's files dir and answer through the main looper. Each helper that
 * saves or queries idles the main looper afterwards, because callbacks are only posted there;
 * without that, rows would not exist when the screen under test reads them. The tests cover the
 * launcher and its two buttons, seed search with counts, order and Detail, movie requests with
 * trimming and blank input, and the news list's first-three marking. Exact counts assume each test
 * starts with no saved rows.
 */
package com.synotra.seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.synotra.data.needmove;
import com.synotra.data.newinformation;
import com.synotra.data.seed;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeedScreensTest {

	/**
	 * The application Context, whose files dir holds the rows; the activities created below read
	 * the same dir.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void launcherOpensFromManifestAndStartsSearchAndMovieRequest() throws Exception {
		// Resolves the launcher from the manifest instead of naming MainActivity, so the
		// MAIN/LAUNCHER entry is checked too.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity main = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		((EditText) main.findViewById(R.id.et_search)).setText("流浪");
		main.findViewById(R.id.btn_search).performClick();
		// getNextStartedActivity removes the intent it returns, so the later call sees only the
		// movie button's start.
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(querydata.class.getName(), search.getComponent().getClassName());
		assertEquals("流浪", search.getStringExtra("content"));

		main.findViewById(R.id.btn_movie).performClick();
		assertEquals(need_movice.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchListsMatchingSeedsNewestFirstAndOpensDetail() {
		// With "流浪" only the first and third rows match.
		save(seed("流浪地球", "magnet:?xt=1"), seed("无关", "magnet:?xt=2"), seed("流浪地球2", "magnet:?xt=3"));
		querydata search = search("流浪");

		assertEquals("搜索结果", text(search, R.id.TextView01));
		// 2 is the count of saved names that contain 流浪.
		assertEquals("搜索到大约 2 条BT地址", text(search, R.id.about_result));
		assertEquals(View.GONE, search.findViewById(R.id.progressBar1).getVisibility());
		ListView list = search.findViewById(R.id.list);
		assertEquals(2, list.getCount());
		// 流浪地球2 was saved last and must come first, so results are expected newest first.
		assertEquals("流浪地球2", ((seed) list.getItemAtPosition(0)).getName());

		// Position 1 is the older match, 流浪地球; the view passed is null, so the click must work
		// from the position alone.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(search).getNextStartedActivity();
		// Starts Detail with the very intent querydata sent, so the extras are checked end to end.
		Detail detail = Robolectric.buildActivity(Detail.class, open).setup().get();
		assertEquals("流浪地球", text(detail, R.id.detail_name));
		assertEquals("magnet:?xt=1", text(detail, R.id.detail_address));
	}

	@Test
	public void searchWithoutMatchPointsToMovieRequest() {
		save(seed("流浪地球", "magnet:?xt=1"));
		// No saved name contains 星际, so the empty-result texts are expected.
		querydata search = search("星际");

		assertEquals("没搜到数据 ？", text(search, R.id.TextView01));
		// Checks only the quoted button label, not the whole hint.
		assertTrue(text(search, R.id.about_result).contains("'电影求片'"));
		assertEquals(View.GONE, search.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void movieRequestSavesTrimmedTitleAndFinishes() {
		need_movice request = Robolectric.buildActivity(need_movice.class).setup().get();
		((EditText) request.findViewById(R.id.et_need)).setText("  流浪地球  ");
		request.findViewById(R.id.btn_need).performClick();
		// The progress dialog must already be up, because the save and its callback run only once
		// the looper idles.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		// Runs the posted save and its callback, which must dismiss the dialog, show the Toast and
		// finish the activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		assertEquals("发送成功，我们将持续为您提供最好的服务", ShadowToast.getTextOfLatestToast());
		assertTrue(request.isFinishing());
		List<needmove> rows = needmoveRows();
		assertEquals(1, rows.size());
		// Surrounding spaces must be trimmed before saving.
		assertEquals("流浪地球", rows.get(0).getEdit());
	}

	@Test
	public void blankMovieTitleSavesNothing() {
		need_movice request = Robolectric.buildActivity(need_movice.class).setup().get();
		((EditText) request.findViewById(R.id.et_need)).setText("   ");
		request.findViewById(R.id.btn_need).performClick();
		// Idles anyway, so any save that was posted would be written before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("请输入影片名", ShadowToast.getTextOfLatestToast());
		// Blank input must be refused before any progress dialog is created.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(request.isFinishing());
		assertTrue(needmoveRows().isEmpty());
	}

	@Test
	public void newsListMarksFirstThreeRowsNew() {
		String[] names = { "新闻一", "新闻二", "新闻三", "新闻四" };
		for (String name : names) {
			newinformation row = new newinformation();
			row.setName(name);
			// Saved one at a time, so the file holds the rows in array order.
			save(row);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.findViewById(R.id.newlist);
		assertEquals(4, list.getCount());
		for (int i = 0; i < names.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView name = row.findViewById(R.id.newname);
			assertEquals(names[i], name.getText().toString());
			// Rows 0 to 2 are expected blue and row 3 on red.
			assertEquals(i < 3 ? Color.BLUE : Color.RED, name.getCurrentTextColor());
			// Samples the top-left pixel of the icon's background, which must be a BitmapDrawable
			// or the cast fails; the pixel is compared as an ARGB int.
			int icon = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.bt_icon)).getBackground()).getBitmap().getPixel(0, 0);
			assertEquals(i < 3 ? 0xff2e7d32 : 0xffef6c00, icon);
		}
	}

	private querydata search(String content) {
		Intent intent = new Intent(context, querydata.class).putExtra("content", content);
		querydata search = Robolectric.buildActivity(querydata.class, intent).setup().get();
		// Lets the screen's query callback run before the caller inspects the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return search;
	}

	private static seed seed(String name, String address) {
		seed row = new seed();
		row.setName(name);
		row.setAddress(address);
		return row;
	}

	/**
	 * Idles after each row, so rows are written one by one in argument order.
	 */
	private void save(BmobObject... rows) {
		for (BmobObject row : rows) {
			row.save(context, new SaveListener() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onFailure(int code, String msg) {
					// Thrown during the idle below, so a failed save fails the test.
					throw new AssertionError(msg);
				}
			});
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private List<needmove> needmoveRows() {
		final List<needmove> rows = new ArrayList<needmove>();
		// An anonymous subclass, so BmobQuery can read the row type from its generic superclass.
		new BmobQuery<needmove>().findObjects(context, new FindListener<needmove>() {
			@Override
			public void onSuccess(List<needmove> list) {
				rows.addAll(list);
			}

			@Override
			public void onError(int code, String msg) {
				throw new AssertionError(msg);
			}
		});
		// The list is filled only during this idle; returned any earlier, it would be empty.
		shadowOf(Looper.getMainLooper()).idle();
		return rows;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
