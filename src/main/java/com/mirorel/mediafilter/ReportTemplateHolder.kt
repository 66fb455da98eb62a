/*
 * Wraps a ReportTemplates instance and exposes it as dataSource.
 */
package com.mirorel.mediafilter

internal class ReportTemplateHolder(val dataSource: ReportTemplates) {
}
