package eventbus

/** The app's event bus under the package the gallery's view model imports it from. */
typealias EventBus = events.EventBus
