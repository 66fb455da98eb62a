/*
 * Provides a diagnostics screen's logic for driving the routines repository and routine alert
 * subscriptions by hand and showing each outcome as text. At construction it starts three flow
 * observers that keep cache state, login status and the routine subscription count current in a
 * single Compose-observed state object. Each public operation follows the same path: mark loading
 * and clear the last result, confirm the user is Registered, call the repository, then write one
 * result string, passing any failure through formatError. Companion helpers build random or fixed
 * test routines, repair incomplete weather windows and derive numbered copy names.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivity
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineLocationData
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineWeatherWindowData
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.CurrentUserType
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import java.time.DayOfWeek
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Test screen ViewModel with utilities to manually exercise the routines
 * repository and routine alert subscriptions.
 */
class RoutinesTestViewModel(
	private val routinesRepository: RoutinesRepository,
	private val upsxLib: UpsxLib,
	private val logger: Logger
) : ViewModel() {
	
	/**
	 * Instance-free helpers. createRandomRoutine is also used by updateRoutine to supply new field
	 * values, and formatError formats every failure message this class shows.
	 */
	companion object {
		const val TAG = "RoutinesTestViewModel"
		
		/**
		 * Creates a random test routine with realistic and VALID data.
		 * Useful for testing and development.
		 *
		 * @param eventName Optional specific name to use. If null, picks a random name from the list.
		 */
		fun createRandomRoutine(eventName: String? = null): Routine {
			// One clock read supplies createdAt, updatedAt and the window base. Dividing by
			// milliseconds per day and multiplying back truncates to the start of the UTC day; for
			// example 100,000,000 becomes 86,400,000.
			val defaultDate = System.currentTimeMillis()
			// Start at today at midnight (00:00:00)
			val todayAtMidnight = (defaultDate / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000)
			
			// The upper bound of nextInt is exclusive, so the start hour is 5 to 17 and the end
			// adds 1 to 4 hours, giving 6 to 21.
			val randomStartHour = Random.nextInt(5, 18) // 5 AM to 5 PM
			val randomEndHour = (randomStartHour + Random.nextInt(1, 5)).coerceAtMost(23) // 1-4 hours later
			
			// The frequency is chosen before the Routine is built because repeatDaysOfWeek depends
			// on it.
			val selectedFrequency = RepeatFrequency.entries.random()
			
			// Notification timings draw 1 or 2 distinct values other than None. Data point ids
			// combine 1 to 3 "weather:" ids with 0 to 2 "health:" ids from the lists below, so
			// each routine has 1 to 5. isAllDay needs two true draws.
			return Routine(
				id = UUID.randomUUID().toString(),
				eventName = eventName ?: sampleEventNames.random(),
				activity = sampleActivities.random(),
				location = sampleLocations.random(),
				weatherWindow = RoutineWeatherWindowData(
					isAllDay = Random.nextBoolean() && Random.nextBoolean(), // 25% chance of all-day window
					// Use millis from midnight plus random hours
					startDateMillis = todayAtMidnight + (randomStartHour * 60 * 60 * 1000L),
					startHour = randomStartHour,
					startMinute = 0,
					endDateMillis = todayAtMidnight + (randomEndHour * 60 * 60 * 1000L),
					endHour = randomEndHour,
					endMinute = 0
				),
				repeatFrequency = selectedFrequency,
				// Weekly routines get 1-4 random days, others none
				repeatDaysOfWeek = when (selectedFrequency) {
					// Shuffling then taking 1 to 4 gives distinct days. The set keeps the same
					// size because DayOfWeek entries are unique.
					RepeatFrequency.Weekly -> DayOfWeek.entries.shuffled().take(Random.nextInt(1, 5)).toSet()
					else -> emptySet()
				},
				notificationTimings = NotificationTiming.entries
					.filter { it != NotificationTiming.None }
					.shuffled()
					.take(Random.nextInt(1, 3))
					.toSet(),
				// Mix of weather and health/safety metrics, with prefixes
				selectedWeatherDataPointIds = weatherMetricIds.shuffled().take(Random.nextInt(1, 4))
					.map { "weather:$it" }.toSet() +
					healthSafetyIds.shuffled().take(Random.nextInt(0, 3))
						.map { "health:$it" }.toSet(),
				createdAt = defaultDate,
				updatedAt = defaultDate,
				isActive = true
			)
		}
		
		/**
		 * Candidate pools for the independent random picks in createRandomRoutine. Repeated calls
		 * can pick the same activity, location or name.
		 */
		private val sampleActivities = listOf(
			RoutinesActivity(id = "running", name = "Running"),
			RoutinesActivity(id = "hiking", name = "Hiking"),
			RoutinesActivity(id = "golf", name = "Golf"),
			RoutinesActivity(id = "cycling", name = "Cycling"),
			RoutinesActivity(id = "tennis", name = "Tennis & Pickleball"),
			RoutinesActivity(id = "gardening", name = "Gardening"),
			RoutinesActivity(id = "custom", name = "Custom Activity")
		)
		
		private val sampleLocations = listOf(
			RoutineLocationData(displayName = "Boston, MA", latitude = 42.36, longitude = -71.06),
			RoutineLocationData(displayName = "New York, NY", latitude = 40.71, longitude = -74.01),
			RoutineLocationData(displayName = "San Francisco, CA", latitude = 37.77, longitude = -122.42),
			RoutineLocationData(displayName = "Chicago, IL", latitude = 41.88, longitude = -87.63),
			RoutineLocationData(displayName = "Miami, FL", latitude = 25.76, longitude = -80.19),
			RoutineLocationData(displayName = "Denver, CO", latitude = 39.74, longitude = -104.99),
			RoutineLocationData(displayName = "Seattle, WA", latitude = 47.61, longitude = -122.33),
			RoutineLocationData(displayName = "Austin, TX", latitude = 30.27, longitude = -97.74)
		)
		
		private val sampleEventNames = listOf(
			"Morning Run", "Evening Walk", "Golf Tee Time", "Weekend Hike",
			"Garden Session", "Tennis Match", "Dog Walk", "Beach Day",
			"Bike Ride", "Picnic", "Photography Outing", "Lunch Run"
		)
		
		// Weather metric dataPointIds
		private val weatherMetricIds = listOf(
			"temperature",
			"feels_like",
			"precipitation",
			"rain_amount",
			"dew_point",
			"humidity",
			"pressure",
			"wind_speed",
			"wind_direction",
			"cloud_cover"
		)
		
		/**
		 * Zero to two of these are taken, so a random routine may have no health ids.
		 */
		private val healthSafetyIds = listOf(
			"air_quality",
			"pollen",
			"uv_index",
			"cold_sensitivity",
			"pavement_temp"
		)
		
		/**
		 * Ensures a weatherWindow has valid time values.
		 * If missing (legacy routines), returns a safe default window of 6am-9am today.
		 */
		fun ensureValidWeatherWindow(weatherWindow: RoutineWeatherWindowData): RoutineWeatherWindowData {
			// Check if already valid
			if (weatherWindow.startDateMillis != null && 
			    weatherWindow.startDateMillis != 0L &&
			    weatherWindow.startHour != null) {
				// A window is kept only when startDateMillis is non-null and non-zero and
				// startHour is non-null. In that case the same instance comes back unchanged, and
				// end values are not checked.
				return weatherWindow
			}
			
			// Generate a safe default of 6am-9am today
			val nowMillis = System.currentTimeMillis()
			// The same UTC day-start arithmetic as createRandomRoutine. The default sets the hour
			// fields to 6 and 9 regardless of the routine's location zone.
			val todayAtMidnight = (nowMillis / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000)
			
			return RoutineWeatherWindowData(
				isAllDay = false,
				startDateMillis = todayAtMidnight + (6 * 60 * 60 * 1000L), // 6am
				startHour = 6,
				startMinute = 0,
				endDateMillis = todayAtMidnight + (9 * 60 * 60 * 1000L), // 9am
				endHour = 9,
				endMinute = 0
			)
		}
		
		/**
		 * Builds a one- or two-line message from any failure. Null gives "Unknown error", a
		 * non-ProfileException gives "UNKNOWN: " plus its message, and ProfileException types are
		 * classified below.
		 */
		fun formatError(throwable: Throwable?): String {
			if (throwable == null) return "Unknown error"
			
			return when (throwable) {
				is ProfileException -> {
					val prefix = when (val type = throwable.type) {
						is ProfileException.Type.NeedsLogin,
						is ProfileException.Type.NeedsUnregisteredLogin,
						is ProfileException.Type.UnauthorizedToken -> {
							// Extract detailed message for auth errors
							val parsedMessage = extractParsedMessage(throwable.message)
							// This return exits formatError itself, not just the when. The auth
							// types therefore yield "AUTH ERROR: <type value>" plus a newline and
							// the parsed detail.
							return "AUTH ERROR: ${type.value}\n$parsedMessage"
						}
						is ProfileException.Type.InvalidRefreshToken -> 
							"VALIDATION ERROR (HTTP 400): Check request payload\n${extractParsedMessage(throwable.message)}"
						is ProfileException.Type.ServiceException -> {
							// Maps the HTTP code to a label. For example 503 gives "SERVER ERROR:
							// …" and 418 gives "HTTP 418: …". The service's own message is
							// preferred, and the exception message is used when it is null.
							val code = type.httpResponseCode
							val prefix = when {
								code == 401 -> "AUTH ERROR"
								code == 400 -> "VALIDATION ERROR"
								code == 403 -> "FORBIDDEN"
								code == 404 -> "NOT FOUND"
								code in 500..599 -> "SERVER ERROR"
								else -> "HTTP ${type.httpResponseCode}"
							}
							"$prefix: ${type.serviceErrorMessage ?: throwable.message}"
						}
						else -> "${type.value}: ${extractParsedMessage(throwable.message)}"
					}
					// At this point prefix holds the complete formatted message, not only a label.
					prefix
				}
				else -> "UNKNOWN: ${throwable.message}"
			}
		}
		
		/**
		 * Extract the parsedErrorMsg from exception message.
		 * Returns the text after "parsedErrorMsg=", or the whole message if it is absent.
		 */
		private fun extractParsedMessage(message: String?): String {
			// A null message yields an empty string, so an auth error then ends with a bare
			// newline.
			val safeMessage = message ?: return ""
			
			// Look for "parsedErrorMsg=" in the message
			val parsedMsgMatch = Regex("parsedErrorMsg=(.+)$").find(safeMessage)
			// Without multiline mode, $ anchors at the end of the whole message and . stops at
			// line breaks. The capture therefore has to run from the marker to the end of the
			// message on one line. For example "code=400, parsedErrorMsg=Bad field" yields "Bad
			// field".
			return when (parsedMsgMatch) {
				null -> safeMessage  // No parsed message found, return the whole message
				else -> parsedMsgMatch.groupValues[1]  // Return just the parsed message part
			}
		}

		/**
		 * Generate incremented event name.
		 * Parses numbers at the end of names (e.g., "test2" -> "test3")
		 * and increments them when saving a copy.
		 */
		fun incrementEventName(currentName: String, existingNames: Set<String>): String {
			// Match pattern: text followed by space(s) and number at the end
			val pattern = Regex("""^(.+?)\s*(\d+)$""")
			// The lazy base, optional whitespace and an anchored trailing digit run let "test2"
			// and "test 2" both split into base "test" and number 2.
			val match = pattern.find(currentName)
			
			return if (match != null) {
				val baseName = match.groupValues[1].trim()
				// A digit run too long for Int counts as 0, so the new suffix becomes 1.
				val number = match.groupValues[2].toIntOrNull() ?: 0
				val newNumber = number + 1
				val newName = "$baseName $newNumber"
				
				// Make sure the new name doesn't already exist
				var counter = newNumber
				var finalName = newName
				// Probes upward until a free name is found. With existing names {"Run 3", "Run
				// 4"}, "Run 2" becomes "Run 5". The loop ends because the set is finite.
				while (finalName in existingNames) {
					counter++
					finalName = "$baseName $counter"
				}
				finalName
			} else {
				// A name without a trailing number gets a suffix starting at 1. "Picnic" becomes
				// "Picnic 1", or "Picnic 2" if that name is taken.
				val baseName = currentName
				var counter = 1
				var finalName = "$baseName $counter"
				while (finalName in existingNames) {
					counter++
					finalName = "$baseName $counter"
				}
				finalName
			}
		}
	}
	
	/**
	 * The single state read by the UI. Every writer replaces it with a copy of the current value,
	 * so fields set by the observers survive operation updates and vice versa.
	 */
	var state by mutableStateOf(RoutinesTestUiState())
		private set

	/**
	 * Shared by every user-triggered operation. Each launch assigns its new job to this one
	 * delegated property.
	 */
	private var operationJob by cancelingJob()
	/**
	 * One delegated job per observer, each assigned once from init.
	 */
	private var cacheStateJob by cancelingJob()
	private var userTypeJob by cancelingJob()
	private var alertSubscriptionJob by cancelingJob()

	/**
	 * The observers start before any operation can run, so cache, login and subscription fields
	 * are populated independently of user actions.
	 */
	init {
		observeCacheState()
		observeUserType()
		observeAlertSubscriptions()
	}
	
	/**
	 * Creates a diverse test routine with systematic variety for testing.
	 * Each routine gets slightly different values based on its index.
	 */
	private fun createDiverseTestRoutine(index: Int, timestamp: Long): Routine {
		// Values are derived only from index. For index 3: Thursday, start 8:45, and a 120-minute
		// duration from ordinal 3, ending at 10:45.
		val days = DayOfWeek.entries
		val activities = listOf(
			RoutinesActivity(id = "running", name = "Running"),
			RoutinesActivity(id = "cycling", name = "Cycling"),
			RoutinesActivity(id = "hiking", name = "Hiking"),
			RoutinesActivity(id = "custom", name = "Custom Activity 1"),
			RoutinesActivity(id = "tennis", name = "Tennis"),
			RoutinesActivity(id = "golf", name = "Golf"),
			RoutinesActivity(id = "custom", name = "Custom Activity 2")
		)
		
		// Cycle through days deterministically
		val day = days[index % 7]
		// Spread times across the day
		val hour = 5 + (index % 18)
		// Cycles minutes through 0, 15, 30 and 45.
		val minute = (index * 15) % 60
		// Calculate duration: 30, 60, 90, 120... minutes
		val durationMinutes = 30 + (day.ordinal * 30)
		// The end is computed in minutes from midnight. Only the hour is capped: index 17 gives
		// 22:15 plus 120 minutes, which is 1455 minutes, so the end becomes 23:15.
		val totalMinutes = hour * 60 + minute + durationMinutes
		val endHour = (totalMinutes / 60).coerceAtMost(23)
		val endMinute = totalMinutes % 60
		
		// Every routine in a bulk run receives the same timestamp, so all windows share one UTC
		// day start.
		val dayStart = (timestamp / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000)
		
		// Each routine gets a fresh UUID, so repeated bulk runs add new routines. All of them are
		// weekly on a single day in New York.
		return Routine(
			id = UUID.randomUUID().toString(),
			eventName = "Test Routine $index",
			activity = activities[index % activities.size],
			location = RoutineLocationData(
				displayName = "New York, NY",
				latitude = 40.7128,
				longitude = -74.0060,
				ianaTimeZone = "America/New_York"
			),
			weatherWindow = RoutineWeatherWindowData(
				isAllDay = false,
				startDateMillis = dayStart + (hour * 60 * 60 * 1000L) + (minute * 60 * 1000L),
				startHour = hour,
				startMinute = minute,
				endDateMillis = dayStart + (endHour * 60 * 60 * 1000L) + (endMinute * 60 * 1000L),
				endHour = endHour,
				endMinute = endMinute
			),
			repeatFrequency = RepeatFrequency.Weekly,
			repeatDaysOfWeek = setOf(day),
			notificationTimings = setOf(NotificationTiming.OneHourBefore),
			selectedWeatherDataPointIds = setOf("weather:temperature"),
			createdAt = timestamp,
			updatedAt = timestamp,
			isActive = true
		)
	}

	private fun observeAlertSubscriptions() {
		// Only subscriptions of type ROUTINE are counted; other alert types are ignored.
		alertSubscriptionJob = upsxLib.allAlertSubscriptionsFlow
			.onEach { subscriptions ->
				val routineSubCount = subscriptions.count { it.type == AlertType.ROUTINE }
				logger.d(TAG, LoggingMetaTags.upsx) { "alertSubscriptions updated: $routineSubCount routine subscriptions" }
				state = state.copy(
					routineAlertSubscriptionCount = routineSubCount
				)
			}
			.launchIn(viewModelScope)
	}
	
	private fun observeCacheState() {
		// Repository cache state is copied into the UI state as-is on each emission.
		cacheStateJob = routinesRepository.observeCacheState()
			.onEach { cacheState ->
				logger.d(TAG, LoggingMetaTags.upsx) { "cacheState updated: $cacheState" }
				state = state.copy(cacheState = cacheState)
			}
			.launchIn(viewModelScope)
	}
	
	private fun observeUserType() {
		// Only Registered counts as logged in; any other user type sets isUserLoggedIn to false.
		userTypeJob = upsxLib.userTypeFlow
			.onEach { userType ->
				val isLoggedIn = userType == CurrentUserType.Registered
				logger.d(TAG, LoggingMetaTags.upsx) { "userType updated: $userType, isLoggedIn: $isLoggedIn" }
				state = state.copy(isUserLoggedIn = isLoggedIn)
			}
			.launchIn(viewModelScope)
	}
	
	/**
	 * Check if user is logged in.
	 * Returns true if Registered, false otherwise.
	 * Updates status message if not logged in.
	 */
	private suspend fun requireAuth(): Boolean {
		// The flow is read directly, so the check does not depend on observeUserType having
		// already updated state.isUserLoggedIn.
		val userType = upsxLib.userTypeFlow.first()
		
		// Callers set isLoading to true before calling this, so the failure path clears it and
		// writes the message. The callers then return immediately.
		if (userType != CurrentUserType.Registered) {
			state = state.copy(
				lastOperationResult = "ERROR: User not logged in. Routines API requires authentication. Current user type: $userType",
				isLoading = false
			)
			return false
		}
		
		return true
	}
	
	/**
	 * Create a sample routine for testing.
	 */
	fun createSampleRoutine() {
		logger.d(TAG, LoggingMetaTags.upsx) { "createSampleRoutine" }
		// Assigning operationJob and then resetting isLoading and the last result here is the
		// pattern every operation below repeats.
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch

			
			val timestamp = System.currentTimeMillis()
			// Create weather window: start at next 15-minute interval, end 1 hour later
			val fifteenMinMs = 15 * 60 * 1000L
			
			// Round current time up to next 15-minute interval
			val nextQuarterHour = ((timestamp / fifteenMinMs) + 1) * fifteenMinMs
			// Always rounds strictly forward. A time 7.5 minutes past a quarter moves to the next
			// quarter, and a time exactly on a quarter moves a full 15 minutes ahead.
			val startTimestamp = nextQuarterHour
			val endTimestamp = startTimestamp + (60 * 60 * 1000L) // 1 hour after start
			
			// Extract hour and minute of start and end in the New York time zone
			val timeZone = java.time.ZoneId.of("America/New_York")
			// The epoch instants are converted in the New York zone, so the hour and minute fields
			// match the routine's ianaTimeZone rather than the device zone.
			val startInstant = java.time.Instant.ofEpochMilli(startTimestamp)
			val startZoned = startInstant.atZone(timeZone)
			val startHour = startZoned.hour
			val startMinute = startZoned.minute
			
			val endInstant = java.time.Instant.ofEpochMilli(endTimestamp)
			val endZoned = endInstant.atZone(timeZone)
			val endHour = endZoned.hour
			val endMinute = endZoned.minute
			
			// The name suffix is the millisecond clock modulo 1000, so it ranges from 0 to 999 and
			// can repeat.
			val sampleRoutine = Routine(
				id = UUID.randomUUID().toString(),
				eventName = "Test Routine ${System.currentTimeMillis() % 1000}",
				activity = RoutinesActivity("running", "Running"),
				location = RoutineLocationData(
					displayName = "New York, NY",
					latitude = 40.7128,
					longitude = -74.0060,
					ianaTimeZone = "America/New_York"
				),
				weatherWindow = RoutineWeatherWindowData(
					isAllDay = false,
					startDateMillis = startTimestamp,
					startHour = startHour,
					startMinute = startMinute,
					endDateMillis = endTimestamp,
					endHour = endHour,
					endMinute = endMinute
				),
				repeatFrequency = RepeatFrequency.DoesNotRepeat,
				repeatDaysOfWeek = emptySet(),
				notificationTimings = setOf(NotificationTiming.OneHourBefore),
				selectedWeatherDataPointIds = setOf("weather:temperature", "weather:precipitation"),
				createdAt = timestamp,
				updatedAt = timestamp,
				isActive = true
			)
			
			val result = routinesRepository.saveRoutine(sampleRoutine)

			state = if (result.isSuccess) {
				// A successful Result with a null value prints the ID as "null".
				val saved = result.getOrNull()
				state.copy(
					isLoading = false,
					lastOperationResult = "saveRoutine: SUCCESS - ID: ${saved?.id}\nName: ${sampleRoutine.eventName}"
				)
			} else {
				// The error field is written only on failure. Success copies leave any earlier
				// error in place.
				state.copy(
					isLoading = false,
					lastOperationResult = "saveRoutine: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Get all active routines from the server/cache.
	 */
	fun getAllActiveRoutines() {
		logger.d(TAG, LoggingMetaTags.upsx) { "getAllActiveRoutines" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch

			val result = routinesRepository.getAllActiveRoutines()
			
			state = if (result.isSuccess) {
				// A successful but null list is reported as 0 routines.
				val routines = result.getOrNull() ?: emptyList()
				state.copy(
					isLoading = false,
					lastOperationResult = "getAllActiveRoutines: SUCCESS - Found ${routines.size} routines"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "getAllActiveRoutines: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Deactivate a routine by ID.
	 */
	fun deactivateRoutine(routineId: String) {
		logger.d(TAG, LoggingMetaTags.upsx) { "deactivateRoutine: $routineId" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch

			val result = routinesRepository.deactivateRoutine(routineId)
			
			state = if (result.isSuccess) {
				state.copy(
					isLoading = false,
					lastOperationResult = "deactivateRoutine: SUCCESS - Deactivated ID: $routineId"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "deactivateRoutine: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Update an existing routine by replacing it with a new routine.
	 * Creates a new random routine with the same ID to test update behavior with diverse values.
	 */
	fun updateRoutine(routineId: String) {
		logger.d(TAG, LoggingMetaTags.upsx) { "updateRoutine: $routineId" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch

			
			// Get current routine
			val currentResult = routinesRepository.getRoutineById(routineId)
			// A failed lookup and a successful null lookup both give the same not-found message,
			// and neither sets the error field.
			val currentRoutine = currentResult.getOrNull()
			
			if (currentResult.isFailure || currentRoutine == null) {
				state = state.copy(
					isLoading = false,
					lastOperationResult = "updateRoutine: FAILED - Could not find routine $routineId"
				)
				return@launch
			}
			
			// Create a completely new random routine, but preserve the ID
			// Name it "Test Routine N", with N one past the current name's trailing number
			val newRandomRoutine = createRandomRoutine()
			// Takes the trailing digits of the current name. "Test Routine 41" becomes "Test
			// Routine 42", a name without digits gives -1 and so "Test Routine 0", and 999 wraps
			// to 0.
			val currentNumber = Regex("\\d+$").find(currentRoutine.eventName)?.value?.toIntOrNull() ?: -1
			val newEventName = "Test Routine ${(currentNumber + 1) % 1000}"

			// Copying from the current routine keeps its id, createdAt and isActive. Every other
			// user-facing field comes from the fresh random routine.
			val routineToUpdate = currentRoutine.copy(
				eventName = newEventName,
				activity = newRandomRoutine.activity,
				location = newRandomRoutine.location,
				weatherWindow = newRandomRoutine.weatherWindow,
				repeatFrequency = newRandomRoutine.repeatFrequency,
				repeatDaysOfWeek = newRandomRoutine.repeatDaysOfWeek,
				notificationTimings = newRandomRoutine.notificationTimings,
				selectedWeatherDataPointIds = newRandomRoutine.selectedWeatherDataPointIds,
				updatedAt = System.currentTimeMillis()
			)

			val result = routinesRepository.updateRoutine(routineToUpdate)
			
			state = if (result.isSuccess) {
				val updated = result.getOrNull()
				state.copy(
					isLoading = false,
					lastOperationResult = "updateRoutine: SUCCESS - ID: ${updated?.id}\n" +
						"Name: '${currentRoutine.eventName}' → '${routineToUpdate.eventName}'"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "updateRoutine: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Delete a specific routine by ID.
	 */
	fun deleteRoutine(routineId: String) {
		logger.d(TAG, LoggingMetaTags.upsx) { "deleteRoutine: $routineId" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch
			
			val result = routinesRepository.deleteRoutine(routineId)
			
			state = if (result.isSuccess) {
				state.copy(
					isLoading = false,
					lastOperationResult = "deleteRoutine: SUCCESS - Deleted ID: $routineId"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "deleteRoutine: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Reactivate a routine by setting isActive to true.
	 */
	fun reactivateRoutine(routineId: String) {
		logger.d(TAG, LoggingMetaTags.upsx) { "reactivateRoutine: $routineId" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch
			
			// Get current routine
			val currentResult = routinesRepository.getRoutineById(routineId)
			// Same lookup handling as updateRoutine: a failure or a missing routine ends the
			// operation without setting the error field.
			val currentRoutine = currentResult.getOrNull()
			
			if (currentResult.isFailure || currentRoutine == null) {
				state = state.copy(
					isLoading = false,
					lastOperationResult = "reactivateRoutine: FAILED - Could not find routine $routineId"
				)
				return@launch
			}
			
			// Ensure weatherWindow has valid values (handles legacy routines)
			val validatedWeatherWindow = ensureValidWeatherWindow(currentRoutine.weatherWindow)
			
			// Set isActive to true to reactivate
			val reactivatedRoutine = currentRoutine.copy(
				weatherWindow = validatedWeatherWindow,
				isActive = true
			)

			
			// Reactivation is an update of the fetched routine with isActive set to true and a
			// window already repaired by ensureValidWeatherWindow.
			val result = routinesRepository.updateRoutine(reactivatedRoutine)
			
			state = if (result.isSuccess) {
				state.copy(
					isLoading = false,
					lastOperationResult = "reactivateRoutine: SUCCESS - Reactivated: ${currentRoutine.eventName} (ID: $routineId)"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "reactivateRoutine: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Create multiple TEST routines with systematic variety for testing.
	 */
	fun createBulkTestRoutines(count: Int = 49) {
		// Defaults to 49 routines. A count of 0 saves nothing and reports "SUCCESS - Created 0/0".
		logger.d(TAG, LoggingMetaTags.upsx) { "createBulkTestRoutines: count=$count" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch
			
			var successCount = 0
			var lastError: String? = null
			val timestamp = System.currentTimeMillis()
			
			// Saves run one after another. Indexes start at 1, so names run from "Test Routine 1"
			// to "Test Routine <count>".
			repeat(count) { index ->
				val testRoutine = createDiverseTestRoutine(index + 1, timestamp)
				val result = routinesRepository.saveRoutine(testRoutine)
				
				if (result.isSuccess) {
					successCount++
				}
				// Each failure overwrites lastError, so only the final failure's text is shown.
				result.exceptionOrNull()?.let { lastError = formatError(it) }
			}
			
			// Any failure, even when every save fails, is reported as PARTIAL. This path does not
			// set the error field.
			state = if (lastError == null) {
				state.copy(
					isLoading = false,
					lastOperationResult = "createBulkTestRoutines: SUCCESS - Created $successCount/$count routines"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "createBulkTestRoutines: PARTIAL ($successCount/$count created)\n" +
						"Last error: $lastError"
				)
			}
		}
	}
	
	/**
	 * Force refresh routines from service.
	 */
	fun refreshFromService() {
		logger.d(TAG, LoggingMetaTags.upsx) { "refreshFromService" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch
			
			val result = routinesRepository.refreshFromService()
			
			state = if (result.isSuccess) {
				state.copy(
					isLoading = false,
					lastOperationResult = "refreshFromService: SUCCESS"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "refreshFromService: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Get routines by activity type.
	 */
	fun getRoutinesByActivity(activityId: String) {
		logger.d(TAG, LoggingMetaTags.upsx) { "getRoutinesByActivity: $activityId" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch
			
			val result = routinesRepository.getRoutinesByActivity(activityId)
			
			state = if (result.isSuccess) {
				val routines = result.getOrNull() ?: emptyList()
				state.copy(
					isLoading = false,
					lastOperationResult = "getRoutinesByActivity($activityId): SUCCESS - Found ${routines.size} routines"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "getRoutinesByActivity: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Get a specific routine by ID.
	 */
	fun getRoutineById(routineId: String) {
		logger.d(TAG, LoggingMetaTags.upsx) { "getRoutineById: $routineId" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch
			
			val result = routinesRepository.getRoutineById(routineId)
			
			state = if (result.isSuccess) {
				// Success with a null routine is reported as "Not found" rather than as a failure.
				val routine = result.getOrNull()
				state.copy(
					isLoading = false,
					lastOperationResult = if (routine != null) {
						"getRoutineById: SUCCESS - Found: ${routine.eventName}"
					} else {
						"getRoutineById: SUCCESS - Not found"
					}
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "getRoutineById: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Only submitState changes here; the running operation and isLoading are left as they are.
	 */
	fun cancel() {
		state = state.copy(submitState = SubmitState.CANCELED)
	}
	
	/**
	 * Resets submitState so the screen can treat a later submit as new.
	 */
	fun clearSubmitState() {
		state = state.copy(submitState = SubmitState.NOT_SUBMITTED)
	}

	fun enableAlertSubscription(routineId: String) {
		logger.d(TAG, LoggingMetaTags.upsx) { "enableAlertSubscription: $routineId" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")

			if (!requireAuth()) return@launch

			val result = routinesRepository.enableNotificationSubscription(routineId)

			// If successful, reload alert subscriptions
			if (result.isSuccess) {
				// Subscriptions are reloaded only after a successful enable, and this happens
				// before the result message is written.
				upsxLib.getAllAlertSubscriptions()
			}

			state = if (result.isSuccess) {
				state.copy(
					isLoading = false,
					lastOperationResult = "enableAlertSubscription: SUCCESS - Routine ID: $routineId"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "enableAlertSubscription: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}

	fun disableAllAlertSubscriptions() {
		logger.d(TAG, LoggingMetaTags.upsx) { "disableAllAlertSubscriptions" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")

			if (!requireAuth()) return@launch

			val result = routinesRepository.disableAllNotificationSubscriptions()

			// If successful, reload alert subscriptions
			if (result.isSuccess) {
				// Same reload-on-success step as enableAlertSubscription, here after disabling all
				// subscriptions.
				upsxLib.getAllAlertSubscriptions()
			}

			state = if (result.isSuccess) {
				state.copy(
					isLoading = false,
					lastOperationResult = "disableAllAlertSubscriptions: SUCCESS"
				)
			} else {
				state.copy(
					isLoading = false,
					lastOperationResult = "disableAllAlertSubscriptions: FAILED\n${formatError(result.exceptionOrNull())}",
					error = result.exceptionOrNull()
				)
			}
		}
	}
	
	/**
	 * Delete ALL active routines from the current user's account.
	 * This is a dangerous operation useful for cleaning up test data.
	 */
	fun deleteAllRoutines() {
		logger.d(TAG, LoggingMetaTags.upsx) { "deleteAllRoutines" }
		operationJob = viewModelScope.launch {
			state = state.copy(isLoading = true, lastOperationResult = "")
			
			if (!requireAuth()) return@launch
			
			// First, get all active routines
			val result = routinesRepository.getAllActiveRoutines()
			
			// A failed load stops before any delete. The error field is not set on this path.
			if (result.isFailure) {
				state = state.copy(
					isLoading = false,
					lastOperationResult = "deleteAllRoutines: FAILED - Could not load routines\n${formatError(result.exceptionOrNull())}"
				)
				return@launch
			}
			
			// A null success is treated as an empty list and reported as nothing to delete.
			val routines = result.getOrNull() ?: emptyList()
			if (routines.isEmpty()) {
				state = state.copy(
					isLoading = false,
					lastOperationResult = "deleteAllRoutines: Nothing to delete (0 active routines)"
				)
				return@launch
			}
			
			// Delete each routine
			var deletedCount = 0
			var lastError: String? = null
			
			// Deletes run sequentially over the list fetched once above. Each failure overwrites
			// lastError while deletedCount counts successes.
			for (routine in routines) {
				val deleteResult = routinesRepository.deleteRoutine(routine.id)
				if (deleteResult.isSuccess) {
					deletedCount++
				}
				deleteResult.exceptionOrNull()?.let { lastError = formatError(it) }
			}
			
			// The result is PARTIAL if any delete failed, even when none succeeded. The error
			// field is not set here.
			state = state.copy(
				isLoading = false,
				lastOperationResult = if (lastError == null) {
					"deleteAllRoutines: SUCCESS - Deleted $deletedCount/${routines.size} routines"
				} else {
					"deleteAllRoutines: PARTIAL ($deletedCount/${routines.size} deleted)\n" +
						"Last error: $lastError"
				}
			)
		}
	}
}
