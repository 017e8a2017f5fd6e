package app.picker

/** The onboarding picker's request row under the package the invite picker imports. */
typealias ProcessingItem = picker.ProcessingItem
