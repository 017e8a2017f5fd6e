package telvirix.hello.ui.feed.newfeed

import app.profile.ProfileLiveModel

/** The signed-in user's name as the home feed's tooltips greet them (their first name). */
internal val ProfileLiveModel.name: String get() = firstName
