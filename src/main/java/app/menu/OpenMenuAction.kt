package app.menu

/** The picker's settings button action under the name its view model handles it by. */
typealias OpenMenuAction = effects.SettingsEffect
