/*
 * Exposes the Logger returned by getNull for tests that need one.
 */
package com.weather.util.test.logging

import com.weather.util.logging.Logger

val NullTestLogger = Logger.getNull()
