/*
 * Renders a slot's premium ad: a banner with an image or video background behind it, with all
 * shared state held in a PremiumAdViewModel fetched per slot name. PremiumAdViewCompose gives the
 * caller two composables, one for the banner and one for the background, and wires the banner's
 * load, fail and unroll callbacks to the helpers at the bottom. Those helpers and the lifecycle
 * stop handler write the view model's loaded flags and background config. PremiumAdImage and
 * PremiumAdVideo read that config and the "can show" flows, and report back whether their media
 * loaded. Each reset path clears the same five values, so a cleared slot shows a plain banner
 * until new background media is set.
 */
package com.weather.helios.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.Coil
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.weather.helios.AdParameters
import com.weather.helios.config.AdPositionType
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.AdErrorType
import com.weather.helios.utils.DetailAdError
import com.weather.util.logging.Logger
import com.weather.util.ui.LifeCycleDisposable
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

private const val TAG = "PremiumAdViewCompose"
/**
 * Half-height in pixels of the clip outline, so in practice nothing is clipped vertically.
 */
private const val UNBOUNDED_VERTICAL_BLEED_PX = 100_000f

/**
 * Shows the background image only once the view model says the whole ad may show and Coil has
 * decoded the image. Loading runs whether or not the image is shown, and the load result is
 * written back through setImageLoaded, which may feed canShowWholeImageAd.
 */
