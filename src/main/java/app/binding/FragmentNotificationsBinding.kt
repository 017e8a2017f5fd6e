package app.binding

/** The notification settings screen's data binding under the name its fragment uses. */
typealias FragmentNotificationsBinding = NotificationSettingsBinding
