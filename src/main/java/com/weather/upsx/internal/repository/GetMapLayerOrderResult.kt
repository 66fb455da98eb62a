/*
 * Returns the profile service's map layer order Result, a list of strings, unchanged.
 */
package com.weather.upsx.internal.repository

internal suspend fun MainProfileRepository.getMapLayerOrderResult(): Result<List<String>> {
    return profileService.getMapLayerOrder()
}
