package com.weather.Weather.app.insights

import android.content.Context
import com.weather.Weather.video.VideoMessage

/**
 * The action behind an insight tile: where it leads (destination, article, video), what it shows
 * and what doing it starts.
 */
interface InsightAction {
    val insightPosition: Int
    val icon: String
    val actionType: String
    val alertType: String
    val actionBackgroundImage: String
    val title: String
    val destination: String
    val articleId: String
    val thumbnailImage: String
    val dayPosition: Int
    val parentBackgroundImage: String
    val parent: Insight

    /** The video the action plays, null when it has none. */
    fun getVideoMessage(): VideoMessage?

    /** Asks for the background image; [listener] gets it when it is ready. */
    fun requestBackgroundImage(listener: BackgroundImageListener, isTallView: Boolean)

    fun setContentListener(listener: ContentAvailableListener)

    fun doAction(context: Context)

    fun cancelImageRequests(context: Context)
}
