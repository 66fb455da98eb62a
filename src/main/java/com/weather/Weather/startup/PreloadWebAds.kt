/*
 * Preloads web ads with the job's context only when the core service reports web ads ready.
 */
package com.weather.Weather.startup

import com.weather.helios.web.WebAdPreloader

private suspend fun preloadWebAds(job: HeliosAdsSdkStartupJob) {
    if (job.heliosCoreService.awaitWebAdsReady()) {
        WebAdPreloader(job.heliosCoreService, job.newRelic, job.logger).preload(job.context)
    }
}
