package app.comments

import postitems.HiddenPostItem

/** The actions of a hidden-post row: undo, report the author, report the post, hide the author's posts everywhere. */
class HiddenPostActions(
    val onCancel: (HiddenPostItem) -> Unit,
    val onReportUser: (HiddenPostItem) -> Unit,
    val onReportPost: (HiddenPostItem) -> Unit,
    val onHidePostsEverywhere: (HiddenPostItem) -> Unit,
)
