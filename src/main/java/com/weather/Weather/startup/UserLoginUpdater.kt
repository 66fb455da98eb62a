/*
 * Records in app state whether the UPSx user is registered. invoke updates the app state
 * repository, tagging the change with inspectInfo(), and uses the AppState that applyUserLogin
 * returns. Before the copy, the change is logged twice: once under the upsx tags with the user
 * type in the text, and once under the non-PI tags without it.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType

/**
 * Helper class for updating user login state in the job
 */
internal class UserLoginUpdater(private val job: UpdateUPSxLibInitJob) {
    internal suspend operator fun invoke(userType: CurrentUserType) {
        job.appStateRepository.update(inspectInfo()) {
            applyUserLogin(job, userType, this)
        }
    }
    
    companion object {
        /**
         * Logs appear under the job's name rather than this class's.
         */
        private const val TAG = "UpdateUPSxLibInitJob"

        internal fun applyUserLogin(
            job: UpdateUPSxLibInitJob,
            userType: CurrentUserType,
            appState: AppState
        ): AppState {
            val logger = job.logger
            val upsxTags = LoggingMetaTags.upsx
            // The any check skips building the message when no adapter's filter accepts this tag
            // and tag set. The loop then re-checks each adapter, so only accepting adapters
            // receive it.
            if (logger.adapters.any { it.filter.d(TAG, upsxTags) }) {
                val message = "updateUserLogin updating app state upsxIsRegistered: userType=$userType"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, upsxTags)) {
                        // The tags are passed deduplicated.
                        adapter.d(TAG, upsxTags.distinct(), message)
                    }
                }
            }
            // Adapters for the non-PI tags get the message without the user type
            val nonPiLogger = job.logger
            val upsxNonPiTags = LoggingMetaTags.upsxNonPI
            if (nonPiLogger.adapters.any { it.filter.d(TAG, upsxNonPiTags) }) {
                for (adapter in nonPiLogger.adapters) {
                    if (adapter.filter.d(TAG, upsxNonPiTags)) {
                        adapter.d(
                            TAG,
                            upsxNonPiTags.distinct(),
                            "updateUserLogin updating app state upsxIsRegistered"
                        )
                    }
                }
            }
            // Only Registered maps to true; every other user type sets false, and copy keeps all
            // other state.
            return appState.copy(upsxIsRegistered = userType == CurrentUserType.Registered)
        }
    }
}
