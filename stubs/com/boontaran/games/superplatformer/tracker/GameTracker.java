package com.boontaran.games.superplatformer.tracker;

/**
 * Stand-in for the game's tracker interface (the game is not in this source): the game reports
 * its screen and event ids through it.
 */
public interface GameTracker {
	void trackScreen(int id);

	void trackEvent(int id);
}
