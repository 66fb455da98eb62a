/*
 * Hands the layer order to the profile service and returns its Result.
 */
package com.weather.upsx.internal.repository

internal suspend fun setMapLayerOrderResult(
    repository: MainProfileRepository,
    order: List<String>
): Result<Unit> = repository.profileService.setMapLayerOrder(order)
