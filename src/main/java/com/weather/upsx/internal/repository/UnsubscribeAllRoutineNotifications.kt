package com.weather.upsx.internal.repository

/**
 * Unsubscribes from routines by requesting that UPSX unsubscribe the given routine subscription ids.
 *
 * @param routineSubscriptionIds A list of ids of existing routines that should be unsubscribed.
 */
internal suspend fun MainProfileRepository.unsubscribeAllRoutineNotificationsFromUpsx(routineSubscriptionIds: List<String>): Result<Unit> =
    profileService.unsubscribeAlerts(routineSubscriptionIds)
