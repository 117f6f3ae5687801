package com.boontaran.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.boontaran.games.superplatformer.tracker.GameTracker;

/**
 * Stand-in for the game, which is not in this source: it reports the between-levels screen (2)
 * on create, and each touch toggles between playing (3) and between levels (2). Each frame is
 * cleared to a plain colour per state.
 */
public class SuperPlatformer extends ApplicationAdapter {
	private final GameTracker tracker;
	private boolean playing;

	public SuperPlatformer(GameTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void create() {
		tracker.trackScreen(2);
	}

	@Override
	public void render() {
		if (Gdx.input.justTouched()) {
			playing = !playing;
			tracker.trackScreen(playing ? 3 : 2);
		}
		if (playing)
			Gdx.gl.glClearColor(0.1f, 0.5f, 0.1f, 1);
		else
			Gdx.gl.glClearColor(0.1f, 0.1f, 0.4f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
}
