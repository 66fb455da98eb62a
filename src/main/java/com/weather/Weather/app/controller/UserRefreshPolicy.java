package com.weather.Weather.app.controller;

public class UserRefreshPolicy {
	/**
	 * Starts at 0, so shouldRefresh returns true until the first stamp.
	 */
	private long lastTimeUserRefreshed;

	/**
	 * if more than 2 seconds have passed since Pull-to-Refresh was done, then allow refresh again
	 * @return True if more than 2 seconds have passed since last Pull-to-Refresh, otherwise False
	 */
	public boolean shouldRefresh() {
		long currentTime = System.currentTimeMillis();
		long timeElapsedInMs = currentTime - lastTimeUserRefreshed;
		long refreshDelayInMs = 2000;
		// Strictly greater, so a pull exactly 2000 ms later is refused. A clock set backwards
		// gives a negative elapsed time and also refuses.
		return timeElapsedInMs > refreshDelayInMs;
	}

	public void setLastTimeUserRefreshTimeToCurrent() {
		lastTimeUserRefreshed = System.currentTimeMillis();
	}
}
