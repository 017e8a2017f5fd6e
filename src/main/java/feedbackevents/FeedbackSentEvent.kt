package feedbackevents

/** Posted after the feedback has been handed to the upload worker. */
class FeedbackSentEvent
