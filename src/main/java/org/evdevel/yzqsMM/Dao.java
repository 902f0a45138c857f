/*
 * Runs raw SQL against the bundled hdlm.db and turns each result row into a JSON object.
 */
package org.evdevel.yzqsMM;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

public class Dao {
	
	private SQLiteDatabase session=null;
	
	public Dao() {
		// Requires AssetsDatabaseManager.initManager to have run first, as
		// MainActivity.initDatabase does just before creating this object.
		session = AssetsDatabaseManager.getManager().getDatabase("hdlm.db");
	}

	/**
	 * 执行sql语句返回json数组
	 * @param sql
	 * @return
	 */
	public JSONArray getJson(String sql) {
		if(sql==null || "".equals(sql)){
			return null;
		}
		JSONArray array = new JSONArray();
			Cursor cur = session.rawQuery(sql, null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty array is returned.
			cur.moveToFirst();
			while(!cur.isAfterLast()) {
				int count = cur.getColumnCount();
				JSONObject obj = new JSONObject();
				for(int i=0; i<count; i++) {
					String name = cur.getColumnName(i);
					try {
						obj.put(name, cur.getString(i)); // 全部都是String类型存储
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				array.put(obj);
				cur.moveToNext();
			}
			cur.close();
			return array;
	}
}
