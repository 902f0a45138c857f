/*
 * The platform side implements this and the game core calls it for database setup, SQL queries
 * returned as JSON, sound, toasts, exit and payments.
 */
package com.evdevel.gdx.core.handler;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import java.util.Map;

/** 游戏与平台之间的桥 */
public interface BridgeListener {
	void initDatabase();

	JSONArray getJson(String sql);

	<T> Map<T, JSONObject> getMapForJson(String sql, String key, Class<T> clazz) throws JSONException;

	void playSound(String name);

	void showToast(String msg);

	void exitGame();

	/**
	 * Starts a purchase identified by a pay code.
	 */
	void pay(String paycode);

	void payCallBack(String paycode);
}
