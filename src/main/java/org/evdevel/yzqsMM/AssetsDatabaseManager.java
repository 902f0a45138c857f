/*
 * Process-wide cache of open SQLite databases keyed by asset name. initManager must run first,
 * because getManager returns null until then; calling it again replaces the manager and empties
 * its cache. getDatabase copies the asset only when no file exists at the database path, so an
 * existing copy keeps any changes made to it.
 */
package org.evdevel.yzqsMM;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** 把assets中的数据库拷到应用的数据库目录并打开 */
public class AssetsDatabaseManager {
	private static AssetsDatabaseManager manager;
	private Context context;
	/**
	 * Open handles; a name found here is returned without touching the file.
	 */
	private Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private AssetsDatabaseManager(Context context) {
		this.context = context;
	}

	public static void initManager(Context context) {
		manager = new AssetsDatabaseManager(context);
	}

	public static AssetsDatabaseManager getManager() {
		return manager;
	}

	public SQLiteDatabase getDatabase(String name) {
		SQLiteDatabase db = databases.get(name);
		if (db == null) {
			File file = context.getDatabasePath(name);
			if (!file.exists()) {
				InputStream in = null;
				FileOutputStream out = null;
				try {
					// The databases folder may not exist yet on a first run.
					file.getParentFile().mkdirs();
					in = context.getAssets().open(name);
					out = new FileOutputStream(file);
					// Copies in 1024-byte chunks until read returns -1.
					byte[] buffer = new byte[1024];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					out.close();
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					try {
						if (out != null) out.close();
						if (in != null) in.close();
					} catch (Exception ignored) {
					}
					// Deletes a partial copy, so the open below fails instead of using a truncated
					// file, and a later call tries the copy again.
					file.delete();
				}
			}
			db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			// Cached only after a successful open.
			databases.put(name, db);
		}
		return db;
	}
}
