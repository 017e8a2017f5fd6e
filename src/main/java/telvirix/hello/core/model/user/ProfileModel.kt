/*
 * Holds one user profile as an immutable value: names, nickname and its lock seconds, bio, images,
 * visibility and verification flags, optional counts and contacts, and member manage options. The
 * secondary constructor renames its inputs onto the primary one. It always sets muted false and
 * leaves city, counts and friendsSummary null, with isPhoneVerified false.
 */
package telvirix.hello.core.model.user

import telvirix.hello.core.model.thread.MemberManageOptions

/**
 * Defaulted parameters may be omitted; equals, hashCode and copy cover every primary-constructor
 * property.
 */
data class ProfileModel(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val nickname: String?,
    val nicknameLockSeconds: Int,
    val city: String? = null,
    val bio: String?,
    val relationStatus: PersonRelationStatus,
    val image: String?,
    val thumbnail: String?,
    val muted: Boolean,
    val hidePosts: Boolean,
    val isVisible: Boolean,
    val isOfficial: Boolean,
    val email: String? = null,
    val postsCount: Int? = null,
    val friendsCount: Int? = null,
    val daysCount: Int? = null,
    val address: String? = null,
    val phone: String? = null,
    val friendsSummary: FriendsSummaryModel? = null,
    val isEmailVerified: Boolean = false,
    val isPhoneVerified: Boolean = false,
    val isBlocked: Boolean = false,
    val manageOptions: MemberManageOptions
) {
    /** The form the profile editor builds the user's own profile in (not muted, no counts). */
    constructor(
        id: Long, firstName: String, lastName: String, nickname: String?, nicknameEditTimeout: Int,
        descriptionHtml: String?, relationStatus: PersonRelationStatus, image: String?, smallImage: String?,
        isBlocked: Boolean, isHidePostsFrom: Boolean, isShowInSearch: Boolean, isPremium: Boolean,
        email: String?, address: String?, phone: String?, emailVerified: Boolean, manageOptions: MemberManageOptions
    ) : this(
        id = id, firstName = firstName, lastName = lastName, nickname = nickname, nicknameLockSeconds = nicknameEditTimeout,
        bio = descriptionHtml, relationStatus = relationStatus, image = image, thumbnail = smallImage, muted = false,
        hidePosts = isHidePostsFrom, isVisible = isShowInSearch, isOfficial = isPremium, email = email, address = address,
        phone = phone, isEmailVerified = emailVerified, isBlocked = isBlocked, manageOptions = manageOptions
    )

    /**
     * Computed on each read, not stored, so equality and copy ignore it.
     */
    val fullName: String get() {
        // "Ana" and "Lee" give "Ana Lee"; an empty lastName leaves a trailing space.
        return String.format("%s %s", firstName, lastName)
    }
}
