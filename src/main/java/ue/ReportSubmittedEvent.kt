/*
 * Exposes app.event.ReportSubmittedEvent in this package under the same name.
 */
package ue

typealias ReportSubmittedEvent = app.event.ReportSubmittedEvent
