/*
 * Gives the scan screen two ways to get a boarding-pass image, a new camera photo written to a
 * cache file or a photo chosen in the system picker, and turns either into one JPEG byte array.
 * Each launch runs in a coroutine that first takes the landing-page reset hold; a launch that
 * throws or reports failure releases that hold and calls the failure callback. Results go to
 * encode, which runs encodeScanJpeg on the io dispatcher: downsample, scale, rotate per EXIF,
 * flatten alpha, compress. Camera files live in one cache folder and are swept on first
 * composition, except the one still pending.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.weather.corgikit.context.LandingPageResetGate
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.get

// JPEG quality of the encoded scan.
private const val JPEG_QUALITY = 80

// Clockwise degrees to apply for an EXIF orientation value; 0 when upright or unknown.
private const val ROTATE_90_DEGREES = 90
private const val ROTATE_180_DEGREES = 180
private const val ROTATE_270_DEGREES = 270

// Log tag for capture diagnostics.
private const val TAG = "BoardingPassImageCapture"

/**
 * Boarding-pass image capture for the scan screen: a fresh camera photo or a photo picked from
 * device storage. The image is re-encoded as JPEG and delivered to [onImageReady]; a failed
 * launch or an undecodable image calls [onFailed]. [onStart] fires when an encode begins.
 *
 * The landing-page reset is held through [CaptureResetHold] while a camera or picker launch
 * is in progress and released when the launch fails or the composable leaves composition.
 */
@Composable
internal fun rememberBoardingPassImageCapture(
    onImageReady: (ByteArray) -> Unit,
    onFailed: () -> Unit,
    onStart: () -> Unit = {},
    dispatchers: AppDispatchers = get(),
    logger: Logger = get(),
    gate: LandingPageResetGate = get(),
): BoardingPassImageCapture {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val onImageReadyState = rememberUpdatedState(onImageReady)
    val onFailedState = rememberUpdatedState(onFailed)
    val onStartState = rememberUpdatedState(onStart)
    // The pending camera file path survives configuration changes and process death.
    val pendingPath = rememberSaveable { mutableStateOf<String?>(null) }
    // The running encode, cancelled through the capture's cancel action.
    val encodeJob = remember { mutableStateOf<Job?>(null) }
    // Removes scan files left from earlier captures, sparing the one still pending.
    LaunchedEffect(Unit) {
        // Listing and deleting files touches disk, so the sweep runs on io; the pending path is
        // spared because a camera result restored after process death still needs that file.
        withContext(dispatchers.io) {
            sweepStaleScanFiles(scanDir(context), pendingPath.value)
        }
    }
    // One hold object per gate, so acquire and release calls always reach the same instance across
    // recompositions.
    val hold = remember(gate) { CaptureResetHold(gate) }
    DisposableEffect(hold) {
        // The composable's scope is cancelled as it leaves composition, which is why releaseReset
        // must start atomically rather than as an ordinary launch.
        onDispose { releaseReset(scope, hold) }
    }
    // The camera launcher takes the file Uri and returns a success flag, matching the launcher
    // type used in launchCameraIntent.
    val take = TakeBoardingPassPicture()
    // The pending file is consumed on every camera result: encoded on success, deleted otherwise.
    val onCamera: (Boolean) -> Unit = remember(pendingPath, scope, onStartState, dispatchers, logger, onImageReadyState, onFailedState) {
        { success: Boolean ->
            val file = pendingPath.value?.let { File(it) }
            // Cleared before any encoding so a single result consumes the file once and the next
            // capture begins with no pending path.
            pendingPath.value = null
            if (file != null) {
                if (success) {
                    // The cleanup deletes the camera file after the encode finishes, whether it
                    // succeeded, failed or was cancelled.
                    encode(
                        scope, onStartState, dispatchers, logger, onImageReadyState, onFailedState, encodeJob,
                        { FileInputStream(file) },
                        { file.delete() },
                    )
                } else {
                    // A cancelled or failed capture leaves an empty or partial file, so it is
                    // removed straight away; no failure callback fires here.
                    file.delete()
                }
            }
        }
    }
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = take,
        onResult = onCamera,
    )
    // A null Uri means the picker was dismissed, and nothing is reported; the cleanup is empty
    // because the picked content is not a scan file this code created.
    val onPicked: (Uri?) -> Unit = remember(onStartState, scope, dispatchers, logger, onImageReadyState, onFailedState, context) {
        { uri: Uri? ->
            if (uri != null) {
                encode(
                    scope, onStartState, dispatchers, logger, onImageReadyState, onFailedState, encodeJob,
                    { context.contentResolver.openInputStream(uri) },
                    {},
                )
            }
        }
    }
    val pickLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = onPicked,
    )
    // The callbacks inside read State holders, so the capture object is rebuilt only when a
    // launcher, the context or the hold changes, yet still calls the latest callbacks.
    return remember(cameraLauncher, pickLauncher, context, hold) {
        BoardingPassImageCapture(
            takePhoto = { launchCameraWithHold(context, pendingPath, cameraLauncher, logger, scope, hold, onFailedState) },
            choosePhoto = { launchPhotoPickerHeld(pickLauncher, logger, scope, hold, onFailedState) },
            cancelDecode = { encodeJob.value?.cancel() },
        )
    }
}

