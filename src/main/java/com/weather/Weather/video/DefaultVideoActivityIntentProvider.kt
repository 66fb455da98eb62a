package com.weather.Weather.video

import android.content.Context
import android.content.Intent
import com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue
import com.weather.Weather.analytics.LocalyticsTags.ScreenName
import com.weather.ads2.targeting.ReferralAdTargetingParamValues

/**
 * The intent of the video screen opened from the main feed's video card (its "more videos"
 * button): the main playlist, no video chosen.
 */
class DefaultVideoActivityIntentProvider {

    fun provide(context: Context, referral: ReferralAdTargetingParamValues): Intent =
        VideoActivityStarter.getIntent(
            "feed", context, null, null, null, "", "videos-card", ScreenName.VIDEO_3UP_AUTOPLAY,
            AttributeValue.VIDEO_START_METHOD_MODULE_CLICK, null, false,
            VideoCategorizedFeedFragment::class.java.name, AttributeValue.VIDEO_SOURCE_CARD_IN_FEED, referral
        )
}
