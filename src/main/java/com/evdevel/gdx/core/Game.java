/*
 * Base libGDX game holding state the whole app shares: a static reference to the most recently
 * constructed game, a flag for click and back-key handling, and the music and effect volumes.
 */
package com.evdevel.gdx.core;

public abstract class Game extends com.badlogic.gdx.Game {
	/**
	 * Set by every constructor call, so getIntance returns the last Game built, or null before any
	 * exists.
	 */
	private static Game instance;
	public boolean isclick = true; // 为true时响应返回键和点击
	private float volume = 1; // 音乐音量
	private float effect = 1; // 音效音量

	public Game() {
		instance = this;
	}

	public static Game getIntance() {
		return instance;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public float getEffect() {
		return effect;
	}

	public void setEffect(float effect) {
		this.effect = effect;
	}
}
