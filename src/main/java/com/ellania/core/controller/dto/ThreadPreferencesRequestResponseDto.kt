/*
 * Five per-thread notification switches, one boolean each: comments on my posts, mentions, new
 * members, new posts and reactions to my posts.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class ThreadPreferencesRequestResponseDto(
    @field:SerializedName("comments_on_my_post") val commentsOnMyPost: Boolean,
    @field:SerializedName("mention") val mention: Boolean,
    @field:SerializedName("new_members") val newMembers: Boolean,
    @field:SerializedName("new_posts") val newPosts: Boolean,
    @field:SerializedName("react_to_my_post") val reactToMyPost: Boolean
)
