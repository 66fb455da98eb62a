package com.weather.Weather.personalization.profile.legacy.hooks

import com.weather.personalization.profile.task.hook.HookBuilder

/**
 * Sign-up [HookBuilder] which is used by Weather. It doesn't do anything.
 */
class LegacySignUpHookBuilder : HookBuilder
