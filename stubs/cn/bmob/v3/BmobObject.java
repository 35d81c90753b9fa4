/*
 * Stand-in for the Bmob cloud SDK's row: instead of the cloud, each class's rows are kept as JSON
 * lines in one file in the Context's files dir. Callbacks arrive later on the main thread, as over
 * a network.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import cn.bmob.v3.listener.SaveListener;

public class BmobObject {

	private String updatedAt;

	public void save(final Context context, final SaveListener listener) {
		post(new Runnable() {
			public void run() {
				try {
					// Stamped on the device at save time, to the second. With Bmob the server sets
					// updatedAt and also assigns an objectId, which this stub never does.
					updatedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
					JSONObject row = new JSONObject();
					for (Field field : fields(BmobObject.this.getClass())) {
						row.put(field.getName(), field.get(BmobObject.this));
					}
					Files.write(file(context, BmobObject.this.getClass()).toPath(), (row + "\n").getBytes(StandardCharsets.UTF_8),
							StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				} catch (Exception e) {
					listener.onFailure(-1, e.toString());
					return;
				}
				listener.onSuccess();
			}
		});
	}

	static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	static File file(Context context, Class<?> type) {
		return new File(context.getFilesDir(), "bmob_" + type.getName() + ".json");
	}

	static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
