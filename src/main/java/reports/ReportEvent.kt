package reports

/** The report event under the name the comments screen uses. */
typealias ReportEvent = userevents.ReportEvent
