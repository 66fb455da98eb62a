/*
 * Wraps a ReportTemplates instance and exposes it as dataSource.
 */
package com.mediatrust.mediafilter

internal class ReportTemplateHolder(val dataSource: ReportTemplates) {
}
