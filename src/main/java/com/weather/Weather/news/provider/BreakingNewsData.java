package com.weather.Weather.news.provider;

/**
 * The breaking news feed as the news service sends it (its JSON, which the breaking news card's
 * thumbnails read).
 */
public final class BreakingNewsData {

    private final String json;

    public BreakingNewsData(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof BreakingNewsData && json.equals(((BreakingNewsData) o).json));
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }
}