@Composable
internal fun PremiumAdImage(
    modifier: Modifier,
    logger: Logger,
    viewModel: PremiumAdViewModel,
    isDay: Boolean,
    adParameters: AdParameters
) {
    /**
     * check media url, wait for banner ad loaded and image loaded then show
     */
    val canShowWholeImageAd by viewModel.canShowWholeImageAd.collectAsState(false)
    val bgMediaConfig by viewModel.bgMediaConfig.collectAsState()
    val media = bgMediaConfig
    // With no background config nothing is composed, so no image is requested and no loaded flag
    // is touched.
    if (media != null) {
        val mediaUrl = if (isDay) {
            media.mediaUrlForDay
        } else {
            media.mediaUrlForNight
        }
        // A new URL, such as a switch from day to night, marks the image as not loaded until the
        // painter for the new request succeeds.
        LaunchedEffect(mediaUrl) {
            viewModel.setImageLoaded(false)
        }

        val localContext = LocalContext.current
        // Built once per context, with its own memory cache and a disk cache shared by all
        // background loaders, so background images are kept apart from the default loader's
        // caches, and with HTTP cache headers honoured.
        val imageLoader = remember(localContext) {
            Coil.imageLoader(localContext).newBuilder()
                .memoryCache { createBgImageMemoryCache(localContext) }
                .diskCache { createBgImageDiskCache(localContext) }
                .respectCacheHeaders(true)
                .build()
        }
        // The URL is the data and also both cache keys. Size.ORIGINAL decodes at full resolution,
        // because the image is later laid out at a fixed dp size that may be larger than its slot.
        val req = remember(mediaUrl) {
            ImageRequest.Builder(localContext)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey(mediaUrl)
                .memoryCacheKey(mediaUrl)
                .data(mediaUrl)
                .size(Size.ORIGINAL)
                .crossfade(true)
                .build()
        }
        val pt = rememberAsyncImagePainter(req, imageLoader)
        // Both conditions must hold. A decoded image is hidden while the ad may not show, and an
        // allowed ad shows nothing until decoding succeeds.
        if (canShowWholeImageAd && pt.state is AsyncImagePainter.State.Success) {
            val adsTag = LoggingMetaTags.ads
            logger.d(TAG, adsTag) {
                val dataSource = (pt.state as AsyncImagePainter.State.Success).result.dataSource
                "[${adParameters.adUnit.slotName}] $dataSource image allow to show $mediaUrl"
            }
            val height = media.heightDP.dp
            val width = media.widthDP.dp
            // Panoramic ads pin the image to the top and crop from the bottom. Other ads pin it to
            // the bottom.
            val alignment = if (viewModel.panoramicAd.value) Alignment.TopCenter else Alignment.BottomCenter
            val imageModifier =
                if (adParameters.isDailyPage) {
                    // Daily pages shift the image down by 15dp.
                    modifier.offset(y = 15.dp)
                } else {
                    modifier
                }
            // clips only horizontally, the image may bleed out vertically
            val widthOnlyClip = remember {
                // The outline spans the layer's real width but reaches far above and below it. A
                // 400dp-wide image in a 360dp slot loses its side overflow, while any height
                // overflow still draws.
                object : Shape {
                    override fun createOutline(
                        size: androidx.compose.ui.geometry.Size,
                        layoutDirection: LayoutDirection,
                        density: Density
                    ): Outline {
                        return Outline.Rectangle(
                            Rect(
                                left = 0f,
                                top = -UNBOUNDED_VERTICAL_BLEED_PX,
                                right = size.width,
                                bottom = UNBOUNDED_VERTICAL_BLEED_PX
                            )
                        )
                    }
                }
            }
            Box(
                modifier = imageModifier.graphicsLayer {
                    // The clip is applied on the wrapper Box, so it follows the Box's bounds and
                    // not the image's required size.
                    applyWidthOnlyClip(widthOnlyClip)
                },
                contentAlignment = Alignment.TopStart,
            ) {
                // wrapContentSize with unbounded = true, followed by the required sizes, keeps the
                // configured dp size even when the parent is smaller. The image is centred by the
                // same alignment used for cropping.
                Image(
                    painter = pt,
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize(alignment, unbounded = true)
                        .requiredHeight(height)
                        .requiredWidth(width)
                        .testTagId("adImage"),
                    alignment = alignment,
                    contentScale = ContentScale.Crop
                )
            }
        }
        else {
            val adsTag = LoggingMetaTags.ads
            logger.d(TAG, adsTag) {
                "[${adParameters.adUnit.slotName}] image not allow to show $mediaUrl"
            }
        }
        // SideEffect runs after every successful composition while the state is Success, so the
        // flag is set again even if something else cleared it.
        if (pt.state is AsyncImagePainter.State.Success) {
            SideEffect { viewModel.setImageLoaded(true) }
        }
        // Runs again on every painter state change, so Loading, Error and Empty all set the flag
        // back to false.
        LaunchedEffect(pt.state) {
            val adsTag = LoggingMetaTags.ads
            logger.d(TAG, adsTag) { "[${adParameters.adUnit.slotName}] image painter state: ${pt.state}" }
            viewModel.setImageLoaded(pt.state is AsyncImagePainter.State.Success)
        }
    }
}

private fun createBgImageMemoryCache(context: Context): MemoryCache {
    // maxSizePercent(0.25) caps this cache at a quarter of the memory Coil treats as available to
    // the app.
    return MemoryCache.Builder(context)
        .maxSizePercent(0.25)
        .build()
}

private var bgImageDiskCache: DiskCache? = null

@Synchronized
private fun createBgImageDiskCache(context: Context): DiskCache {
    // Stored in a bgImageCache folder in the app cache directory, capped at 2 percent of free disk
    // space.
    return bgImageDiskCache ?: DiskCache.Builder()
        .directory(
            context.cacheDir.resolve("bgImageCache")
        )
        .maxSizePercent(0.02)
        .build()
        .also { bgImageDiskCache = it }
}

private fun GraphicsLayerScope.applyWidthOnlyClip(shape: Shape) {
    // Both lines are needed. A shape on its own does not clip, and clip without a shape would use
    // the layer's default rectangle, which would cut the vertical bleed.
    clip = true
    this.shape = shape
}

/**
 * Draws nothing. It only checks that the config describes a video with a day URL, marks the video
 * as loaded and logs whether the whole video ad may show yet.
 */
