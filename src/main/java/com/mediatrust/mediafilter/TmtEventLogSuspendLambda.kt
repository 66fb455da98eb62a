/*
 * Writes an audit event's title, type name and details as a verbose log.
 */
package com.mediatrust.mediafilter

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.logTmtEvent(event: AuditEvent) {
    Logger2.logVerbose("TmtJSEvent", "${event.title}, type= ${event.type.name}, ${event.details}")
}
