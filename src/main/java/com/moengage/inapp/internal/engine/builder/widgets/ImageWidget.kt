/*
 * Builds the view for one in-app image component, either a still bitmap or a GIF, and requires the
 * Glide classes to be present first. create() computes a target box with getImageDimensions(),
 * then one of the two loaders fetches the file and overwrites the box's height from the image's
 * aspect ratio. The loaders also set provisional layout params, which create() then replaces with
 * FrameLayout params carrying gravity and margins. A GIF counts as resizeable when the primary
 * container style has a display size. Resizeable GIFs are wrapped by ImageNudgeBuilder, and every
 * other image is returned as the bare ImageView.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.hasRequiredGlideClasses
import com.moengage.inapp.internal.loadGifOnMainThread
import com.moengage.inapp.internal.loadImage
import com.moengage.inapp.internal.engine.getScaledBitmap
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.builder.nudges.ImageNudgeBuilder
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.getPrimaryContainerStyle
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.ImageNotFoundException
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.ImageStyle
import com.moengage.inapp.internal.repository.InAppFileManager
import java.io.File

/**
 * primaryContainer is used only when a resizeable GIF is handed to ImageNudgeBuilder.
 */
internal class ImageWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_11.0.0_ImageWidget"

    /**
     * @param isResizeableGif Check if the assets is a resizeable Gif.
     * @param containerStyle Container style of the campaign.
     * @param style Style information of this view.
     * @param toExclude Exclude if there padding or border associated with container and nested
     * layouts.
     * @return final dimensions of the image to be used.
     */
    private fun getImageDimensions(
        isResizeableGif: Boolean,
        containerStyle: ContainerStyle,
        style: ImageStyle,
        toExclude: ViewDimension
    ): ViewDimension {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageDimensions() : " }
        val dimension: ViewDimension
        // A resizeable GIF is sized from the campaign container, using the full-screen dimensions
        // for FULLSCREEN and device percentages otherwise, while every other image is sized from
        // its own style percentages.
        if (isResizeableGif) {
            if (containerStyle.displaySize == DisplaySize.FULLSCREEN) {
                dimension = getFullScreenViewDimension(
                    widgetBuilderMeta.viewCreationMeta,
                    containerStyle
                )
                widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageDimensions(): fullscreen Dimensions: $dimension" }
            } else {
                dimension = getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                    containerStyle
                )
            }
        } else {
            dimension = getViewDimensionsFromPercentage(
                widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                style
            )
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageDimensions(): campaign Dimensions:$dimension" }
        // Excluded space is subtracted from both axes with no clamping: for example, 1000x800
        // minus 40x20 gives 960x780.
        return ViewDimension(dimension.width - toExclude.width, dimension.height - toExclude.height)
    }

    /**
     * Loads the image using the image url and sets the height taken up by the image into [campaignDimension].
     */
    @Suppress("DEPRECATION")
    @Throws(ImageNotFoundException::class)
    private fun loadBitmap(
        imageView: ImageView,
        widget: InAppWidget,
        campaignDimension: ViewDimension,
        border: Border
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag loadBitmap() : will load bitmap in ImageView." }
        // When the component has no content URL, nothing is loaded and the image view keeps
        // whatever layout params it had.
        widget.component.content?.let { imageUrl ->
            //Downloaded bitmap
            val fileManager = InAppFileManager(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)
            // A null bitmap becomes an ImageNotFoundException, which create() does not catch, so
            // it propagates out of the widget build.
            val bitmap = fileManager.getImageFromUrl(
                widgetBuilderMeta.context,
                imageUrl,
                widgetBuilderMeta.payload.campaignId
            ) ?: throw ImageNotFoundException("Image download failure")

            //Compute the displayed image dimensions
            val imageDimensions = ViewDimension(
                bitmap.width,
                bitmap.height
            )

            widgetBuilderMeta.sdkInstance.logger.log { "$tag loadBitmap() : Image dimensions: $imageDimensions" }

            // The width stays fixed and the height follows the bitmap's aspect ratio, multiplying
            // before dividing in integer math: a 400x300 bitmap at width 960 gives 300*960/400 =
            // 720.
            val bitmapHeight = imageDimensions.height
                .times(campaignDimension.width)
                .div(imageDimensions.width)
            // This mutates the caller's ViewDimension, so create() and any later reader see the
            // aspect-corrected height.
            campaignDimension.height = bitmapHeight
            widgetBuilderMeta.sdkInstance.logger.log { "$tag loadBitmap() : Final dimensions: $campaignDimension" }
            //set layout params to the imageView
            imageView.layoutParams = LinearLayout.LayoutParams(
                campaignDimension.width,
                campaignDimension.height
            )
            // The bitmap is resized to the final box before display, so the view receives pixels
            // at its own size.
            val scaledBitmap = bitmap.getScaledBitmap(campaignDimension)
            loadImage(
                widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance, imageView, scaledBitmap, border,
                widgetBuilderMeta.densityScale,
                false
            )
            widgetBuilderMeta.sdkInstance.logger.log { "$tag loadBitmap() : completed" }
        }
    }

    @Suppress("DEPRECATION")
    @Throws(ImageNotFoundException::class)
    private fun loadGif(
        imageView: ImageView,
        isResizeableGif: Boolean,
        widget: InAppWidget,
        imageStyle: ImageStyle,
        campaignDimension: ViewDimension,
        border: Border
    ): File? {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag loadGif() : will load gif in ImageView." }
        // gif stays null if the content URL is absent, and create() then passes null along.
        var gif: File? = null
        widget.component.content?.let { imageUrl ->
            val fileManager = InAppFileManager(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)
            val gifFile = fileManager.getGifFromUrl(imageUrl, widgetBuilderMeta.payload.campaignId)
            // A null result and a file that is not on disk are both treated as a download failure.
            if (gifFile == null || !gifFile.exists()) {
                throw ImageNotFoundException("Gif Download failure")
            }
            widgetBuilderMeta.sdkInstance.logger.log {
                "$tag loadGif() : Real dimensions: ViewDimension(width:${imageStyle.realWidth.toInt()}" +
                    ", height: ${imageStyle.realHeight.toInt()}"
            }
            //Calculate gifViewDimension
            val bitmapHeight =
                (imageStyle.realHeight * campaignDimension.width / imageStyle.realWidth).toInt()
            campaignDimension.height = bitmapHeight
            widgetBuilderMeta.sdkInstance.logger.log { "$tag loadGif() : Final Dimensions: $campaignDimension" }
            // A resizeable GIF is centred and stretched with FIT_XY to fill the exact box, while
            // other GIFs use FIT_CENTER to keep their aspect ratio inside it.
            if (isResizeableGif) {
                val layoutParams =
                    FrameLayout.LayoutParams(campaignDimension.width, campaignDimension.height)
                layoutParams.gravity = Gravity.CENTER
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.FIT_XY
            } else {
                imageView.layoutParams =
                    LinearLayout.LayoutParams(campaignDimension.width, campaignDimension.height)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            loadGifOnMainThread(
                widgetBuilderMeta.sdkInstance,
                widgetBuilderMeta.context,
                imageView,
                gifFile,
                border,
                widgetBuilderMeta.densityScale
            )
            // The file is returned so that a resizeable GIF can be handed on to ImageNudgeBuilder.
            gif = gifFile
            widgetBuilderMeta.sdkInstance.logger.log { "$tag loadGif() : completed" }
        }
        return gif
    }

    @Throws(CouldNotCreateViewException::class, ImageNotFoundException::class)
    override fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Will create image widget: $widget" }
        // This check runs before any sizing or loading and applies to bitmaps as well as GIFs, and
        // its exception is not among the declared @Throws types.
        if (!hasRequiredGlideClasses()) {
            widgetBuilderMeta.sdkInstance.logger.log(1) { "$tag create() : Image is of gif type, Glide dependency is missing" }
            throw UnsupportedOperationException("Library support not found: Image and GIF require Glide library.")
        }
        // The content must be non-null before CoreUtils.isGif is consulted, so a missing URL
        // counts as not a GIF.
        val isGif: Boolean =
            widget.component.content != null && CoreUtils.isGif(widget.component.content)
        val primaryContainerStyle = getPrimaryContainerStyle(widgetBuilderMeta.payload)
        // The size of a resizeable GIF follows the campaign container instead of the image style,
        // and the result is wrapped in a nudge container.
        val isResizeableGif = isGif && primaryContainerStyle.displaySize != null
        // The style cast fails with ClassCastException if the component carries any style other
        // than ImageStyle.
        val imageStyle = widget.component.style as ImageStyle
        // Both loaders read and then overwrite this object's height, so it must be computed before
        // either one runs.
        val campaignDimension = getImageDimensions(
            isResizeableGif = isResizeableGif,
            containerStyle = primaryContainerStyle,
            style = imageStyle,
            toExclude = toExclude
        )
        val imageView = ImageView(widgetBuilderMeta.context)

        val gif: File? = if (isGif) {
            loadGif(
                imageView, isResizeableGif, widget, imageStyle, campaignDimension,
                imageStyle.border
            )
        } else {
            loadBitmap(imageView, widget, campaignDimension, imageStyle.border)
            null
        }
        // The size comes from the params the loader set, so this line depends on a loader having
        // assigned layoutParams.
        val layoutParams = FrameLayout.LayoutParams(
            imageView.layoutParams.width,
            imageView.layoutParams.height
        )

        // Resizeable GIFs are always centred, while other images take their gravity from the
        // parent orientation and the image style.
        if (isResizeableGif) {
            layoutParams.gravity = Gravity.CENTER
        } else {
            layoutParams.setLayoutGravity(parentOrientation, imageStyle)
        }
        // Margins are converted against the device dimensions, and padding below uses the same
        // conversion.
        val margins = transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, imageStyle.margin)
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Image marginSpacing: $margins" }
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
        // This replaces the loader's params, including the centred FrameLayout params set for
        // resizeable GIFs.
        imageView.layoutParams = layoutParams
        val padding = imageStyle.padding.transformPadding(widgetBuilderMeta.viewCreationMeta.deviceDimensions)

        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Image Padding: $padding" }
        imageView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        // Without accessibility data the description is set to null.
        imageView.contentDescription = widget.component.accessibilityData?.contentDescription

        if (isResizeableGif) {
            widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : resizeable gif, creating container" }
            // The same toExclude is passed on, so the nudge container is sized against the same
            // reserved space as the image.
            return ImageNudgeBuilder(widgetBuilderMeta, imageView, gif, imageStyle).createView(parentOrientation, primaryContainer, toExclude)
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
        return imageView
    }
}
