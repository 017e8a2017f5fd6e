package userevents

import telvirix.hello.core.model.report.ReportType

/** Something was reported: what kind, and the reported item's guid (open comment lists drop it). */
data class ReportEvent(val reportType: ReportType, val guid: String)
