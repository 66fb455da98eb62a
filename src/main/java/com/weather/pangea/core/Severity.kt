package com.weather.pangea.core

/**
 * Severity level for log messages
 */
public enum class Severity(internal val emoji: String) {
  /**
   * The most detailed log messages, used for tracing program flow.
   */
  Verbose(emoji = "⚪"),

  /**
   * Messages that are useful when debugging an issue, but do not have any significance within normal context; for example,
   * iterating on a big list or wrapping strings in html elements. Ultimately, debug / logs are used to indicate the on /
   * off state of an operation that you might want to step through thoroughly.
   */
  Debug(emoji = "🔵"),

  /**
   * Informational messages record a significant program occurrence. It is a sign that everything is going as planned and normal.
   * Such messages are useful for a user to be able to understand a process; however, during a successful data import from a file,
   * a message should also be in place that provides a final count of all the successful imports and possibly the time that the process took to complete.
   */
  Info(emoji = "🟢"),

  /**
   * Messages enumerating warnings and potential errors. Warnings are not critical, but they hint at the potential for an error.
   * A warning indicates that while failure did not happen, it can happen in the future.
   */
  Warn(emoji = "🟠"),

  /**
   * Error messages contain information about a failure to perform some operation within the application, which generates an exception.
   * A good example is when writing to a cache or pushing data to a queue and what occurs when one of the parts cannot reach its respective destination.
   */
  Error(emoji = "🔴")
}
