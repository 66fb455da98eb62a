/*
 * A trampoline activity that receives a snapshot deep link, redirects a copy of its intent to the
 * parsed activity with card and asset extras, and finishes itself on every path. The card-id map
 * is built during construction, before onCreate, from the injected snapshot feature children. This
 * lets deep-link card names be translated to configured ids. onCreate exits early when the intent
 * or its data is missing, and when parsing yields null it finishes without starting anything.
 */
package com.weather.Weather.app.bounce

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.weather.Weather.analytics.snapshot.SnapshotAttribute
import com.weather.Weather.analytics.snapshot.SnapshotValue
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.snapshot.SnapshotFeatureChildren
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject

class SnapshotBounceActivity: Activity(){
    companion object {
        private const val TAG: String = "SnapshotBounceActivity"
    }

    @Inject
    lateinit var children: SnapshotFeatureChildren

    //map of deep link card id to the card id configured for the snapshot feature
    private val cardIdsMap: Map<String, String>

    /**
     * Injection must come first because children is lateinit and is read right below; reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    init {
        FlagshipApplication.getInstance().snapshotDiComponent.inject(this)

        //if there are config data (any card is enabled for snapshot),
        // create map of deep link card id to configured card id
        cardIdsMap = if(children.data.isNotEmpty()){
            // Each first value is the deep-link cardId and each second is the feature name whose
            // "id" parameter becomes the map value; e.g. cardId=precip-snapshot-card maps to the
            // id configured on "snapshot.Precipitation Card".
            val mapParams: List<Pair<String, String>> = listOf(
                    Pair("today-snapshot-card", "snapshot.today"),
                    Pair("moon-phase-snapshot-card", "snapshot.moon phase"),
                    Pair("precip-snapshot-card", "snapshot.Precipitation Card"),
                    Pair("look-ahead-snapshot-card", "snapshot.tomorrow"),
                    Pair("local-video-snapshot-card", "snapshot.local video"),
                    Pair("national-video-snapshot-card", "snapshot.national video"))
            children.data.createValuesMap(mapParams, "id")
        } else emptyMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val thisIntent = intent ?: run {
            LogUtil.w(TAG, LoggingMetaTags.TWC_DEEPLINK, "onCreate: skipping empty intent.")
            finish()
            return
        }

        thisIntent.data?: run {
            LogUtil.w(TAG, LoggingMetaTags.TWC_DEEPLINK, "onCreate: skipping empty intent.")
            finish()
            return
        }

        val parsedInfo = thisIntent.data?.parseToGetTriple(cardIdsMap)

        parsedInfo?.let { info ->
            val bounceIntent = Intent(thisIntent).apply {
                setClass(this@SnapshotBounceActivity, info.first)
                // Null or empty ids are left out of the extras rather than sent as blanks.
                if (!TextUtils.isEmpty(info.second)) {
                    putExtra("SnapshotActivity.KEY_CARD_ID", info.second)
                }
                if (!TextUtils.isEmpty(info.third)) {
                    putExtra("SnapshotActivity.KEY_ASSET_ID", info.third)
                }
                putExtra("MainActivity.KEY_DEEPLINK_LAUNCH", true)
            }
            LogUtil.d(TAG, LoggingMetaTags.TWC_DEEPLINK, "onCreate: bounceIntent=$bounceIntent, extras=${bounceIntent.extras}")
            // This extra is added after the debug log, so the logged extras do not include it.
            bounceIntent.putExtra(SnapshotAttribute.SNAPSHOT_OPEN_SOURCE.toString(), SnapshotValue.LAUNCH_SOURCE_DEEP_LINK.toString())
            startActivity(bounceIntent)
        }

        finish()
    }
}