/** Acquires the reset hold, then runs [block]; the hold is released here only if [block] throws. */
private fun launchHeld(scope: CoroutineScope, hold: CaptureResetHold, block: () -> Unit) {
    scope.launch {
        hold.acquire()
        // If the scope was cancelled by the time the hold is acquired, the coroutine stops here
        // and no activity is launched.
        ensureActive()
        try {
            block()
        } catch (t: Throwable) {
            // The launch never went live, so nothing else will release this acquire.
            releaseReset(scope, hold)
            // Only exceptions outside those launchOrFail handles reach this point, such as one
            // from creating the file or building its Uri; they are rethrown after the release.
            throw t
        }
    }
}

// Releases the reset hold; started atomically and run non-cancellable so the release
// happens even when the scope is already cancelled.
private fun releaseReset(scope: CoroutineScope, hold: CaptureResetHold) {
    // ATOMIC start guarantees the body runs even in a cancelled scope, and NonCancellable lets
    // release finish if it suspends.
    scope.launch(start = CoroutineStart.ATOMIC) { withContext(NonCancellable) { hold.release() } }
}

// Runs [launch], reporting a missing activity or a denied launch to [onLaunchFailed].
private fun launchOrFail(launch: () -> Unit, onLaunchFailed: (RuntimeException) -> Unit) {
    // Only these two launch exceptions become a reported failure; any other propagates to the
    // caller.
    try {
        launch()
    } catch (e: ActivityNotFoundException) {
        onLaunchFailed(e)
    } catch (e: SecurityException) {
        onLaunchFailed(e)
    }
}

// Launch a camera capture into a fresh cache file while holding the reset gate.
private fun launchCameraWithHold(
    context: Context,
    pendingPath: MutableState<String?>,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    logger: Logger,
    scope: CoroutineScope,
    hold: CaptureResetHold,
    onFailed: State<() -> Unit>,
) = launchHeld(scope, hold) { launchCameraIntent(context, pendingPath, launcher, logger, scope, hold, onFailed) }

private fun launchCameraIntent(
    context: Context,
    pendingPath: MutableState<String?>,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    logger: Logger,
    scope: CoroutineScope,
    hold: CaptureResetHold,
    onFailed: State<() -> Unit>,
) {
    // createTempFile gives each capture a unique name in the scan folder.
    val file = newScanFile(context)
    // Stored before launching because the camera result handler finds the file only through this
    // saved path.
    pendingPath.value = file.absolutePath
    launchOrFail(
        { launchCameraWithUri(launcher, context, file) },
        { onCameraLaunchFailed(logger, file, pendingPath, scope, hold, onFailed, it) },
    )
}

