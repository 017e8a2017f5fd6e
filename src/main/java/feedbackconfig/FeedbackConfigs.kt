package feedbackconfig

import feedbackdi.FeedbackComponent

/** The feedback screen's graph under the name the settings screen uses. */
object FeedbackConfigs {
    fun create(): FeedbackComponent = FeedbackComponent.create()
}
