package app.ui.decoration

/** The activity tab's day headers, pinned while their section scrolls (the sticky header decoration). */
typealias SectionDecoration = StickyHeaderItemDecoration
