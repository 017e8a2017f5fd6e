/*
 * Describes one thread as a Gson response body, combining identity, creator, content, counts,
 * people lists, status flags and manage options.
 */
package com.ellania.core.controller.dto

import fo.PostTimestamp
import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, such as membersCount for member_count and
 * locked for is_locked, so renaming a property leaves the wire format unchanged. membersCount and
 * postsCount are stored as their own values, not computed from the lists.
 */
data class ThreadResponseDto(
    @SerializedName("created")
    val created: PostTimestamp?,
    @SerializedName("creator")
    val creator: PersonProfileResponseDto,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("invitations")
    val invitations: List<InvitationResponseDto>,
    @SerializedName("is_locked")
    val locked: Boolean,
    @SerializedName("is_pinned")
    val pinned: Boolean,
    @SerializedName("is_recent")
    val recent: Boolean,
    @SerializedName("manage_options")
    val manageOptions: ManageOptionsResponseDto,
    @SerializedName("member_count")
    val membersCount: Int,
    @SerializedName("members")
    val members: List<PersonProfileResponseDto>,
    @SerializedName("post_count")
    val postsCount: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("is_unread")
    val isUnread: Boolean,
    @SerializedName("details")
    val details: String?,
    @SerializedName("cover")
    val cover: PhotoResponseDto?,
    @SerializedName("is_follow_only")
    val followOnly: Boolean?,
    @SerializedName("is_details_missing")
    val isDetailsMissing: Boolean?,
)
