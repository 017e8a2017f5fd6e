/*
 * Carries a person's profile details, which Gson maps field by field to the snake_case keys in the
 * annotations. Nested DTOs supply the picture, counts, mutual friends summary and manage options.
 * The inner enum gives the relation status. Nullable properties mark values that may be null, and
 * the rest are declared non-null.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

data class PersonProfileDetailsResponseDto(

	@SerializedName("id")
	val id: Long,

	@SerializedName("first_name")
	val firstName: String,

	@SerializedName("last_name")
	val lastName: String,

	@SerializedName("nickname")
	val nickname: String?,

	@SerializedName("nickname_lock_seconds")
	val nicknameLockSeconds: Int,

	@SerializedName("profile_picture")
	val picture: PhotoResponseDto,

	@SerializedName("relation_status")
	val status: PersonRelationStatusType,

	@SerializedName("bio")
	val bio: String?,

	@SerializedName("address")
	val address: String?,

	@SerializedName("counts")
	val counts: ProfileCountsResponseDto?,

	@SerializedName("phone")
	val phone: String?,

	@SerializedName("email")
	val email: String?,

	@SerializedName("muted")
	val muted: Boolean,

	@SerializedName("mutual_friends_summary")
	val friendsSummary: MutualFriendsSummaryDto,

	@SerializedName("is_hide_posts")
	val hidePosts: Boolean,

	@SerializedName("is_visible")
	val isVisible: Boolean,

	@SerializedName("is_email_verified")
	val isEmailVerified: Boolean?,

	@SerializedName("is_phone_verified")
	val isPhoneVerified: Boolean?,

	@SerializedName("is_official")
	val isOfficial: Boolean?,

	@SerializedName("is_blocked")
	val isBlocked: Boolean?,

	@SerializedName("manage_options")
	val manageOptions: ManageOptionsResponseDto
) {

	enum class PersonRelationStatusType {
		NOT_FRIEND,

		FRIEND,

		WAITING,

		REQUIRED,

		MYSELF
	}
}
