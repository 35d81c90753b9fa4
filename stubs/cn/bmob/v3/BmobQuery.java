/*
 * Stand-in for the Bmob cloud SDK's query: reads the rows that BmobObject.save kept on the device
 * for the listener's type, then filters, orders and limits them.
 */
package cn.bmob.v3;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import cn.bmob.v3.listener.FindListener;

public class BmobQuery<T> {

	private String containsField;
	private String containsText;
	private String orderField;
	private int limit = Integer.MAX_VALUE;

	public void addWhereContains(String field, String text) {
		// Keeps only one contains condition, a later call replacing it; the Bmob SDK combines
		// every where condition of a query.
		containsField = field;
		containsText = text;
	}

	public void order(String field) {
		orderField = field;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	@SuppressWarnings("unchecked")
	public void findObjects(final Context context, final FindListener<T> listener) {
		final Class<T> type = (Class<T>) ((ParameterizedType) listener.getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
		BmobObject.post(new Runnable() {
			public void run() {
				List<T> rows = new ArrayList<T>();
				try {
					File file = BmobObject.file(context, type);
					List<JSONObject> found = new ArrayList<JSONObject>();
					for (String line : file.exists() ? Files.readAllLines(file.toPath()) : new ArrayList<String>()) {
						JSONObject json = new JSONObject(line);
						if (containsField == null || json.optString(containsField).contains(containsText)) {
							found.add(json);
						}
					}
					if (orderField != null) {
						final boolean descending = orderField.startsWith("-");
						final String name = orderField.substring(descending ? 1 : 0);
						if (descending) {
							// Among equal keys the row saved last comes first.
							Collections.reverse(found);
						}
						Collections.sort(found, new Comparator<JSONObject>() {
							public int compare(JSONObject a, JSONObject b) {
								// Always compares values as strings here, numbers included.
								int c = a.optString(name).compareTo(b.optString(name));
								return descending ? -c : c;
							}
						});
					}
					for (JSONObject json : found.subList(0, Math.min(limit, found.size()))) {
						T row = type.newInstance();
						for (Field field : BmobObject.fields(type)) {
							field.set(row, json.isNull(field.getName()) ? null : json.get(field.getName()));
						}
						rows.add(row);
					}
				} catch (Exception e) {
					listener.onError(-1, e.toString());
					return;
				}
				listener.onSuccess(rows);
			}
		});
	}
}
