package hiddenposts

/** The profile header row under the name its adapter uses. */
typealias ProfileActionItem = ProfileHeaderItem
