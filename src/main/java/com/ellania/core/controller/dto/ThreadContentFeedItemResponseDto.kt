/*
 * Describes one thread entry of a content feed for JSON output: its title, creator, members,
 * invitations, pinned, recent and locked flags, counts and manage options.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

/**
 * Extends ContentFeedItemResponseDto so it can be used wherever that feed item type is expected;
 * member_count and post_count are separate fields, not derived here from the members list.
 */
data class ThreadContentFeedItemResponseDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("created") val created: PostTimestamp,
    @field:SerializedName("creator") val creator: PersonProfileResponseDto,
    @field:SerializedName("members") val members: List<PersonProfileResponseDto>,
    @field:SerializedName("invitations") val invitations: List<InvitationResponseDto>,
    @field:SerializedName("is_pinned") val pinned: Boolean,
    @field:SerializedName("is_recent") val recent: Boolean,
    @field:SerializedName("member_count") val membersCount: Int,
    @field:SerializedName("post_count") val postsCount: Int,
    @field:SerializedName("is_locked") val locked: Boolean,
    @field:SerializedName("manage_options") val manageOptions: ManageOptionsResponseDto
) : ContentFeedItemResponseDto()
