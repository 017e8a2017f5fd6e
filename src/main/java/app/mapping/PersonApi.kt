/*
 * Wraps the person controller, with each method making one suspend call. Profile, privacy and
 * blocked-user results are converted through DtoMappingKt, and feed slices through
 * toFeedItemModels. Several names are aliases that return the same call's result. The feed is
 * paged around an anchor post: loadFeed gives the first slice, and loadThreadsBefore gives the
 * slice on one side of a given post. For that call the app's CtaDirectionType is turned into the
 * controller's FeedDirection by enum name, so both enums need matching constant names.
 */
package app.mapping

import com.ellania.core.controller.PersonController
import com.ellania.core.controller.dto.MagicLinkRequestDto
import com.ellania.core.controller.dto.PersonNicknameSuggestResponseDto
import com.ellania.core.controller.dto.PersonPrivacySettingsDto
import com.ellania.core.controller.dto.PersonProfileDetailsResponseDto
import com.ellania.core.controller.dto.PersonProfileResponseDto
import com.ellania.core.controller.dto.PersonProfileUpdateRequestDto
import com.ellania.core.controller.dto.AddToThreadDto
import com.ellania.core.controller.dto.FeedItemResponseDto
import com.ellania.core.controller.dto.SearchAndFriendingDto
import com.ellania.core.controller.dto.UploadPersonContactsRequestDto
import com.ellania.core.controller.dto.type.FeedDirection
import telvirix.hello.core.model.common.CtaDirectionType
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.user.PersonPrivacySettingsModel
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.model.user.UserModel

/** Person calls: profiles, a person's feed, privacy, and the hide/mute/block switches. */
class PersonApi(private val controller: PersonController) {

    /**
     * Fetches the profile details DTO and maps it to a ProfileModel.
     */
    suspend fun getProfile(id: Long): ProfileModel = DtoMappingKt.toProfileModel(controller.getPersonProfileDetails(id))

    /**
     * Same call and result as getProfile.
     */
    suspend fun loadProfile(id: Long): ProfileModel = getProfile(id)

    /** Deletes the user's own account. */
    suspend fun deleteProfile(id: Long) = controller.deletePersonProfile(id)

    /** The first slice of the person's posts. */
    suspend fun loadFeed(id: Long): List<BaseFeedItemModel> =
        controller.getInitialPersonalFeedSlice(id).toFeedItemModels()

    suspend fun getFeed(profile: Long): List<BaseFeedItemModel> = loadFeed(profile)

    /** The slice of the person's posts on the given side of the anchor post. */
    suspend fun loadThreadsBefore(id: Long, anchor: String, direction: CtaDirectionType): List<BaseFeedItemModel> =
        controller.getPersonalFeedSliceBySibling(id, anchor, FeedDirection.valueOf(direction.name)).toFeedItemModels()

    /** Nickname suggestions for the current user. */
    suspend fun getPerson(): List<String> = controller.suggestNicknames().nicknames

    /**
     * Every field defaults to null and is copied as is into the update request, so a caller names
     * only the fields it sets. avatarId travels as profilePhotoGuid.
     */
    suspend fun updatePerson(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        phone: String? = null,
        address: String? = null,
        bio: String? = null,
        avatarId: String? = null,
        nickname: String? = null
    ) = controller.personProfileUpdate(
        PersonProfileUpdateRequestDto(
            firstName = firstName, lastName = lastName, profilePhotoGuid = avatarId,
            bio = bio, address = address, email = email, phone = phone, nickname = nickname
        )
    )

    /** Fails (an HTTP error) when the server does not accept the nickname: taken or invalid. */
    suspend fun verifyNickname(nickname: String) {
        // The block discards the controller's answer, so success is simply returning normally.
        controller.verifyNickname(com.ellania.core.controller.dto.PersonNicknameVerifyRequestDto(nickname))
    }

    /**
     * Loads the privacy settings and maps them to the model.
     */
    suspend fun loadPerson(): PersonPrivacySettingsModel =
        DtoMappingKt.toPersonPrivacySettingsModel(controller.getPrivacySettings())

    /** Saves the privacy settings; SNOOZE is sent as an expiring NO_ONE. */
    suspend fun updatePrivacy(model: PersonPrivacySettingsModel) {
        val addToThread = model.addToThread
        val search = model.searchAndFriending
        // Example: a searchAndFriending of SNOOZE becomes SearchAndFriendingDto(NO_ONE, true). Any
        // other value goes with false and needs a DTO constant of the same name, or valueOf throws
        // IllegalArgumentException.
        val request = PersonPrivacySettingsDto(
            AddToThreadDto(
                if (addToThread == PersonPrivacySettingsModel.AddToThreadType.SNOOZE) AddToThreadDto.Setting.NO_ONE
                else AddToThreadDto.Setting.valueOf(addToThread.name),
                addToThread == PersonPrivacySettingsModel.AddToThreadType.SNOOZE
            ),
            SearchAndFriendingDto(
                if (search == PersonPrivacySettingsModel.SearchAndFriendingType.SNOOZE) SearchAndFriendingDto.Setting.NO_ONE
                else SearchAndFriendingDto.Setting.valueOf(search.name),
                search == PersonPrivacySettingsModel.SearchAndFriendingType.SNOOZE
            )
        )
        controller.updatePrivacySettings(request)
    }

    /** The people the user has blocked. */
    suspend fun loadPeople(): List<UserModel> = controller.getBlockedUsers().map { DtoMappingKt.toUserModel(it) }

    /** Takes a person off the blocked list. */
    suspend fun removePerson(id: String) = controller.unblockPerson(id.toLong())

    /** Sends the contacts' e-mail addresses and phone numbers for matching. */
    suspend fun lookupContacts(emails: List<String>, phones: List<String>) =
        controller.personContactsUpdate(UploadPersonContactsRequestDto(phones, emails))

    /**
     * follow and unfollow are built on the mute switch: follow unmutes the profile and unfollow
     * mutes it.
     */
    suspend fun follow(personId: Long) = controller.unmuteProfile(personId)

    suspend fun unfollow(personId: Long) = controller.muteProfile(personId)

    /**
     * hide and hidePost make the same hidePosts call, and hidePost passes its id straight through.
     */
    suspend fun hide(personId: Long) = controller.hidePosts(personId)

    suspend fun hidePost(id: Long) = controller.hidePosts(id)

    /**
     * The showPosts counterpart of the hidePosts call above.
     */
    suspend fun showPosts(personId: Long) = controller.showPosts(personId)

    suspend fun block(personId: Long) = controller.blockPerson(personId)

    suspend fun requestMagicLink(token: String) = controller.requestMagicLink(MagicLinkRequestDto(token))
}
