/*
 * Parsing runs in the constructor, so a missing or malformed asset throws a runtime exception at
 * construction rather than later.
 */
package com.evdevel.gdx.core.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/** 动画描述，读自assets中的json文件 */
public class Animations {
	private JsonValue data;

	public Animations(String path) {
		data = new JsonReader().parse(Gdx.files.internal(path));
	}
}