@Composable
fun PremiumAdVideo(logger: Logger, viewModel: PremiumAdViewModel) {
    val canShowWholeVideoAd by viewModel.canShowWholeVideoAd.collectAsState(false)
    val bgMediaConfig by viewModel.bgMediaConfig.collectAsState()
    val media = bgMediaConfig
    if (media != null) {
        // A missing day URL or a non-video asset returns before the loaded flag is set, so an
        // image config never marks video as loaded.
        if (media.mediaUrlForDay == null || !media.isVideoAsset) {
            val adsTag = LoggingMetaTags.ads
            logger.d(TAG, adsTag) {
                "skip composing video: media.value.mediaUrlForDay is ${media.mediaUrlForDay} isVideoAsset is ${media.isVideoAsset}"
            }
            return
        }
        val adsTag = LoggingMetaTags.ads
        logger.d(TAG, adsTag) { "composing PremiumAdVideo media.value.mediaUrl=${media.mediaUrlForDay}" }
        // Called during composition, so it runs on every recomposition in which the checks pass.
        viewModel.setVideoLoaded(true)
        if (canShowWholeVideoAd) {
            logger.d(TAG, adsTag) { "... video allow to show $media" }
        }
        else {
            logger.d(TAG, adsTag) { "... video NOT allow to show yet $media" }
        }
    }
}

/**
 * Entry point for one ad slot. The caller decides the layout through content and calls the two
 * composables it is given.
 */
@Composable
fun PremiumAdViewCompose(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    adParameters: AdParameters,
    canShowAdsProvider: () -> Boolean,
    isInForegroundProvider: () -> Boolean,
    logger: Logger = get(),
    premiumAdHandler: (Boolean, PremiumAdBgMediaConfig?) -> Unit,
    onError: ((DetailAdError) -> Unit)? = null,
    content: @Composable (
        contentAdCompose: @Composable (
            modifier: Modifier,
            sizeOfAd: MutableState<DpSize>,
            imBgSize: MutableState<DpSize>,
            onAdUnrolled: () -> Unit,
            onAdLoaded: () -> Unit,
            onAdFailed: () -> Unit
        ) -> Unit,
        videoAdCompose: @Composable (
            modifier: Modifier,
            onClick: () -> Unit,
            isDay: Boolean
        ) -> Unit
    ) -> Unit
) {
    // The key includes the slot name, so each slot in the same ViewModelStoreOwner gets its own
    // view model, while recompositions of one slot reuse the same one.
    val viewModel: PremiumAdViewModel =
        viewModel(
            key = "PremiumAdViewModel${adParameters.adUnit.slotName}",
            factory = PremiumAdViewModelFactory(adParameters.adUnit.slotName)
        )
    val eventHandler =
        remember(viewModel) { PremiumAdEventHandler(viewModel, logger) }
    // Mirrors premiumAdReady, but only after the effect below has run. isBannerVisible reads this
    // copy rather than the flow.
    val showAd = remember { mutableStateOf(false) }
    val fullPremiumAdReady by viewModel.premiumAdReady.collectAsState(false)
    val backgroundMedia by viewModel.bgMediaConfig.collectAsState()
    val onStop: () -> Unit = {
        onStopPremiumAd(
            logger,
            viewModel,
            adParameters
        )
    }

    // On lifecycle stop the slot's premium state is cleared. The banner then shows without a
    // background until a new config arrives.
    LifeCycleDisposable(onStop = onStop)

    // Keyed only on readiness. The handler gets the background config as it was when readiness
    // last changed, and a config change on its own does not call the handler again.
    LaunchedEffect(fullPremiumAdReady) {
        val adsTag = LoggingMetaTags.ads
        logger.d(TAG, adsTag) { "[${adParameters.adUnit.slotName}] fullPremiumAdReady value change to ${fullPremiumAdReady}" }
        // The handler is called before showAd changes, so the caller is told first.
        premiumAdHandler(fullPremiumAdReady, backgroundMedia)
        showAd.value = fullPremiumAdReady
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The first lambda is the banner. It ignores the modifier it is given and centres itself
        // in this Box. Its callbacks feed the helpers below.
        content(
            { _, sizeOfAd, imBgSize, adUnloaded, adLoaded, adFailed ->
                AdViewCompose(
                    Modifier.align(Alignment.Center),
                    alignment,
                    adParameters,
                    true,
                    canShowAdsProvider,
                    isInForegroundProvider,
                    {
                        onAdUnroll(
                            logger = logger,
                            model = viewModel,
                            sizeOfAd = sizeOfAd,
                            imBgSize = imBgSize,
                            onAdUnrolled = adUnloaded,
                            parameters = adParameters
                        )
                    },
                    {
                        // Read by the banner on demand, so it reflects the current showAd and view
                        // model flags.
                        isBannerVisible(backgroundMedia, viewModel, logger, showAd, adParameters)
                    },
                    {
                        isAdPlaceholderNeeded(adParameters, viewModel, backgroundMedia)
                    },
                    { adSize, adPositionType ->
                        onBannerAdLoaded(
                            logger = logger,
                            sizeOfAd = sizeOfAd,
                            imBgSize = imBgSize,
                            viewModel = viewModel,
                            onAdLoaded = adLoaded,
                            parameters = adParameters,
                            adSize = adSize,
                            adPositionType = adPositionType
                        )
                    },
                    { adError ->
                        onAdFailed(
                            logger = logger,
                            onAdFailed = adFailed,
                            onError = onError,
                            viewModel = viewModel,
                            parameters = adParameters,
                            adError = adError
                        )
                    },
                    eventHandler,
                    false,
                    true,
                    logger
                )
            },
            { modifier, _, isDay ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image is composed after the video, so in this Box it draws above
                    // anything the video emits.
                    PremiumAdVideo(logger, viewModel)
                    PremiumAdImage(modifier, logger, viewModel, isDay, adParameters)
                }
            }
        )
    }
}

