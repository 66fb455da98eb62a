package com.weather.corgikit.sdui.rendernodes.routines.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs

/**
 * Persists per-routine [NotificationTiming] values.
 *
 * ## Per-routine timing storage
 *
 * All per-routine timings for all routines are stored as a single Moshi-serialised
 * `Map<String, Set<NotificationTiming>>` under [KEY_ALERT_TIMINGS], mapping routine ID →
 * set of enabled [NotificationTiming] values. [NotificationTiming.None] is never stored.
 */
class RoutineNotificationPrefsStore(private val prefs: Prefs, private val moshi: Moshi, private val logger: Logger) {

  companion object {
    private const val TAG = "RoutineNotificationPrefsStore"

    /** Pref key under which the serialised `Map<String, Set<NotificationTiming>>` is stored. */
    private const val KEY_ALERT_TIMINGS = "routine_alert_timings"

    const val PENDING_CREATE_KEY = "pending_create"
  }

  object PrefsKey : Prefs.Key {
    override val value: String = KEY_ALERT_TIMINGS
  }

  /** Returns the full persisted timing map; empty if none is stored. */
  val all: Map<String, Set<NotificationTiming>>
    get() {
      val json = prefs.getStringOrNull(PrefsKey) ?: return emptyMap()
      return deserializeMap(json)
    }

  /** Returns the enabled timings for [routineId], or `null` if no entry exists. */
  fun getTimings(routineId: String): Set<NotificationTiming>? {
    val timings = all[routineId]
    logger.d(TAG, LoggingMetaTags.routines) { "getTimings: routineId=$routineId, found=$timings" }
    return timings
  }

  /**
   * Persists [timings] for [routineId].
   * [NotificationTiming.None] is stripped.
   */
  fun saveTimings(routineId: String, timings: Set<NotificationTiming>) {
    logger.d(TAG, LoggingMetaTags.routines) { "saveTimings: routineId=$routineId, timings=$timings" }
    // Every write reads and rewrites the whole map, which keeps other routines' entries intact.
    val allMap = all.toMutableMap()
    // An empty set is still stored, so after saving only None, getTimings returns an empty set,
    // not null.
    allMap[routineId] = timings.filter { it != NotificationTiming.None }.toSet()
    val serialised = serializeMap(allMap)
    prefs.edit { putString(PrefsKey, serialised) }
  }

  /** Removes the timing entry for [routineId]. Safe to call when no entry exists. */
  fun removeTimings(routineId: String) {
    logger.d(TAG, LoggingMetaTags.routines) { "removeTimings: routineId=$routineId" }
    val allMap = all.toMutableMap()
    allMap.remove(routineId)
    val result = serializeMap(allMap)
    prefs.edit { putString(PrefsKey, result) }
  }

  /** Clears all stored per-routine timings. */
  fun clearAll() {
    logger.d(TAG, LoggingMetaTags.routines) { "clearAll" }
    // The key itself is removed, so all then returns an empty map.
    prefs.edit { remove(PrefsKey) }
  }

  private fun deserializeMap(json: String): Map<String, Set<NotificationTiming>> {
    // Values are read as plain strings, so enum names are resolved and filtered below.
    val setType = Types.newParameterizedType(Set::class.java, String::class.java)
    val mapType = Types.newParameterizedType(Map::class.java, String::class.java, setType)
    val adapter = moshi.adapter<Map<String, Set<String>>>(mapType)
    // A JSON literal null reads as an empty map.
    val raw = adapter.fromJson(json) ?: return emptyMap()
    return raw
      .mapValues { (_, names) ->
        names.mapNotNull { name ->
          try {
            // An unknown name drops only that value, with a warning, rather than failing the whole
            // map. For example, ["A", "B"] where only A is a known constant reads back as {A}.
            NotificationTiming.valueOf(name)
          } catch (e: IllegalArgumentException) {
            logger.w(TAG, LoggingMetaTags.routines) { "Unknown NotificationTiming enum value: $name" }
            null
          }
        }.toSet()
      }
  }

  private fun serializeMap(map: Map<String, Set<NotificationTiming>>): String {
    // Timings are stored by enum name, so renaming a constant makes existing stored entries
    // unreadable; they are then dropped on read.
    val raw = map.mapValues { (_, timings) -> timings.map { it.name }.toSet() }
    val setType = Types.newParameterizedType(Set::class.java, String::class.java)
    val mapType = Types.newParameterizedType(Map::class.java, String::class.java, setType)
    return moshi.adapter<Map<String, Set<String>>>(mapType).toJson(raw)
  }
}
