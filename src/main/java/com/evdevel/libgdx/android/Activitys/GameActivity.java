/*
 * Android entry activity for a libGDX game: onCreate first lets AndroidApplication do its own
 * setup, then passes the saved state and the activity itself, typed as EditInterface, to the
 * subclass's initGame.
 */
package com.evdevel.libgdx.android.Activitys;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.evdevel.libgdx.android.interfaces.EditInterface;

public abstract class GameActivity extends AndroidApplication implements EditInterface {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initGame(savedInstanceState, this);
	}

	public abstract void initGame(Bundle savedInstanceState, EditInterface editInterface);
}