/**
 * Same reset as a failed load, but without touching ad sizes or calling any callback.
 */
private fun onStopPremiumAd(
    logger: Logger,
    viewModel: PremiumAdViewModel,
    parameters: AdParameters
) {
    val adsTag = LoggingMetaTags.ads
    logger.d(TAG, adsTag) { "[${parameters.adUnit.slotName}] onStop clear premium ad" }
    viewModel.setBannerAdLoaded(false)
    viewModel.setPanoramicAd(false)
    viewModel.setImageLoaded(false)
    viewModel.setVideoLoaded(false)
    viewModel.updateBackgroundMediaConfig(null)
}

private fun onAdUnroll(
    logger: Logger,
    model: PremiumAdViewModel,
    sizeOfAd: MutableState<DpSize>,
    imBgSize: MutableState<DpSize>,
    onAdUnrolled: () -> Unit,
    parameters: AdParameters
) {
    val adsTag = LoggingMetaTags.ads
    logger.d(TAG, adsTag) { "[${parameters.adUnit.slotName}] premium ad: handle ad unroll" }
    val adsTag1 = LoggingMetaTags.ads
    logger.d(TAG, adsTag1) { "[${parameters.adUnit.slotName}] ... view model = $model" }
    //now clear all whole image, image and video
    model.setBannerAdLoaded(false)
    model.setPanoramicAd(false)
    model.setImageLoaded(false)
    model.setVideoLoaded(false)
    model.updateBackgroundMediaConfig(null)
    sizeOfAd.value = DpSize.Zero
    imBgSize.value = DpSize.Zero
    onAdUnrolled()
}

