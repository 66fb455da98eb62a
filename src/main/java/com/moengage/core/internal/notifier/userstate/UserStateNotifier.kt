/*
 * Publishes user and account events, such as session change, unique id, identities and logout, as
 * UserStateData to registered observers. Each on… method logs its input, builds a data map of the
 * event's values and calls notifyObservers with a UserState and a boolean flag. The
 * notifyStateChange override delivers each payload unchanged to onStateChange. The companion keeps
 * one notifier per workspace instance id, created on first request and dropped by removeInstance.
 */
package com.moengage.core.internal.notifier.userstate

import com.moengage.core.internal.analytics.trafficSourceToJson
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.collection.buildDataMap
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.analytics.UserSession
import com.moengage.core.internal.notifier.BaseNotifier

/**
 * Serves account state change updates.
 */
class UserStateNotifier internal constructor(
    private val sdkInstance: SdkInstance
) : BaseNotifier<UserStateData, UserStateObserver>(sdkInstance, tag = "Core_UserStateNotifier") {

    fun onSessionChanged(session: UserSession) {
        // The message is built in a lambda, so it is only formatted when the logger chooses to
        // print it.
        sdkInstance.logger.print { "$tag onSessionChanged() : session - $session" }

        val data = buildDataMap {
            put("sessionId", session.sessionId)
            put("startTime", session.startTime)
            // The "source" key is added only when trafficSourceToJson returns non-null, so
            // observers must handle sessions where it is missing.
            session.source.trafficSourceToJson()?.let { obj ->
                put("source", obj)
            }
        }

        // The session id, start time and optional source all go in one map under fixed keys.
        notifyObservers(UserStateData(UserState.SESSION_CHANGED, true, data))
    }

    fun onUserUniqueIdSet(uniqueId: String) {
        sdkInstance.logger.print { "$tag onUserUniqueIdSet() : $uniqueId" }
        val data = buildDataMap {
            put("uid", uniqueId)
        }
        notifyObservers(UserStateData(UserState.USER_UNIQUE_ID_SET, true, data))
    }

    fun onUserIdentityUpdated(
        identity: Map<String, String>,
        previousIdentity: Map<String, String>
    ) {
        sdkInstance.logger.print {
            "$tag onUserIdentityUpdated() : current: $identity, previous:$previousIdentity"
        }

        val data = buildDataMap {
            // Current and previous identities go under separate keys, so an observer can diff them
            // itself.
            put("identities", identity)
            put("previousIdentities", previousIdentity)
        }
        notifyObservers(UserStateData(UserState.USER_IDENTITY_UPDATED, true, data))
    }

    fun onUserIdentitySet(identities: Map<String, String>) {
        sdkInstance.logger.print { "$tag onUserIdentitySet() : $identities" }

        val data = buildDataMap {
            put("identities", identities)
        }
        // This uses the same "identities" key as an update, but it carries no previous map.
        notifyObservers(UserStateData(UserState.USER_IDENTITY_SET, true, data))
    }

    fun onLogoutStarted(isForcedLogout: Boolean) {
        sdkInstance.logger.print { "$tag onLogoutStarted() : " }

        val data = buildDataMap {
            // The forced flag is the only data for both logout events.
            put("isForced", isForcedLogout)
        }

        // Logout start passes false, while the other user events in this class, including logout
        // completion, pass true.
        notifyObservers(UserStateData(UserState.LOGOUT_STARTED, false, data))
    }

    fun onLogoutCompleted(isForcedLogout: Boolean) {
        sdkInstance.logger.print { "$tag onLogoutCompleted() : " }

        val data = buildDataMap {
            put("isForced", isForcedLogout)
        }
        notifyObservers(UserStateData(UserState.LOGOUT_COMPLETED, true, data))
    }

    /**
     * Override of BaseNotifier's delivery hook. It forwards the data as is.
     */
    override fun notifyStateChange(observer: UserStateObserver, data: UserStateData) {
        observer.onStateChange(data)
    }

    companion object {

        private val userStateNotifiers = CachedInstanceProvider<UserStateNotifier>()

        internal fun getUserStateNotifier(
            sdkInstance: SdkInstance
        ): UserStateNotifier {
            // Keyed by instanceId, so each workspace shares one notifier and its observers until
            // removeInstance is called.
            return userStateNotifiers.getOrPut(sdkInstance.instanceMeta.instanceId) {
                UserStateNotifier(sdkInstance)
            }
        }

        /**
         * Later lookups for this id create a new notifier.
         */
        internal fun removeInstance(instanceId: String) {
            userStateNotifiers.removeInstance(instanceId)
        }
    }
}
