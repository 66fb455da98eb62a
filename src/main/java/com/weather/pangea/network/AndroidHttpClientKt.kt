/*
 * Builds an HttpClient backed by OkHttp. The caller's configurer fills an HttpClientOptions, and
 * each OkHttp client the factory makes is configured from those options, the application context
 * and a DNS resolver.
 */
package com.weather.pangea.network

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Dns
import okhttp3.OkHttpClient

@JvmOverloads
public fun createHttpClient(
  context: Context?,
  coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO,
  configurer: HttpClientOptions.() -> Unit = {},
): HttpClient {
  // Only the application context is captured by the factory lambda below, and a null context stays
  // null.
  val applicationContext = context?.applicationContext
  return HttpClientOptions()
    .apply(configurer)
    .let { options ->
      createHttpClient(
        okHttpFactory = {
          OkHttpClient.Builder()
            .configurePangea(applicationContext, options)
            .build()
        },
        options = options,
        coroutineContext = coroutineContext,
      )
    }
}

public fun OkHttpClient.Builder.configurePangea(
  context: Context?,
  options: HttpClientOptions,
  dns: Dns = options.dnsHost
    ?.let { centralJsonDnsHost ->
      val dnsList = listOf(DnsServer(centralJsonDnsHost))
      // With a dnsHost set, system DNS is tried first and that single server is the fallback;
      // otherwise system DNS alone is used.
      DnsFallback(Dns.SYSTEM, dnsList)
    }
    ?: Dns.SYSTEM,
): OkHttpClient.Builder =
  dns(dns)
    .configurePangea(options) { context?.filesDir }
