/*
 * Contract for a source of merged page-key configuration, observed as a flow.
 */
package com.weather.corgikit.staticassets.features.repository

import kotlinx.coroutines.flow.Flow

interface PageKeysFeatureRepositoryInterface {
    val pageKeysConfigFlow: Flow<PageKeysConfig>
}
