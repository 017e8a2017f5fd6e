package services

/** The app-wide services the screens reach without their graph (see crash.crashReporter). */
object AppServices
