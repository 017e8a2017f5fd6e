package com.ellania.core.controller.dto

import qa.c_2

/**
 * Nine separate on/off flags, none nullable. Each property pairs with the snake_case key in its
 * annotation. Only mention names no push or email channel.
 */
data class PersonNotificationPreferencesResponseDto(

	@c_2("chat_messages_push_notifications_enabled")
	val chatMessagesPush: Boolean,

	@c_2("friend_request_email_notification_enabled")
	val friendRequestEmail: Boolean,

	@c_2("friend_request_push_notification_enabled")
	val friendRequestPush: Boolean,

	@c_2("mention_notification_enabled")
	val mention: Boolean,

	@c_2("new_comment_push_notifications_enabled")
	val newCommentPush: Boolean,

	@c_2("new_post_push_notifications_enabled")
	val newPostPush: Boolean,

	@c_2("new_reaction_push_notifications_enabled")
	val newReactionPush: Boolean,

	@c_2("thread_joined_email_notification_enabled")
	val threadJoinedEmail: Boolean,

	@c_2("thread_joined_push_notification_enabled")
	val threadJoinedPush: Boolean
)
