package actions

/** The reactions view model under the name the comments screen uses for its reaction popups. */
typealias PopupViewModel = app.reactions.ReactionsViewModel
