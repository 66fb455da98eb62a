package com.weather.corgikit.staticassets

import android.content.Context
import com.weather.util.logging.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Template of static assets loader references.
 *
 * This holds the references, required/common arguments, and general state of the loading processes.
 * So that those required/common arguments don't need to be passed over-and-over from function-to-function through the process.
 *
 * @property assetJobs hold the references of managed jobs of ongoing requests to avoid duplicate requests of the same asset.
 */
internal class AssetsLoader(
    val context: Context,
    val service: StaticAssetsService,
    val translationsService: TranslationsService,
    val logger: Logger,
    val scope: CoroutineScope,
) {
    /** Ongoing asset jobs keyed by asset, so that an asset already being downloaded is not requested again. */
    val assetJobs = ConcurrentHashMap<String, Job>()
}
