package telvirix.hello.core.onboarding

import analytics2.AnalyticsPreferences
import timestamps.PostTimestamp

/** The profile creation date as the state machine records it: a timestamp, stored as its epoch milliseconds. */
internal fun AnalyticsPreferences.setProfileCreationDate(timestamp: PostTimestamp) = setProfileCreationDate(timestamp.millis)
