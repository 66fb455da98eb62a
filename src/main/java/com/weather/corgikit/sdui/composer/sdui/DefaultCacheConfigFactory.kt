package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.staticassets.features.CacheControlFeature

/**
 * Default supplier for the [CacheControlFeature.Config] used by
 * [MainSduiRepository.cacheConfigs].
 */
internal object DefaultCacheConfigFactory : () -> CacheControlFeature.Config {
    /**
     * Returns a default-constructed cache control config.
     */
    override fun invoke(): CacheControlFeature.Config = CacheControlFeature.Config()
}
