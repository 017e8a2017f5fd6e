package com.ellania.core.controller.dto

import qa.c_2

/**
 * The verified, official and blocked flags are nullable Boolean, so null stays distinct from
 * false. Counts, bio, nickname and contact fields may also be null.
 */
data class PersonProfileDetailsResponseDto(

	@c_2("id")
	val id: Long,

	@c_2("first_name")
	val firstName: String,

	@c_2("last_name")
	val lastName: String,

	@c_2("nickname")
	val nickname: String?,

	@c_2("nickname_lock_seconds")
	val nicknameLockSeconds: Int,

	@c_2("profile_picture")
	val picture: PhotoResponseDto,

	@c_2("relation_status")
	val status: PersonRelationStatusType,

	@c_2("bio")
	val bio: String?,

	@c_2("address")
	val address: String?,

	@c_2("counts")
	val counts: ProfileCountsResponseDto?,

	@c_2("phone")
	val phone: String?,

	@c_2("email")
	val email: String?,

	@c_2("muted")
	val muted: Boolean,

	@c_2("mutual_friends_summary")
	val friendsSummary: MutualFriendsSummaryDto,

	@c_2("is_hide_posts")
	val hidePosts: Boolean,

	@c_2("is_visible")
	val isVisible: Boolean,

	@c_2("is_email_verified")
	val isEmailVerified: Boolean?,

	@c_2("is_phone_verified")
	val isPhoneVerified: Boolean?,

	@c_2("is_official")
	val isOfficial: Boolean?,

	@c_2("is_blocked")
	val isBlocked: Boolean?,

	@c_2("manage_options")
	val manageOptions: ManageOptionsResponseDto
) {

	/**
	 * The relation status is never null and always holds exactly one of these five values.
	 */
	enum class PersonRelationStatusType {
		NOT_FRIEND,

		FRIEND,

		WAITING,

		REQUIRED,

		MYSELF
	}
}
