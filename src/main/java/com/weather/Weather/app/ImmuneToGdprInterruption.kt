package com.weather.Weather.app

/**
 * Marks a screen that a privacy (GDPR) consent prompt must not interrupt, such as the start-up and
 * onboarding screens.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ImmuneToGdprInterruption
