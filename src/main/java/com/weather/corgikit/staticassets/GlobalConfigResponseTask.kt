/*
 * Fetches the global config from the service at the stored path.
 */
package com.weather.corgikit.staticassets

class GlobalConfigResponseTask(
    private val service: StaticAssetsService,
    private val path: String
) {
    suspend operator fun invoke() = service.getConfig(path)
}
