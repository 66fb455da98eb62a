/*
 * Builds the view for an image or GIF nudge by placing the caller's ImageView in a FrameLayout
 * together with a hidden controller overlay. The overlay's display-size controls come from the
 * inherited attachDisplaySizeControllers. When a resize to FULLSCREEN finishes, the GIF, if one
 * was given, is loaded into the same ImageView again, but only on the first such transition.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.loadGifOnMainThread
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ImageStyle
import com.moengage.platform.internal.logger.Logger
import java.io.File

/**
 * A utility class for building image nudge.
 *
 */
internal class ImageNudgeBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val imageView: ImageView,
    private val gifFile: File?,
    private val style: ImageStyle
) : ResizeableNudgeBuilder(widgetBuilderMeta) {

    private val tag = "InApp_11.0.0_ImageNudgeBuilder"

    /**
     * Returns the wrapper that holds imageView and its controller overlay. The ImageView must
     * already have layout params, because their width and height are read to size the controllers.
     */
    @Throws(CouldNotCreateViewException::class)
    fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,// relative primary container
        toExclude: ViewDimension
    ): FrameLayout {

        Logger.log(widgetBuilderMeta.sdkInstance.logger) {
            "$tag createView() : will create image view"
        }

        val imageContainerLayout = FrameLayout(widgetBuilderMeta.context)

        // The image is added first, so the overlay added later draws above it in the FrameLayout.
        imageContainerLayout.addView(imageView)

        // Copies the inherited displaySize into currentDisplaySize, and getImageController builds
        // the controllers for that value.
        currentDisplaySize = displaySize
        val imageControllerLayout = getImageController(
            primaryContainerLayout,
            imageContainerLayout,
            ViewDimension(
                imageView.layoutParams.width,
                imageView.layoutParams.height
            ),
            currentDisplaySize,
            imageView
        )
        imageContainerLayout.addView(imageControllerLayout)
        //We know that getImageController will always be called before this call.
        imageContainerLayout.setOnClickListener {
            showMediaController(imageControllerLayout, true)
        }
        // Called once right away with true, and again on every tap through the listener above.
        showMediaController(imageControllerLayout, true)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The weight takes effect only when the parent is a LinearLayout; the container then gets
        // a weighted share of the parent's space.
        layoutParams.weight = 0.9f
        imageContainerLayout.layoutParams = layoutParams

        Logger.log(widgetBuilderMeta.sdkInstance.logger) {
            "$tag createView() : completed"
        }

        return imageContainerLayout
    }

    /**
     * Creates the overlay FrameLayout and lets attachDisplaySizeControllers add its controls,
     * using the image's size and both container references. The overlay is then made to fill the
     * wrapper, anchored to the bottom, and hidden.
     */
    private fun getImageController(
        primaryContainerLayout: RelativeLayout,
        imageContainerLayout: FrameLayout,
        imageViewDimensions: ViewDimension,
        displaySize: DisplaySize,
        imageView: ImageView
    ): FrameLayout {

        Logger.log(widgetBuilderMeta.sdkInstance.logger) {
            "$tag getImageController(): Will create the image/gif controller"
        }
        val frameLayout = FrameLayout(widgetBuilderMeta.context)

        attachDisplaySizeControllers(
            primaryContainerLayout,
            imageContainerLayout,
            imageViewDimensions,
            displaySize,
            frameLayout,
            imageView
        )

        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        frameLayout.layoutParams = layoutParams
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space until it is
        // shown.
        frameLayout.visibility = View.GONE

        Logger.log(widgetBuilderMeta.sdkInstance.logger) {
            "$tag getImageController(): Will create the image/gif controller"
        }

        return frameLayout
    }

    override fun onDisplaySizeChangeEnd(displaySize: DisplaySize) {
        super.onDisplaySizeChangeEnd(displaySize)
        Logger.log(widgetBuilderMeta.sdkInstance.logger) {
            "$tag onDisplaySizeChangeEnd(): "
        }
        // Three checks must all pass: a reload is still pending, the new size is FULLSCREEN and
        // gifFile is not null. With a null gifFile nothing is reloaded.
        if (shouldReloadGif && displaySize == DisplaySize.FULLSCREEN && gifFile != null) {
            Logger.log(widgetBuilderMeta.sdkInstance.logger) {
                "$tag onDisplaySizeChangeEnd(): reloading gif "
            }
            // Cleared before loading, so later FULLSCREEN transitions on this builder do not load
            // the GIF again.
            shouldReloadGif = false
            loadGifOnMainThread(
                widgetBuilderMeta.sdkInstance,
                widgetBuilderMeta.context,
                imageView,
                gifFile,
                style.border,
                widgetBuilderMeta.densityScale
            )
        }
    }

    /**
     * Starts as true for each builder and is initialized at construction, even though it is
     * declared below its first use.
     */
    private var shouldReloadGif = true

    override fun onDisplaySizeChangeStart(displaySize: DisplaySize) {
        super.onDisplaySizeChangeStart(displaySize)
    }
}
