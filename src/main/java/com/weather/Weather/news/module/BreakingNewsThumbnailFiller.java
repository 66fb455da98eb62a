package com.weather.Weather.news.module;

import android.content.Context;
import android.content.Intent;

import com.weather.Weather.news.TopStoriesActivity;
import com.weather.Weather.news.provider.BreakingNewsData;
import com.weather.Weather.video.module.thumbnail.ThumbnailFiller;
import com.weather.Weather.video.module.thumbnail.ThumbnailViewHolder;

/**
 * Fills the breaking news module. The breaking news feed is kept as its JSON text
 * (BreakingNewsData.getJson()), whose item layout is not in the tree, so no thumbnail is filled
 * from it and the module shows its no-data message; "more" opens the top stories screen.
 */
public class BreakingNewsThumbnailFiller extends ThumbnailFiller<BreakingNewsData> {

    @Override
    public int getCount(BreakingNewsData data) {
        return 0;
    }

    @Override
    public void fill(ThumbnailViewHolder holder, BreakingNewsData data, int position) {
    }

    @Override
    public void onMoreContentClicked(Context context) {
        context.startActivity(new Intent(context, TopStoriesActivity.class));
    }
}
