package com.weather.Weather.personalization.profile.legacy.hooks

import com.weather.personalization.profile.task.hook.HookBuilder

/**
 * Logout [HookBuilder] which is used by Weather. It doesn't do anything.
 */
class LegacyLogoutHookBuilder : HookBuilder
