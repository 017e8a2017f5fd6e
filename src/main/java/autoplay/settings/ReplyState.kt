package autoplay.settings

/** The video settings view model under the name its screen asks for. */
typealias ReplyState = AutoplaySettingsViewModel
