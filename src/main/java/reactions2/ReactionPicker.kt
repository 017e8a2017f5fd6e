package reactions2

/** The own-reaction question under the name the thread feed uses. */
typealias ReactionPicker = reactions.ReactionsBottomSheet
