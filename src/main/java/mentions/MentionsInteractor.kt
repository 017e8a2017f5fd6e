package mentions

/** The mention search of a post's thread (the post detail graph hands its Gateway to the share screen). */
typealias MentionsInteractor = di.gateway.Gateway
