/*
 * Adapter for scene2d click handling: the inherited clicked callback forwards every click, with
 * coordinates local to the actor, to one abstract onClick that subclasses implement.
 */
package com.evdevel.gdx.core.interfaces;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public abstract class SingleClickListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		onClick(event, x, y);
	}

	public abstract void onClick(InputEvent event, float x, float y);
}
