/*
 * Turns OkHttp call events into TLS diagnostics. callStart records the request URL and
 * connectStart marks that this call opened its own connection. connectionAcquired then logs the
 * negotiated handshake at debug level, but only for such new connections. connectFailed looks
 * through the IOException's cause chain for an SSLHandshakeException; when it finds one, it sends
 * an error report to the logger adapters and files a non-fatal. The per-call state lives in plain
 * fields on each instance, and Factory builds a fresh listener for every call.
 */
package com.weather.util.net

import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLHandshakeException
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol

/**
 * OkHttp [EventListener] that captures detailed TLS/SSL diagnostics:
 *  - Certificate chain details (subject, issuer, validity period)
 *  - TLS version negotiated and cipher suite selected
 *  - Full SSLHandshakeException cause chain (walking Throwable.cause)
 */
class SslDiagnosticsEventListener(
    private val logger: Logger,
    private val nonFatalLogger: NonFatalLogger
) : EventListener() {

    /**
     * Set in callStart and read in connectFailed, which falls back to the request URL when it is
     * still null.
     */
    private var callUrl: String? = null
    /**
     * Stays false unless connectStart ran for this call, so a connection taken from the pool
     * produces no handshake log.
     */
    private var isNewConnection = false

    override fun callStart(call: Call) {
        callUrl = call.request().url.toString()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        isNewConnection = true
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        if (!isNewConnection) return
        // OkHttp gives a null handshake for connections without TLS, so plain HTTP logs nothing
        // here.
        connection.handshake()?.let { handshake ->
            logHandshakeDetails(call.request().url.host, handshake)
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // Failures whose cause chain holds no SSLHandshakeException end here with no logging at
        // all.
        val sslException = findSslHandshakeException(ioe) ?: return

        val url = callUrl ?: call.request().url.toString()
        val host = call.request().url.host
        val report = buildString {
            appendLine("=== SSL HANDSHAKE FAILURE ===")
            appendLine("Host: $host")
            appendLine("URL: $url")
            appendLine("Address: $inetSocketAddress")
            appendLine("Protocol: $protocol")
            appendLine("Proxy: $proxy")
            appendLine("--- Exception Chain ---")
            append(buildExceptionChain(sslException))
            appendLine("========================")
        }

        // Log the failure report at error level
        if (logger.adapters.any { it.filter.e(TAG, META_TAGS) })
            // The any() check above only skips the loop when no adapter wants the entry; each
            // adapter's error filter is still checked here, and only accepting adapters receive
            // the report.
            logger.adapters.forEach {
                if (it.filter.e(TAG, META_TAGS)) it.e(TAG, META_TAGS.distinct(), null, report)
            }

        // Also report it as a non-fatal
        nonFatalLogger.logNonFatal(
            SslDiagnosticException(host, sslException),
            "SSL handshake failed for $host"
        )
    }

    private fun logHandshakeDetails(host: String, handshake: Handshake) {
        val report = buildString {
            appendLine("SSL Handshake OK for $host")
            appendLine("  TLS: ${handshake.tlsVersion}")
            appendLine("  Cipher: ${handshake.cipherSuite}")
            val certs = handshake.peerCertificates
            appendLine("  Chain (${certs.size} certs):")
            // Certificates that are not X509Certificate are counted in the header but add no
            // lines, and the rest keep their original chain index.
            certs.forEachIndexed { idx, cert ->
                if (cert is X509Certificate) {
                    appendLine("    [$idx] ${cert.subjectDN}")
                    appendLine("        Issuer: ${cert.issuerDN}")
                    appendLine("        Valid: ${formatDate(cert.notBefore)} -> ${formatDate(cert.notAfter)}")
                    appendLine("        ${validityStatus(cert)}")
                }
            }
        }

        // Log handshake details via logger (debug level)
        if (logger.adapters.any { it.filter.d(TAG, META_TAGS) })
            // Same filtering as the failure path, applied with the debug-level filter.
            logger.adapters.forEach {
                if (it.filter.d(TAG, META_TAGS)) it.d(TAG, META_TAGS.distinct(), report)
            }
    }

    companion object {
        private const val TAG = "SslDiagnostics"
        /**
         * These tags are passed to every adapter filter and with each log entry; they are already
         * distinct.
         */
        private val META_TAGS = listOf("all", "ssl", "network", "splashScreenIssue")
        private val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss z"

        /** Walks `Throwable.cause` to find an [SSLHandshakeException]
         *  anywhere in the exception chain. */
        tailrec fun findSslHandshakeException(t: Throwable?): SSLHandshakeException? = when (t) {
            // Null ends the search. Example: an IOException whose cause is an
            // SSLHandshakeException returns that cause on the second step.
            null -> null
            is SSLHandshakeException -> t
            else -> findSslHandshakeException(t.cause)
        }

        /** Walks the `Throwable.cause` chain and renders every level. */
        fun buildExceptionChain(t: Throwable?): String = buildString {
            // Each level is indented two spaces deeper than the one before, so an IOException
            // wrapping an SSLHandshakeException prints as two lines, the second indented by two
            // spaces.
            var current = t; var depth = 0
            while (current != null) {
                appendLine("${"  ".repeat(depth)}${current::class.java.name}: ${current.message}")
                current = current.cause; depth++
            }
        }

        /**
         * A new SimpleDateFormat is built on every call, so listeners on different threads never
         * share one formatter; Locale.US keeps the output independent of the device locale.
         */
        fun formatDate(date: Date): String =
            SimpleDateFormat(DATE_PATTERN, Locale.US).format(date)

        fun validityStatus(cert: X509Certificate): String = try {
            // checkValidity compares the current time against notBefore and notAfter; each of its
            // two exceptions maps to the matching status line.
            cert.checkValidity(); "Status: VALID"
        } catch (e: CertificateExpiredException) {
            "Status: EXPIRED (expired ${formatDate(cert.notAfter)})"
        } catch (e: CertificateNotYetValidException) {
            "Status: NOT YET VALID (starts ${formatDate(cert.notBefore)})"
        }
    }

    // Exception that wraps SSL failure info for nonFatalLogger
    class SslDiagnosticException(
        val host: String,
        cause: SSLHandshakeException
    ) : Exception("SSL handshake failed for $host: ${cause.message}", cause)

    // Creates a new listener for each call
    class Factory(
        private val logger: Logger,
        private val nonFatalLogger: NonFatalLogger
    ) : EventListener.Factory {
        /**
         * Each call gets its own instance, so callUrl and isNewConnection never carry over between
         * calls.
         */
        override fun create(call: Call): EventListener =
            SslDiagnosticsEventListener(logger, nonFatalLogger)
    }
}
