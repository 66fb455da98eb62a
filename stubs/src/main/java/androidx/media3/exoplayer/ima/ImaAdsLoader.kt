/*
 * Stand-in for media3-exoplayer-ima's ImaAdsLoader (androidx.media3:media3-exoplayer-ima is not
 * served). It loads no ads: the ad server has no fill for any tag, so each started ads source
 * reports an empty VAST response to the ad error listener and gets an ad playback state without
 * ad groups: the content plays on its own. The other listeners are kept but never called.
 */
package androidx.media3.exoplayer.ima

import android.content.Context
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import java.io.IOException

class ImaAdsLoader private constructor(
    private val adEventListener: AdEvent.AdEventListener?,
    private val adErrorListener: AdErrorEvent.AdErrorListener?,
    private val videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback?,
) : AdsLoader {
    private var player: Player? = null

    class Builder(private val context: Context) {
        private var adEventListener: AdEvent.AdEventListener? = null
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null
        private var videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback? = null

        fun setAdEventListener(listener: AdEvent.AdEventListener): Builder = apply { adEventListener = listener }

        fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener): Builder = apply { adErrorListener = listener }

        fun setVideoAdPlayerCallback(callback: VideoAdPlayer.VideoAdPlayerCallback): Builder =
            apply { videoAdPlayerCallback = callback }

        fun build(): ImaAdsLoader = ImaAdsLoader(adEventListener, adErrorListener, videoAdPlayerCallback)
    }

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        val error = AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "No ads in the response to ${adTagDataSpec.uri}")
        adErrorListener?.onAdError(object : AdErrorEvent {
            override fun getError(): AdError = error
            override fun getUserRequestContext(): Any = adsId
        })
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) = Unit

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException,
    ) = Unit
}
