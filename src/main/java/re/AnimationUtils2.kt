package re

/** The onboarding view animations under the package the picture and locked-thread screens import. */
typealias AnimationUtils2 = app.util.AnimationUtils2
