/*
 * Holds nine on/off notification switches for a person, each mapped by Gson to the snake_case JSON
 * key in its annotation rather than to the property name. Renaming a property therefore leaves the
 * JSON unchanged.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/**
 * The keys mix singular "notification" and plural "notifications", so copy each key exactly when
 * adding a field.
 */
data class PersonNotificationPreferencesResponseDto(

	@SerializedName("chat_messages_push_notifications_enabled")
	val chatMessagesPush: Boolean,

	@SerializedName("friend_request_email_notification_enabled")
	val friendRequestEmail: Boolean,

	@SerializedName("friend_request_push_notification_enabled")
	val friendRequestPush: Boolean,

	@SerializedName("mention_notification_enabled")
	val mention: Boolean,

	@SerializedName("new_comment_push_notifications_enabled")
	val newCommentPush: Boolean,

	@SerializedName("new_post_push_notifications_enabled")
	val newPostPush: Boolean,

	@SerializedName("new_reaction_push_notifications_enabled")
	val newReactionPush: Boolean,

	@SerializedName("thread_joined_email_notification_enabled")
	val threadJoinedEmail: Boolean,

	@SerializedName("thread_joined_push_notification_enabled")
	val threadJoinedPush: Boolean
)
