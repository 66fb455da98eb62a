package com.weather.Weather.share;

/**
 * Something shared as a link: its title (for the share texts) and the path that fills the share
 * url's format (a video's page, for example).
 */
public interface ShareableUrl {
    String getTitle();

    String getUrlPath();
}
