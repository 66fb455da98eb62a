/*
 * Forwards a filled report string unchanged to the ReportDataSource, suspending until sendReport
 * returns.
 */
package com.mediatrust.mediafilter

internal class EventReporter2(private val dataSource: ReportDataSource) {
    suspend fun sendEvent(data: String) {
        dataSource.sendReport(data)
    }
}
