/*
 * Fetches the assets from the profile service, passing its Result through unchanged.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Assets

internal suspend fun MainProfileRepository.getAssetsResult(): Result<Assets> {
    return profileService.getAssets()
}
