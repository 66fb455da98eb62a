/*
 * Works out two call-to-action states for the anchor presenter from snapshot video data: whether
 * new videos are available and whether a local video applies. checkVideoSettings resets the
 * local-video flag, registers two callbacks on a shared SnapshotVideoReceiverClass, then requests
 * videos. Each callback unregisters itself when it fires, so it handles one response per request.
 * The JSON callback flags new videos when the incoming JSON differs from the stored configuration.
 * The video callback sets the local flag for unexpired DMA videos at the current location and then
 * always starts the CTA animations.
 */
package com.weather.Weather.daybreak.anchor

import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.news.provider.SnapshotConfig
import com.weather.Weather.snapshot.SnapshotVideoReceiverClass
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.Util.SnapshotVideoMessagePrefs
import com.weather.Weather.snapshot.Util.getHomeScreenShowLocal
import com.weather.Weather.snapshot.Util.snapshotAirlockFeature
import com.weather.Weather.video.VideoMessage
import com.weather.Weather.video.playlist.VideoManager
import javax.inject.Inject

/**
 * Used to receive and interpret video messages for the CTA
 */
class SnapshotCtaDmaVideoDelegate(private val anchorViewPresenter: AnchorViewPresenter) {

    @Inject
    lateinit var videoManager: VideoManager

    /**
     * Must stay above the videoReceiver property, because initializers run in declaration order
     * and that receiver reads videoManager.
     */
    init {
        FlagshipApplication.getInstance().snapshotDiComponent.inject(this)
    }

    private val jsonCallback: (json: String?) -> Unit = { snapshotJson: String? ->
        removeCallbackFromVideoReceiver()
        if (snapshotJson != null) {
            // A null stored configuration with non-null JSON also counts as new.
            val isNewJsonAvailable = SnapshotVideoMessagePrefs.getSnapshotVideoMessageConfiguration() != snapshotJson
            anchorViewPresenter.setNewVideosAvailable(isNewJsonAvailable)
        } else {
            anchorViewPresenter.setNewVideosAvailable(false)
        }
    }

    private val videoCallback: (videos: List<VideoMessage>?) -> Unit = { videos: List<VideoMessage>? ->
        removeVideoCallbackFromVideoReceiver()
        if (videos != null) {
            // Read once per response; when false, no message can set the local flag.
            val ctaCardDmaVideoSnapshotDisplay = snapshotAirlockFeature.isOn && snapshotAirlockFeature.configuration?.getHomeScreenShowLocal() == true
            for (videoMessage in videos) {
                videoMessage.snapshotConfig?.apply {
                    // Skips only this message, and the loop moves on to the next one.
                    if (videoExpired(this)) return@apply
                    if (!dma.isNullOrEmpty() && ctaCardDmaVideoSnapshotDisplay) {
                        val currentLocation = LocationManager.locationManager.currentLocation
                        if (SnapshotUtils.isDmaLocation(dma, currentLocation)) {
                            // Several matches just set true again; only checkVideoSettings clears
                            // it.
                            anchorViewPresenter.setLocalVideo(true)
                        }
                    }
                }
            }
        }
        anchorViewPresenter.showCTAAnimations()
    }

    private val videoReceiver = SnapshotVideoReceiverClass(videoManager)

    private fun videoExpired(snapshotConfig: SnapshotConfig): Boolean {
        val expirationDate = snapshotConfig.expirationDate
        return SnapshotUtils.hasVideoExpired(expirationDate)
    }

    /**
     * Callbacks are registered before the request so a response that arrives at once is not
     * missed.
     */
    fun checkVideoSettings() {
        anchorViewPresenter.setLocalVideo(false)
        addCallbackToVideoReceiver()
        addVideoCallbackToVideoReceiver()
        videoReceiver.requestVideos()
    }

    private fun addCallbackToVideoReceiver() {
        videoReceiver.addJsonDataCallback(jsonCallback)
    }

    fun removeCallbackFromVideoReceiver() {
        videoReceiver.removeJsonDataCallback(jsonCallback)
    }

    private fun addVideoCallbackToVideoReceiver() {
        videoReceiver.addVideoCallback(videoCallback)
    }

    fun removeVideoCallbackFromVideoReceiver() {
        videoReceiver.removeVideoCallback(videoCallback)
    }

}
