package telvirix.hello.notifications.data

/** The comments screen's opening action under the name the feeds use. */
typealias NotificationAnimationData = animation.AnimationData
