package com.weather.Weather.news.provider

import android.net.Uri

/**
 * The names of the news content provider's data that the news cards read through a CursorLoader:
 * its top stories, one row per article ("article_id", "article_title", "article_image_small_url",
 * "article_publishdate", ...). The provider itself is not in the tree, so a query answers no rows.
 */
object NewsContract {

    /** The provider's authority (a guess: no file names it). */
    const val AUTHORITY = "com.weather.Weather.news.provider"

    @JvmField
    val BASE_CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY")

    object Article {
        @JvmField
        val TOP_STORY_CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath("top_stories").build()
    }
}