private fun launchCameraWithUri(
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    context: Context,
    file: File,
) {
    // The authority must match the provider that serves the scan folder; getUriForFile throws when
    // the file lies outside its configured paths.
    launcher.launch(FileProvider.getUriForFile(context, scanFileAuthority(context), file))
}

private fun onCameraLaunchFailed(
    logger: Logger,
    file: File,
    pendingPath: MutableState<String?>,
    scope: CoroutineScope,
    hold: CaptureResetHold,
    onFailed: State<() -> Unit>,
    thrown: RuntimeException,
) {
    // Only the exception type is logged, never its message.
    logger.d(TAG, LoggingMetaTags.module) { "camera launch failed: ${thrown::class.simpleName}" }
    // Order matters: the unused file is deleted and the path cleared before the hold is released
    // and the failure reported, so a retry from onFailed starts clean.
    file.delete()
    pendingPath.value = null
    releaseReset(scope, hold)
    onFailed.value()
}

// Launch the system photo picker while holding the reset gate.
private fun launchPhotoPickerHeld(
    launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    logger: Logger,
    scope: CoroutineScope,
    hold: CaptureResetHold,
    onFailed: State<() -> Unit>,
) = launchHeld(scope, hold) { launchPhotoPicker(launcher, logger, scope, hold, onFailed) }

// Launch the system photo picker for images only.
private fun launchPhotoPicker(
    launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    logger: Logger,
    scope: CoroutineScope,
    hold: CaptureResetHold,
    onFailed: State<() -> Unit>,
) = launchOrFail(
    { launchPickerRequest(launcher) },
    { onPhotoPickerFailed(logger, scope, hold, onFailed, it) },
)

private fun launchPickerRequest(
    launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
) = launcher.launch(
    PickVisualMediaRequest(
        ActivityResultContracts.PickVisualMedia.ImageOnly,
    ),
)

private fun onPhotoPickerFailed(
    logger: Logger,
    scope: CoroutineScope,
    hold: CaptureResetHold,
    onFailed: State<() -> Unit>,
    thrown: RuntimeException,
) {
    // Logs only the exception type, like the camera path; no file exists to delete here.
    logger.d(TAG, LoggingMetaTags.module) { "photo picker launch failed: ${thrown::class.simpleName}" }
    releaseReset(scope, hold)
    onFailed.value()
}

// Notifies onStart, then encodes the image on the io dispatcher (always running cleanup
// afterwards) and delivers the bytes or a failure. The running job is kept in encodeJob.
private fun encode(
    scope: CoroutineScope,
    onStart: State<() -> Unit>,
    dispatchers: AppDispatchers,
    logger: Logger,
    onImageReady: State<(ByteArray) -> Unit>,
    onFailed: State<() -> Unit>,
    encodeJob: MutableState<Job?>,
    open: () -> InputStream?,
    cleanup: () -> Unit,
) {
    // Called synchronously on the caller's thread, before the coroutine is created.
    onStart.value()
    // Replaces any earlier job reference without cancelling it; cancelPreview reaches only the
    // latest encode.
    encodeJob.value = scope.launch {
        val bytes = withContext(dispatchers.io) {
            try {
                // runCatching turns every decode error into null, including the error calls for a
                // missing stream or an undecodable image.
                val result = runCatching { encodeScanJpeg(open) }
                result.exceptionOrNull()?.let { thrown ->
                    logger.d(TAG, LoggingMetaTags.module) { "image did not decode: ${thrown::class.simpleName}" }
                }
                result.getOrNull()
            } finally {
                // In finally so the camera file is removed even when decoding throws or the job is
                // cancelled.
                cleanup()
            }
        }
        // Runs back in the composition scope; on cancellation withContext throws first, so neither
        // callback is called.
        if (bytes != null) onImageReady.value(bytes) else onFailed.value()
    }
}

