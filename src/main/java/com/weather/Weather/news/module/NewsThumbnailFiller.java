package com.weather.Weather.news.module;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.weather.Weather.news.TopStoriesActivity;
import com.weather.Weather.video.module.thumbnail.ThumbnailFiller;
import com.weather.Weather.video.module.thumbnail.ThumbnailViewHolder;

import javax.inject.Inject;

/**
 * Fills the news module's thumbnails from the top stories cursor (columns article_id,
 * article_title, article_image_small_url); a tap opens the top stories screen on that article.
 */
public class NewsThumbnailFiller extends ThumbnailFiller<Cursor> {

    public static final String EXTRA_ARTICLE_ID = "com.weather.Weather.news.ARTICLE_ID";

    @Inject
    public NewsThumbnailFiller() {
    }

    @Override
    public int getCount(Cursor data) {
        return data.getCount();
    }

    @Override
    public void fill(ThumbnailViewHolder holder, Cursor data, int position) {
        if (!data.moveToPosition(position)) {
            return;
        }
        String articleId = data.getString(data.getColumnIndexOrThrow("article_id"));
        holder.getTitleView().setText(data.getString(data.getColumnIndexOrThrow("article_title")));
        String imageUrl = data.getString(data.getColumnIndexOrThrow("article_image_small_url"));
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(Uri.parse(imageUrl)).into(holder.getImageView());
        }
        holder.getItemView().setOnClickListener(v -> {
            notifyModuleHolderClicked();
            v.getContext().startActivity(new Intent(v.getContext(), TopStoriesActivity.class)
                    .putExtra(EXTRA_ARTICLE_ID, articleId));
        });
    }
}
