package mentions

/** The mention suggestions adapter under the name the comments screen uses. */
typealias MentionsAdapter = app.mentions.ui.MentionAdapter