// Decode into the scan form: downsampled to the scan size, rotated per EXIF, alpha flattened
// onto white, re-encoded as JPEG. open is called once per pass since each stream is closed
// after use.
internal fun encodeScanJpeg(open: () -> InputStream?): ByteArray {
    // Bounds-only decode to pick the sample size.
    val bounds = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    // With inJustDecodeBounds no pixels are allocated; only outWidth and outHeight are filled in,
    // from a stream that is then closed.
    openScanJpegStream(open).use { BitmapFactoryInstrumentation.decodeStream(it, null, bounds) }
    val decodeOptions = BitmapFactory.Options().apply {
        // BitmapFactory uses a power-of-two sample size; for example 4 on a 4000x3000 image
        // decodes at 1000x750, cutting memory before any scaling.
        inSampleSize = scanSampleSize(bounds.outWidth, bounds.outHeight)
    }
    val decoded = openScanJpegStream(open).use {
        BitmapFactoryInstrumentation.decodeStream(it, null, decodeOptions)
    } ?: error("image did not decode")
    // The target is computed from the downsampled size, not the original bounds.
    val target = scanTargetSize(decoded.width, decoded.height)
    // Skip the scale when the target already matches the decoded size.
    val scaled = if (target.width == decoded.width && target.height == decoded.height) {
        decoded
    } else {
        Bitmap.createScaledBitmap(decoded, target.width, target.height, true)
    }
    // A third stream is opened for EXIF because the earlier ones are closed; rotating after
    // scaling means a 90-degree turn of 1000x750 yields 750x1000.
    val degrees = openScanJpegStream(open).use { rotationDegrees(ExifInterface(it)) }
    val oriented = if (degrees == 0) {
        scaled
    } else {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // The filter flag smooths pixels when the rotation is applied.
        Bitmap.createBitmap(scaled, 0, 0, scaled.width, scaled.height, matrix, true)
    }
    // Only bitmaps reporting alpha are copied, so opaque images skip the extra allocation.
    val flattened = if (oriented.hasAlpha()) onWhite(oriented) else oriented
    return ByteArrayOutputStream().use { output ->
        flattened.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output)
        output.toByteArray()
    }
}

/**
 * A null stream becomes an IllegalStateException, which encode's runCatching treats as a failed
 * decode.
 */
private fun openScanJpegStream(open: () -> InputStream?): InputStream = open() ?: error("image stream unavailable")

// Composite onto white before the JPEG encode — JPEG has no alpha channel.
private fun onWhite(source: Bitmap): Bitmap {
    // Same size as the source, so the image is drawn at the origin with no offset or scaling.
    val canvas = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
    Canvas(canvas).apply {
        drawColor(Color.WHITE)
        drawBitmap(source, 0f, 0f, null)
    }
    return canvas
}

private fun rotationDegrees(exif: ExifInterface): Int =
    when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> ROTATE_90_DEGREES
        ExifInterface.ORIENTATION_ROTATE_180 -> ROTATE_180_DEGREES
        ExifInterface.ORIENTATION_ROTATE_270 -> ROTATE_270_DEGREES
        else -> 0
    }

/**
 * All scan files share this cache subfolder, which is the folder the startup sweep clears.
 */
private fun scanDir(context: Context): File = File(context.cacheDir, "travel_scan")

private fun scanFileAuthority(context: Context): String = "${context.packageName}.travelscan.fileprovider"

// Deletes every file in dir except the one at keepPath.
internal fun sweepStaleScanFiles(dir: File, keepPath: String?) {
    // listFiles returns null for a missing folder, so orEmpty makes the sweep a no-op; subfolders
    // are kept, and the match works because the pending path is saved as an absolute path.
    val toDelete = dir.listFiles().orEmpty().filter { it.isFile && it.absolutePath != keepPath }
    toDelete.forEach { it.delete() }
}

// Fresh cache file backing one camera capture.
private fun newScanFile(context: Context): File {
    // mkdirs result is ignored; if the folder cannot be made, createTempFile throws and launchHeld
    // releases the hold.
    val dir = scanDir(context).apply { mkdirs() }
    return File.createTempFile("boarding_pass_", ".jpg", dir)
}
