/*
 * Resolves BreathingHeroUpdater's held target class through ReflectionHelper, or returns null when
 * none is held.
 */
package com.amplitude

internal object LoadedClassLookup : () -> Any? {
  override fun invoke(): Any? {
    BreathingHeroUpdater.targetClass.value?.let { loader ->
      return ReflectionHelper.resolve(loader)
    }
    return null
  }
}
