/*
 * Resolves host names with a primary Dns. When the primary throws an IOException or returns no
 * addresses, the fallback resolvers are tried in list order until one returns addresses. Each miss
 * is logged as a warning to every configured log writer when the minimum severity allows it.
 */
package com.weather.pangea.network

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import java.io.IOException
import java.net.InetAddress
import okhttp3.Dns

private const val TAG = "DnsFallback"

/**
 * Queries specified [fallbacks] if [primary] fails or resolves no addresses.
 */
public class DnsFallback(
  private val primary: Dns,
  private val fallbacks: List<Dns>,
) : Dns {

  /**
   * Returns the first non-empty result. A resolver that throws IOException or returns nothing
   * counts as a miss, so an empty fallback list or all misses yield an empty list.
   */
  private fun fallbackLookup(hostname: String): List<InetAddress> =
    fallbacks.firstNotNullOfOrNull { dns ->
      try {
        dns.lookup(hostname).takeIf { it.isNotEmpty() }
          ?: run {
            val config = PangeaLogConfig
            if (config.minSeverity <= Severity.Warn) {
              val message = "Unable to resolve $hostname using fallback DNS"
              val tag = "${config.tag}: $TAG"
              for (writer in config.logWriterList) {
                writer.log(Severity.Warn, message, tag, null)
              }
            }
            null
          }
      } catch (e: IOException) {
        val config = PangeaLogConfig
        if (config.minSeverity <= Severity.Warn) {
          val message = "Unable to resolve $hostname using fallback DNS due to \"${e.message}\""
          val tag = "${config.tag}: $TAG"
          for (writer in config.logWriterList) {
            writer.log(Severity.Warn, message, tag, null)
          }
        }
        null
      }
    }
      ?: emptyList()

  @Throws(IOException::class)
  override fun lookup(hostname: String): List<InetAddress> {
    try {
      // When the primary returns nothing, the fallback result is returned even if it is empty,
      // with no exception thrown.
      return primary.lookup(hostname).ifEmpty {
        val config = PangeaLogConfig
        if (config.minSeverity <= Severity.Warn) {
          val message = "Unable to resolve $hostname using primary DNS, will try fallbacks"
          val tag = "${config.tag}: $TAG"
          for (writer in config.logWriterList) {
            writer.log(Severity.Warn, message, tag, null)
          }
        }
        fallbackLookup(hostname)
      }
    } catch (e: IOException) {
      val config = PangeaLogConfig
      if (config.minSeverity <= Severity.Warn) {
        val message = "Unable to resolve $hostname using primary DNS due to \"${e.message}\", will try fallbacks"
        val tag = "${config.tag}: $TAG"
        for (writer in config.logWriterList) {
          writer.log(Severity.Warn, message, tag, null)
        }
      }
      // Rethrowing the primary's exception when every fallback misses keeps the original failure
      // reason for the caller.
      return fallbackLookup(hostname).ifEmpty {
        throw e
      }
    }
  }
}
