package postdetail

/** The reshare screen (PostShareFragment) under the name the comments screen uses. */
typealias PostDetailSheet = app.postdetail.di.PostShareFragment
