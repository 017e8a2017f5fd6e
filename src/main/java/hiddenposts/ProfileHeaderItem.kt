package hiddenposts

/** The profile header row under the name the profile list builder uses. */
typealias ProfileHeaderItem = ProfileActionItem
