package app.dialog

/** The confirmation sheet under the name the app-wide events use. */
typealias SheetFragment = ConfirmationDialog