/**
 * The banner is always visible when there is no background media, when the ad is panoramic, or
 * when iddAd is set. Only the full premium case waits for showAd. With a config set and neither
 * flag true, the banner stays hidden until premiumAdReady becomes true.
 */
private fun isBannerVisible(
    backgroundMedia: PremiumAdBgMediaConfig?,
    viewModel: PremiumAdViewModel,
    logger: Logger,
    showAd: MutableState<Boolean>,
    parameters: AdParameters
): Boolean =
    if (backgroundMedia == null || viewModel.panoramicAd.value || viewModel.iddAd.value) {
        val adsTag = LoggingMetaTags.ads
        logger.d(TAG, adsTag) { "[${parameters.adUnit.slotName}] Ad visibility: backgroundMedia is null or panoramicAd is true (normal or panoramic ad)" }
        true
    } else {
        val adsTag = LoggingMetaTags.ads
        logger.d(TAG, adsTag) { "[${parameters.adUnit.slotName}] premium ad: bannerAdVisibility showAd.value=${showAd.value}" }
        showAd.value
    }

/**
 * A non-empty title never needs a placeholder. A null title needs one only for panoramic ads. An
 * empty title needs one for panoramic ads, or when there is no background media.
 */
private fun isAdPlaceholderNeeded(
    parameters: AdParameters,
    viewModel: PremiumAdViewModel,
    backgroundMedia: PremiumAdBgMediaConfig?
): Boolean =
    if (parameters.title.isNullOrEmpty()) {
        if (viewModel.panoramicAd.value) {
            true
        } else {
            backgroundMedia == null && parameters.title != null
        }
    } else {
        false
    }

/**
 * Stores the banner's size and the background size derived from it before setting the banner
 * loaded flag. Anything reacting to that flag, and the onAdLoaded callback after it, then sees
 * both sizes.
 */
private fun onBannerAdLoaded(
    logger: Logger,
    sizeOfAd: MutableState<DpSize>,
    imBgSize: MutableState<DpSize>,
    viewModel: PremiumAdViewModel,
    onAdLoaded: () -> Unit,
    parameters: AdParameters,
    adSize: DpSize,
    @Suppress("UNUSED_PARAMETER")
    adPositionType: AdPositionType
) {
    val adsTag = LoggingMetaTags.ads
    logger.d(TAG, adsTag) { "[${parameters.adUnit.slotName}] on ad loaded. adSize=$adSize" }
    sizeOfAd.value = adSize
    imBgSize.value = viewModel.calculateIMBgSize(adSize)
    val adsTag1 = LoggingMetaTags.ads
    logger.d(TAG, adsTag1) { "[${parameters.adUnit.slotName}] calculateIMAdSize:: adSize=$adSize" }
    viewModel.setBannerAdLoaded(true)
    onAdLoaded()
}

private fun onAdFailed(
    logger: Logger,
    onAdFailed: () -> Unit,
    onError: ((DetailAdError) -> Unit)?,
    viewModel: PremiumAdViewModel,
    parameters: AdParameters,
    adError: DetailAdError
) {
    val adsTag = LoggingMetaTags.ads
    logger.d(TAG, adsTag) { "[${parameters.adUnit.slotName}] ad failed to load. adError $adError" }
    // No-fill is passed to the content's own failure callback. Every other error goes to onError,
    // and is dropped when no handler was supplied.
    if (adError.errorCode == AdErrorType.NO_FILL) {
        val adsTag1 = LoggingMetaTags.ads
        logger.d(TAG, adsTag1) { "NO FILL for ${parameters.adUnit}" }
        onAdFailed()
    } else {
        onError?.invoke(adError)
    }
    // The reset runs for every error type, after the callbacks, so they still see the state as it
    // was before clearing.
    viewModel.setBannerAdLoaded(false)
    viewModel.setImageLoaded(false)
    viewModel.setPanoramicAd(false)
    viewModel.setVideoLoaded(false)
    viewModel.updateBackgroundMediaConfig(null)
}
