/*
 * Turns push payload image data into a big-picture notification style. The public method tries the
 * animated path first and falls back to the static bitmap path. Only when a style was produced
 * does it set title and summary and attach the style to the caller's builder. The animated path
 * caches downloads in per-campaign storage, named by a hash of the URL, so repeated pushes reuse
 * the stored copy, and it points the notification at a FileProvider URI. The static path fetches a
 * Bitmap through the configured network domain and may rescale it on API 30 and below. Both paths
 * return null on any unmet condition, which the caller reads as no style.
 */
package com.moengage.pushbase.internal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.moengage.campaigns.core.internal.utils.fetchAndSaveFile
import com.moengage.campaigns.core.internal.utils.fetchBitmap
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.FileManager
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.pushbase.internal.model.TextContent
import com.moengage.pushbase.model.NotificationPayload
import java.io.File

/**
 * Builds notifications with big picture styles (both static and animated) on top of
 * [NotificationCompat.Builder].
 *
 * The class follows this flow:
 *  1. Apply Animated Image Style (if supported)
 *  2. If animated image style cannot be applied, apply Static Image Style
 *  3. Always apply title and summary (if available)
 *
 * This provides a unified approach to handle both animated and static images.
 */
class BigPictureNotificationBuilder(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {

    private val tag = "PushBase_10.1.0_BigPictureNotificationBuilder"

    /**
     * Builds a notification with a big picture style.
     *
     * Order of preference:
     *  1. Animated image style (if supported and available)
     *  2. Static image style (if animated style is not applied)
     *
     * @param builder The [NotificationCompat.Builder] to apply the style to.
     * @param notificationPayload The [NotificationPayload] containing image URLs and accessibility data.
     * @param textContent The [TextContent] containing title and message for the notification.
     * @return `true` if a big picture style was successfully applied, `false` otherwise.
     */
    fun buildNotificationWithBigPicture(
        builder: NotificationCompat.Builder,
        notificationPayload: NotificationPayload,
        textContent: TextContent
    ): Boolean {
        sdkInstance.logger.print { "$tag buildNotificationWithBigPicture: Attempting to add big picture style." }
        // Try to apply animated style first (API 34+). If not possible, fall back to static.
        val animatedImageStyle = applyAnimatedImageStyle(notificationPayload)
        // The static path runs only when the animated path returns null, so on a device where the
        // animated style applies, the static image is never fetched.
        val style = animatedImageStyle ?: applyStaticImageStyle(notificationPayload)

        // Both paths failed, for example no URLs at all, or a static URL whose bitmap could not be
        // fetched; the builder is left untouched.
        if (style == null) {
            sdkInstance.logger.print(PlatformLogLevel.info) { "$tag buildNotificationWithBigPicture: No valid image style found." }
            return false
        }

        // Title and summary are set the same way whichever path produced the style.
        style.setBigContentTitle(textContent.title)

        // Message as summary on API 24+; below that, prefer the summary text when it is not blank
        if (CoreUtils.deviceSDKVersion() >= 24) {
            style.setSummaryText(textContent.message)
        } else if (textContent.summary.isNotBlank()) {
            style.setSummaryText(textContent.summary)
        } else {
            style.setSummaryText(textContent.message)
        }

        // Reached only with a non-null style, so true is returned exactly when the builder's style
        // has been replaced.
        builder.setStyle(style)
        return true
    }

    /**
     * Attempts to apply an animated image (GIF or WebP) as a [NotificationCompat.BigPictureStyle].
     *
     * Animated image style is only supported:
     *  - On Android API 34+
     *  - On OEMs that are not blacklisted for animated images
     *  - When a valid animated image URL exists in the payload
     *
     * The steps include:
     *  1. Animated image URL check
     *  2. Android version and OEM check
     *  3. File format check
     *  4. Download or retrieve the file from cache
     *  5. Create a FileProvider `Uri` for the file
     *  6. Construct the [NotificationCompat.BigPictureStyle] with [NotificationCompat.BigPictureStyle.bigPicture]
     *
     * @param pushPayload The [NotificationPayload] containing the animated image URL and related data.
     * @return A [NotificationCompat.BigPictureStyle] if successful, otherwise `null`.
     */
    private fun applyAnimatedImageStyle(pushPayload: NotificationPayload): NotificationCompat.BigPictureStyle? {
        // Copied into a local so that, after the null-or-blank check, it smart-casts to a non-null
        // String for getAnimatedImageFile.
        val animatedImgUrl = pushPayload.animatedImgUrl
        // 1. Validate that animated image is available
        if (animatedImgUrl.isNullOrBlank()) {
            sdkInstance.logger.print {
                "$tag applyAnimatedImageStyle(): Animated Image URL is null or blank."
            }
            return null
        }
        // 2. Check Android version and OEM
        if (CoreUtils.deviceSDKVersion() < API_LEVEL_34) {
            sdkInstance.logger.print {
                "$tag applyAnimatedImageStyle(): Animated Image not supported on current Android version."
            }
            return null
        }
        // When this check reports true, null is returned and the static image is used instead.
        if (isOEMBlackListedForGif(sdkInstance)) {
            sdkInstance.logger.print {
                "$tag applyAnimatedImageStyle(): Animated Image not supported on current OEM"
            }
            return null
        }

        // 3. Check if the file format is valid
        if (!isValidAnimatedImageFormat(pushPayload.animatedImgUrl)) {
            sdkInstance.logger.print {
                "$tag applyAnimatedImageStyle(): Animated Image URL is not in a supported format , ${pushPayload.animatedImgUrl}"
            }

            return null
        }

        // A new FileManager for each call, tied to this context and sdkInstance;
        // getAnimatedImageFile uses it for the cache check and the lookup.
        val storageManager = FileManager(context, sdkInstance)

        val file =
            getAnimatedImageFile(animatedImgUrl, pushPayload.campaignId, storageManager)

        // Null covers both a Throwable caught inside getAnimatedImageFile and a null result from
        // fetchAndSaveFile.
        if (file == null) {
            sdkInstance.logger.print {
                "$tag applyAnimatedImageStyle():  Cannot fetch animated image url"
            }

            return null
        }
        // Obtain a content URI for the file via FileProvider
        val fileUri = FileProvider.getUriForFile(
            context,
            CoreUtils.getFileProviderAuthority(context),
            file
        )


        // From here the style is always built; the content description may be null when the
        // payload has no animated accessibility data.
        sdkInstance.logger.print {
            "$tag applyAnimatedImageStyle(): Applied Big Picture with Animated Image : ${pushPayload.animatedImgUrl}"
        }

        // Create and configure the BigPictureStyle
        val bigPictureStyle = NotificationCompat
            .BigPictureStyle()
            .bigPicture(
                Icon.createWithContentUri(fileUri)
            )
            .setContentDescription(
                pushPayload.animatedImageAccessibilityData?.contentDescription
            )

        return bigPictureStyle
    }

    /**
     * Attempts to fetch and apply a static image [Bitmap] to a [NotificationCompat.BigPictureStyle].
     *
     * Steps include:
     *  1. Validate the presence of an image URL in the payload
     *  2. Fetch the [Bitmap] using [fetchBitmap]
     *  3. Possibly scale the [Bitmap] for older Android versions
     *  4. Create and return a [NotificationCompat.BigPictureStyle] if the bitmap is not null
     *
     * @param pushPayload The [NotificationPayload] containing the static image URL and related data.
     * @return A [NotificationCompat.BigPictureStyle] if successful, otherwise `null`.
     */
    @SuppressLint("NewApi")
    private fun applyStaticImageStyle(pushPayload: NotificationPayload): NotificationCompat.BigPictureStyle? {
        // 1. Check that an image URL is provided
        val imageURL = pushPayload.imageUrl

        // Covers both a missing URL and an empty or whitespace-only one.
        if (imageURL.isNullOrBlank()) {
            sdkInstance.logger.print {
                "$tag applyImageStyleIfExists(): Image Url is null or blank"
            }

            return null
        }
        // 2. Fetch the image bitmap
        var imageBitmap = fetchBitmap(
            sdkInstance.initConfig.networkRequestConfig.domainConfig,
            pushPayload.imageUrl
        )
        // 3. Scale the bitmap if on Android 11 or lower (pre-API 31)
        if (CoreUtils.deviceSDKVersion() <= Build.VERSION_CODES.R) {
            // Scaling runs before the null check, so scaleLandscapeBitmap receives the fetched
            // value even when it is null.
            imageBitmap = scaleLandscapeBitmap(context, imageBitmap)
        }

        // Null here means either the fetch returned nothing or scaling returned null.
        if (imageBitmap == null) {
            sdkInstance.logger.print {
                "buildImageNotification(): Bitmap is null, cannot build Big Picture style"
            }

            return null
        }
        sdkInstance.logger.print {
            "buildImageNotification(): Applied Big Picture with Image : ${pushPayload.imageUrl}"
        }

        // The Bitmap is passed directly here, whereas the animated path passes an Icon built from
        // the file URI.
        val bigPictureStyle = NotificationCompat
            .BigPictureStyle()
            .bigPicture(imageBitmap)

        // The content description is applied only on API 31 (S) and above; on lower versions the
        // style carries the image alone.
        if (CoreUtils.deviceSDKVersion() >= Build.VERSION_CODES.S) {
            bigPictureStyle.setContentDescription(pushPayload.imageAccessibilityData?.contentDescription)
        }
        return bigPictureStyle
    }

    /**
     * Fetches (if necessary) an animated image file (GIF or WebP) using [fetchAndSaveFile].
     *
     * To avoid unnecessary downloads, this method:
     *  - Generates a SHA-256 hash as the file name (also handling .gif vs. .webp).
     *  - Checks if the file already exists in the local storage via [FileManager.fileExistsInDirectory].
     *  - Downloads and stores the file if not present using [fetchAndSaveFile].
     *
     * @param imageURL The remote URL of the animated image file (GIF/WebP).
     * @param campaignId The campaign ID to isolate storage by campaign.
     * @param storageManager The [FileManager] used to store/retrieve files locally.
     * @return A [File] object of the animated image if successful, otherwise `null`.
     */
    private fun getAnimatedImageFile(
        imageURL: String,
        campaignId: String,
        storageManager: FileManager,
    ): File? = try {
        // 1. Derive the extension (gif vs. webp)
        val extension = if (imageURL.endsWith(".gif")) "gif" else "webp"
        // 2. Construct the filename (SHA-256 hash + extension)
        val fileName = "${CoreUtils.getSha256ForString(imageURL)}.$extension"

        // 3. Check local storage
        if (storageManager.fileExistsInDirectory(campaignId, fileName)) {
            // Return existing file
            storageManager.getFileByName(campaignId, fileName)
        } else {
            // Download and store
            fetchAndSaveFile(context, sdkInstance, imageURL, campaignId, fileName)
        }
    } catch (throwable: Throwable) {
        // Any Throwable from hashing, the storage check or the download is logged here and turned
        // into null, which applyAnimatedImageStyle treats as a fetch failure. File names come from
        // the URL: one ending ".gif" is stored as the SHA-256 hash plus ".gif", and every other
        // URL, including one ending ".GIF", gets ".webp". So the same URL within the same campaign
        // always maps to the same cached file.
        sdkInstance.logger.print(PlatformLogLevel.error, throwable) { "$tag  getAnimatedImageFile() : ${throwable.message}" }
        null
    }

}
