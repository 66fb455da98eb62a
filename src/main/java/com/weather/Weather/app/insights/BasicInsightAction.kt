/*
 * Holds an insight action's display and navigation fields as a data class whose behavior methods
 * all do nothing: no video message is returned, no background image is delivered and doAction
 * starts nothing.
 */
package com.weather.Weather.app.insights

import android.content.Context

import com.weather.Weather.video.VideoMessage

/**
 * Basic implementation of InsightAction.
 * A no-op implementation for all actions is provided.
 */
data class BasicInsightAction(
    override val insightPosition: Int,
    override val icon: String,
    override val actionType: String,
    override val alertType: String,
    override val actionBackgroundImage: String,
    override val title: String,
    override val destination: String,
    override val articleId: String,
    override val thumbnailImage: String,
    override val dayPosition: Int,
    override val parentBackgroundImage: String,
    override val parent: Insight
) : InsightAction {
    override fun getVideoMessage(): VideoMessage? {
        return null
    }

    /**
     * The listener is never called, so a caller waiting on it never receives an image callback.
     */
    override fun requestBackgroundImage(listener: BackgroundImageListener, isTallView: Boolean) {
    }

    override fun setContentListener(listener: ContentAvailableListener) {}
    override fun doAction(context: Context) {}
    override fun cancelImageRequests(context: Context) {}
}
