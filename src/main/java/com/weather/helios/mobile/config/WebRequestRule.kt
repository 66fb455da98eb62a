package com.weather.helios.mobile.config

import kotlinx.serialization.Serializable

@Serializable
data class WebRequestRule(
  val name: String,
  val host: String,
  val pathPrefix: String? = null,
  val queryParams: List<String> = emptyList(),
) {
  /**
   * Returns true if [host] + [path] matches this rule's `host` + `pathPrefix`.
   *
   * Subdomain matching: a rule for "cdn.example.com" matches both the exact host and any
   * subdomain (e.g. "sub.cdn.example.com"). Kept as `endsWith(".$host")` — NOT full wildcards.
   *
   * Path matching: exact or directory-prefix. `/api/ads` won't match `/api/ads-v2`.
   * queryParams are NOT considered here.
   */
  fun matches(host: String, path: String): Boolean {
    // Only the rule host is trimmed and lowercased, so callers must pass an already lowercased
    // host.
    val ruleHost = this.host.trim().lowercase()
    // A blank rule host matches nothing.
    if (ruleHost.isEmpty()) return false
    if (host != ruleHost && !host.endsWith(".$ruleHost")) return false
    val prefix = pathPrefix ?: return true
    // A prefix ending in "/" is a plain prefix, so "/api/" matches "/api/x" but not "/api".
    return if (prefix.endsWith("/")) path.startsWith(prefix) else path == prefix || path.startsWith("$prefix/")
  }
}
