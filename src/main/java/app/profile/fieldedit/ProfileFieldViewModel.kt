package app.profile.fieldedit

/** The field editor's view model under the name its screen uses. */
typealias ProfileFieldViewModel = ReplyState
