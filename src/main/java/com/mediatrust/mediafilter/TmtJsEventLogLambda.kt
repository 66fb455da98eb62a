/*
 * Logs a JS event's source, type and payload at verbose level.
 */
package com.mediatrust.mediafilter

class TmtJsEventLogLambda(private val event: TmtJsEvent) {
    operator fun invoke() {
        MediaFilterLogger.logVerbose("TmtJSEvent", "${event.source}, type= ${event.type.name}, ${event.payload}")
    }
}
