/*
 * Returns the profile service's Result holding a list of purchase token strings.
 */
package com.weather.upsx.internal.repository

internal  suspend fun MainProfileRepository.getPurchaseTokenResult(): Result<List<String>> {
    val result = profileService.getPurchaseToken()
    return result

}
