/*
 * Converts server-side DTOs into the app's domain models, and a few domain models back into
 * request DTOs. Every member is a static method and there are no fields, so no call depends on an
 * earlier one. The larger mappers build their lists one element at a time through the smaller
 * ones, so most chains end in toUserModel and toPicture. For example, toThreadRelationsModel calls
 * toReceivedRequestModel, which calls toReceivedFriendRequestModel, then toUserModel, then
 * toPicture. Several enums cross from DTO to model by constant name through valueOf, so both enums
 * must declare the same names.
 */
package app.mapping;

import com.ellania.core.controller.dto.AuthAccountResponseDto;
import com.ellania.core.controller.dto.ContentReportCategoryResponseDto;
import com.ellania.core.controller.dto.ContentReportRequestDto;
import com.ellania.core.controller.dto.ConversationMessageResponseDto;
import com.ellania.core.controller.dto.ConversationTypingResponseDto;
import com.ellania.core.controller.dto.DeviceResponseDto;
import com.ellania.core.controller.dto.FriendDto;
import com.ellania.core.controller.dto.GeneralSuggestResponseDto;
import com.ellania.core.controller.dto.InvitationAddRequestDto;
import com.ellania.core.controller.dto.InvitationPreviewResponseDto;
import com.ellania.core.controller.dto.InvitationResponseDto;
import com.ellania.core.controller.dto.ManageFriendshipRequestDto;
import com.ellania.core.controller.dto.ManageFriendshipResponseDto;
import com.ellania.core.controller.dto.ManageOptionsResponseDto;
import com.ellania.core.controller.dto.MutualFriendsSummaryDto;
import com.ellania.core.controller.dto.PersonConversationViewResponseDto;
import com.ellania.core.controller.dto.PersonNotificationPreferencesResponseDto;
import com.ellania.core.controller.dto.PersonPrivacySettingsDto;
import com.ellania.core.controller.dto.PersonProfileDetailsResponseDto;
import com.ellania.core.controller.dto.PersonProfileResponseDto;
import com.ellania.core.controller.dto.PersonSuggestContactItemResponseDto;
import com.ellania.core.controller.dto.PersonSuggestContactResponseDto;
import com.ellania.core.controller.dto.PhotoResponseDto;
import com.ellania.core.controller.dto.ProvisioningResponseDto;
import com.ellania.core.controller.dto.ReceivedFriendRequestResponseDto;
import com.ellania.core.controller.dto.SentFriendRequestResponseDto;
import com.ellania.core.controller.dto.SimpleThreadResponseDto;
import com.ellania.core.controller.dto.ThreadCreateRequestDto;
import com.ellania.core.controller.dto.ThreadMemberResponseDto;
import com.ellania.core.controller.dto.ThreadMembershipRequestDto;
import com.ellania.core.controller.dto.ThreadMessageDto;
import com.ellania.core.controller.dto.ThreadPreferencesRequestResponseDto;
import com.ellania.core.controller.dto.ThreadRelationReceivedItemResponseDto;
import com.ellania.core.controller.dto.ThreadRelationSentItemResponseDto;
import com.ellania.core.controller.dto.ThreadRelationsResponseDto;
import com.ellania.core.controller.dto.ThreadResponseDto;
import com.ellania.core.controller.dto.ThreadUpdateRequestDto;
import com.ellania.core.controller.dto.UrlPreviewResponseDto;

import telvirix.hello.core.model.auth.AuthorizedInvitationModel;
import telvirix.hello.core.model.media.Picture;
import telvirix.hello.core.model.messenger.ConversationModel;
import telvirix.hello.core.model.messenger.MessageModel;
import telvirix.hello.core.model.messenger.TypingModel;
import telvirix.hello.core.model.post.PendingModel;
import telvirix.hello.core.model.provisioning.AuthAccountModel;
import telvirix.hello.core.model.provisioning.AuthAccountsType;
import telvirix.hello.core.model.provisioning.DeviceModel;
import telvirix.hello.core.model.provisioning.ProvisioningModel;
import telvirix.hello.core.model.report.ReportCategoryModel;
import telvirix.hello.core.model.report.ReportCategoryType;
import telvirix.hello.core.model.report.ReportType;
import telvirix.hello.core.model.settings.NotificationPreferencesModel;
import telvirix.hello.core.model.thread.InvitationModel;
import telvirix.hello.core.model.thread.InvitationsToAdd;
import telvirix.hello.core.model.thread.ManageFriendshipRequestModel;
import telvirix.hello.core.model.thread.ManageFriendshipResponseModel;
import telvirix.hello.core.model.thread.MemberManageOptions;
import telvirix.hello.core.model.thread.MemberModel;
import telvirix.hello.core.model.thread.MemberToAdd;
import telvirix.hello.core.model.thread.NuxSuggestedPeopleModel;
import telvirix.hello.core.model.thread.RequestModel;
import telvirix.hello.core.model.thread.SimpleThreadModel;
import telvirix.hello.core.model.thread.SuggestedPeopleModel;
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel;
import telvirix.hello.core.model.thread.ThreadMessageModel;
import telvirix.hello.core.model.thread.ThreadModel;
import telvirix.hello.core.model.thread.ThreadPreferencesModel;
import telvirix.hello.core.model.thread.ThreadRelationsModel;
import telvirix.hello.core.model.user.FriendModel;
import telvirix.hello.core.model.user.FriendRequestModel;
import telvirix.hello.core.model.user.FriendsSummaryModel;
import telvirix.hello.core.model.user.InvitationAuthorizedUserModel;
import telvirix.hello.core.model.user.NuxUserModel;
import telvirix.hello.core.model.user.PersonPrivacySettingsModel;
import telvirix.hello.core.model.user.PersonRelationStatus;
import telvirix.hello.core.model.user.ProfileModel;
import telvirix.hello.core.model.user.ReactionProfileModel;
import telvirix.hello.core.model.user.UserModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract holder of static mapping functions with no instance state. It needs the Kotlin standard
 * library at runtime for CollectionsKt and NoWhenBranchMatchedException.
 */
public abstract class DtoMappingKt {

    /**
     * Both source lists are iterated directly, so a null matchedContacts or suggested list throws
     * NullPointerException. Order is kept, and every person goes through toUserModel, so each one
     * also needs a non-null picture.
     */
    public static final SuggestedPeopleModel toSuggestedPeopleModel(final GeneralSuggestResponseDto dto) {

        final Iterable<PersonProfileResponseDto> matchedContactDtos = dto.getMatchedContacts();
        // collectionSizeOrDefault returns the real size when the Iterable is a Collection and 10
        // otherwise, so 3 contacts presize the list to 3. It only sets capacity and never changes
        // the contents.
        final List<UserModel> matchedContacts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchedContactDtos, 10));
        for (final PersonProfileResponseDto person : matchedContactDtos) {
            matchedContacts.add(toUserModel(person));
        }

        final Iterable<PersonProfileResponseDto> suggestedDtos = dto.getSuggested();
        final List<UserModel> suggested = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(suggestedDtos, 10));
        for (final PersonProfileResponseDto person : suggestedDtos) {
            suggested.add(toUserModel(person));
        }

        return new SuggestedPeopleModel(matchedContacts, suggested);

    }

    /**
     * The type crosses enums by constant name: a DTO constant missing from ThreadMessageModel.Type
     * makes valueOf throw IllegalArgumentException, and a null type throws NullPointerException at
     * name().
     */
    public static final ThreadMessageModel toThreadMessageModel(final ThreadMessageDto dto) {

        return new ThreadMessageModel(
                ThreadMessageModel.Type.valueOf(dto.getType().name()),
                dto.getText(),
                dto.getUrl());

    }

    /**
     * Thread members must be a non-null list. Creator must be non-null because toUserModel
     * dereferences it. Manage options go through ManageOptionsMapping here, not
     * toMemberManageOptions.
     */
    public static final ThreadModel toThreadModel(final ThreadResponseDto dto) {

        // The cover is read once so both URL arguments see the same object. A null cover yields
        // null thumbnail and photo URLs instead of an exception, and null details become an empty
        // string.
        final PhotoResponseDto cover = dto.getCover();

        final Iterable<PersonProfileResponseDto> memberDtos = dto.getMembers();
        final List<UserModel> members = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(memberDtos, 10));
        for (final PersonProfileResponseDto member : memberDtos) {
            members.add(toUserModel(member));
        }

        // Boolean.TRUE.equals turns a null followOnly or detailsMissing into false. The other
        // flags and counts are passed through unchanged, so their nullability is whatever the
        // model constructor accepts.
        return new ThreadModel(
                dto.getId(),
                dto.getGuid(),
                dto.getTitle(),
                dto.getDetails() == null ? "" : dto.getDetails(),
                cover != null ? cover.getThumbnailUrl() : null,
                cover != null ? cover.getPhotoUrl() : null,
                toUserModel(dto.getCreator()),
                dto.getCreated(),
                dto.getPinned(),
                dto.getRecent(),
                dto.getLocked(),
                Boolean.TRUE.equals(dto.getFollowOnly()),
                dto.getMembersCount(),
                members,
                dto.getPostsCount(),
                ManageOptionsMapping.toManageOptionsModel(dto.getManageOptions()),
                dto.isUnread(),
                Boolean.TRUE.equals(dto.isDetailsMissing()));

    }

    /**
     * Copies the four notification flags by position. toThreadPreferencesRequestDto is the reverse
     * mapping, and it adds a fifth argument this model does not carry.
     */
    public static final ThreadPreferencesModel toThreadPreferencesModel(final ThreadPreferencesRequestResponseDto dto) {

        return new ThreadPreferencesModel(
                dto.getCommentsOnMyPost(),
                dto.getMention(),
                dto.getNewPosts(),
                dto.getReactToMyPost());

    }

    /**
     * Members and globalUsers are iterated without a null check and must be non-null. Received,
     * sent and invitations may be null and then stay null in the model rather than becoming empty,
     * so readers of ThreadRelationsModel must null-check those three.
     */
    public static final ThreadRelationsModel toThreadRelationsModel(final ThreadRelationsResponseDto dto) {

        final Iterable<ThreadMemberResponseDto> memberDtos = dto.getMembers();
        final List<MemberModel> members = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(memberDtos, 10));
        for (final ThreadMemberResponseDto member : memberDtos) {
            members.add(toMemberModel(member));
        }

        final Iterable<ThreadRelationReceivedItemResponseDto> receivedDtos = dto.getReceived();
        // A missing received list is kept as null rather than replaced by an empty list.
        List<RequestModel> received = null;
        if (receivedDtos != null) {
            received = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receivedDtos, 10));
            for (final ThreadRelationReceivedItemResponseDto item : receivedDtos) {
                received.add(toReceivedRequestModel(item));
            }
        }

        final Iterable<ThreadRelationSentItemResponseDto> sentDtos = dto.getSent();
        List<RequestModel> sent = null;
        if (sentDtos != null) {
            sent = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sentDtos, 10));
            for (final ThreadRelationSentItemResponseDto item : sentDtos) {
                sent.add(toSentRequestModel(item));
            }
        }

        final Iterable<PersonProfileResponseDto> globalUserDtos = dto.getGlobalUsers();
        final List<UserModel> globalUsers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(globalUserDtos, 10));
        for (final PersonProfileResponseDto person : globalUserDtos) {
            globalUsers.add(toUserModel(person));
        }

        // Invitations use the same item type and mapper as received requests, so each entry
        // becomes a RequestModel built by toReceivedRequestModel.
        final Iterable<ThreadRelationReceivedItemResponseDto> invitationDtos = dto.getInvitations();
        List<RequestModel> invitations = null;
        if (invitationDtos != null) {
            invitations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(invitationDtos, 10));
            for (final ThreadRelationReceivedItemResponseDto item : invitationDtos) {
                invitations.add(toReceivedRequestModel(item));
            }
        }

        return new ThreadRelationsModel(
                members,
                received,
                sent,
                globalUsers,
                invitations);

    }

    /**
     * A null picture gives a null photo URL and a null official flag gives false. The ninth
     * argument is always false here. Relation status crosses enums by name and must be non-null,
     * or name() throws.
     */
    public static final FriendModel toFriendModel(final FriendDto dto) {

        return new FriendModel(
                dto.getId(),
                dto.getFirstName(),
                dto.getLastName(),
                dto.getFullName(),
                dto.getNickname(),
                dto.getPicture() != null ? dto.getPicture().getPhotoUrl() : null,
                dto.getMutualFriendsCount(),
                Boolean.TRUE.equals(dto.isOfficial()),
                false,
                PersonRelationStatus.valueOf(dto.getRelationStatus().name()));

    }

    /**
     * Unlike toFriendModel, the picture is dereferenced without a guard, so a profile without one
     * throws NullPointerException. The mutual friends count is fixed at 0, relation status is
     * null, and the full name comes from getName.
     */
    public static final FriendModel toFriendModelFromProfile(final PersonProfileResponseDto dto) {

        return new FriendModel(
                dto.getId(),
                dto.getFirstName(),
                dto.getLastName(),
                dto.getName(),
                dto.getNickname(),
                dto.getPicture().getPhotoUrl(),
                0,
                Boolean.TRUE.equals(dto.isOfficial()),
                false,
                null);

    }

    /**
     * A received request fills only the sender slot and leaves the receiver null.
     * toSentFriendRequestModel does the mirror image, so the set slot tells which direction a
     * FriendRequestModel came from.
     */
    public static final FriendRequestModel toReceivedFriendRequestModel(final ReceivedFriendRequestResponseDto dto) {

        final UserModel sender = toUserModel(dto.getSender());

        final Iterable<SimpleThreadResponseDto> threadDtos = dto.getThreads();
        final List<SimpleThreadModel> threads;
        // Here a null thread list becomes an empty one, while toReceivedRequestModel keeps null.
        // Code reading FriendRequestModel.threads for a received request can rely on it being
        // non-null.
        if (threadDtos != null) {
            threads = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(threadDtos, 10));
            for (final SimpleThreadResponseDto thread : threadDtos) {
                threads.add(toSimpleThreadModelFromResponse(thread));
            }
        } else {
            // Kotlin's emptyList is read-only, so adding to this list later fails.
            threads = CollectionsKt.emptyList();
        }

        return new FriendRequestModel(
                sender,
                null,
                dto.getCreated(),
                threads);

    }

    /**
     * A sent request carries only the receiver and the creation time. Sender and threads are both
     * null, so the threads list is non-null only for received requests.
     */
    public static final FriendRequestModel toSentFriendRequestModel(final SentFriendRequestResponseDto dto) {

        return new FriendRequestModel(
                null,
                toUserModel(dto.getReceiver()),
                dto.getCreated(),
                null);

    }

    /**
     * A null friends list becomes empty while the count is copied as given. Each friend goes
     * through toFriendModelFromProfile, so every entry needs a non-null picture.
     */
    public static final FriendsSummaryModel toFriendsSummaryModel(final MutualFriendsSummaryDto dto) {

        final Iterable<PersonProfileResponseDto> friendDtos = dto.getFriends();
        final List<FriendModel> friends;
        if (friendDtos != null) {
            friends = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(friendDtos, 10));
            for (final PersonProfileResponseDto friend : friendDtos) {
                friends.add(toFriendModelFromProfile(friend));
            }
        } else {
            friends = CollectionsKt.emptyList();
        }

        return new FriendsSummaryModel(
                dto.getCount(),
                friends);

    }

    /**
     * The nested person must be non-null and is read six times. Its picture goes through
     * toPicture, which does not accept null. Only the subtitle comes from the outer item.
     */
    public static final NuxUserModel toNuxUserModel(final PersonSuggestContactItemResponseDto dto) {

        return new NuxUserModel(
                dto.getPerson().getId(),
                dto.getPerson().getName(),
                dto.getPerson().getFirstName(),
                dto.getPerson().getLastName(),
                toPicture(dto.getPerson().getPicture()),
                dto.getSubtitle(),
                Boolean.TRUE.equals(dto.getPerson().isOfficial()));

    }

    /**
     * Expiry takes priority: when a setting is expiring the result is SNOOZE whatever the stored
     * setting is, and getSetting is not even read, so it may be null then. When it is not
     * expiring, the setting must be non-null and its name must exist in the model enum. For
     * example, addToThread with isExpiring true maps to AddToThreadType.SNOOZE.
     */
    public static final PersonPrivacySettingsModel toPersonPrivacySettingsModel(final PersonPrivacySettingsDto dto) {

        return new PersonPrivacySettingsModel(
                dto.getAddToThread().isExpiring() ?
                        PersonPrivacySettingsModel.AddToThreadType.SNOOZE :
                        PersonPrivacySettingsModel.AddToThreadType.valueOf(dto.getAddToThread().getSetting().name()),
                dto.getSearchAndFriending().isExpiring() ?
                        PersonPrivacySettingsModel.SearchAndFriendingType.SNOOZE :
                        PersonPrivacySettingsModel.SearchAndFriendingType.valueOf(dto.getSearchAndFriending().getSetting().name()));

    }

    /**
     * Status, picture, friendsSummary and manageOptions must all be non-null, because each is
     * dereferenced or passed to a mapper that dereferences it. A missing counts object sets posts,
     * friends and days to 0, while a present one has each count read separately. Nullable Boolean
     * flags collapse to false.
     */
    public static final ProfileModel toProfileModel(final PersonProfileDetailsResponseDto dto) {

        return new ProfileModel(
                dto.getId(),
                dto.getFirstName(),
                dto.getLastName(),
                dto.getNickname(),
                dto.getNicknameLockSeconds(),
                dto.getAddress(),
                dto.getBio(),
                PersonRelationStatus.valueOf(dto.getStatus().name()),
                dto.getPicture().getPhotoUrl(),
                dto.getPicture().getThumbnailUrl(),
                dto.getMuted(),
                dto.getHidePosts(),
                dto.isVisible(),
                Boolean.TRUE.equals(dto.isOfficial()),
                dto.getEmail(),
                dto.getCounts() == null ? 0 : dto.getCounts().getPosts(),
                dto.getCounts() == null ? 0 : dto.getCounts().getFriends(),
                dto.getCounts() == null ? 0 : dto.getCounts().getDays(),
                dto.getAddress(),
                dto.getPhone(),
                toFriendsSummaryModel(dto.getFriendsSummary()),
                Boolean.TRUE.equals(dto.isEmailVerified()),
                Boolean.TRUE.equals(dto.isPhoneVerified()),
                Boolean.TRUE.equals(dto.isBlocked()),
                toMemberManageOptions(dto.getManageOptions()));

    }

    /**
     * Builds a partial profile from reaction data: identity, picture, mute and hide flags,
     * relation status and manage options. Visible is forced to true, the lock seconds to 0, the
     * address, bio, email, counts, phone and friends summary to null, and the verified and blocked
     * flags to false. The picture must be non-null.
     */
    public static final ProfileModel toProfileModelFromReaction(final ReactionProfileModel model) {

        return new ProfileModel(
                model.getId(),
                model.getFirstName(),
                model.getLastName(),
                model.getNickname(),
                0,
                null,
                null,
                model.getRelationStatus(),
                model.getPicture().getPhotoUrl(),
                model.getPicture().getThumbnailUrl(),
                model.getMuted(),
                model.getHidePosts(),
                true,
                Boolean.TRUE.equals(model.isOfficial()),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                model.getManageOptions());

    }

    /**
     * Takes the creator id from the full thread, so the thread's creator must be non-null.
     * toSimpleThreadModelFromResponse builds the same model but leaves that field null.
     */
    public static final SimpleThreadModel toSimpleThreadModelFromThread(final ThreadModel model) {

        return new SimpleThreadModel(
                model.getId(),
                model.getGuid(),
                model.getTitle(),
                model.getCreated(),
                model.getLocked(),
                model.getCreator().getId());

    }

    /**
     * The shared person mapper under most list conversions. The picture goes straight to
     * toPicture, so a null picture throws, and a null official flag becomes false. The mutual
     * friends count is copied as-is.
     */
    public static final UserModel toUserModel(final PersonProfileResponseDto dto) {

        return new UserModel(
                dto.getId(),
                dto.getName(),
                dto.getNickname(),
                dto.getFirstName(),
                dto.getLastName(),
                toPicture(dto.getPicture()),
                dto.getMutualFriendsCount(),
                Boolean.TRUE.equals(dto.isOfficial()));

    }

    /**
     * Tests ReportType subclasses in order, and both Comment and Reply map to COMMENT. Any other
     * subtype, and also null since instanceof is false for null, ends in
     * NoWhenBranchMatchedException. A new ReportType subtype therefore needs its own branch here.
     */
    public static final ContentReportRequestDto.Type toContentReportType(final ReportType type) {

        if (type instanceof ReportType.Person)
            return ContentReportRequestDto.Type.PERSON;
        else if (type instanceof ReportType.Comment)
            return ContentReportRequestDto.Type.COMMENT;
        else if (type instanceof ReportType.Post)
            return ContentReportRequestDto.Type.POST;
        else if (type instanceof ReportType.Reply)
            return ContentReportRequestDto.Type.COMMENT;
        else if (type instanceof ReportType.Thread)
            return ContentReportRequestDto.Type.THREAD;
        else
            throw new NoWhenBranchMatchedException();

    }

    /**
     * Copies the dial code, phone list and token list into the request by position.
     */
    public static final InvitationAddRequestDto toInvitationAddRequestDto(final InvitationsToAdd add) {

        return new InvitationAddRequestDto(add.getDialCode(), add.getPhones(), add.getTokens());

    }

    /**
     * Invitations are converted only when present and are otherwise sent as null. The two
     * person-id lists are passed as the same list objects.
     */
    public static final ManageFriendshipRequestDto toManageFriendshipRequestDto(final ManageFriendshipRequestModel model) {

        return new ManageFriendshipRequestDto(
                model.getInvitationsToAdd() == null ? null : toInvitationAddRequestDto(model.getInvitationsToAdd()),
                model.getPersonIdsToBreak(),
                model.getPersonIdsToEstablish());

    }

    /**
     * Pairs the role with the person id for one membership entry in create and update requests.
     */
    public static final ThreadMembershipRequestDto toThreadMembershipRequestDto(final MemberToAdd add) {

        return new ThreadMembershipRequestDto(
                add.getRole(),
                add.getId());

    }

    /**
     * The DTO has one more boolean than the model. It is always sent as false, so a round trip
     * through toThreadPreferencesModel and back loses whatever value the server sent there.
     */
    public static final ThreadPreferencesRequestResponseDto toThreadPreferencesRequestDto(final ThreadPreferencesModel model) {

        return new ThreadPreferencesRequestResponseDto(
                model.getCommentsOnMyPost(),
                model.getMention(),
                false,
                model.getNewPosts(),
                model.getReactToMyPost());

    }

    /**
     * Builds the same arguments as toThreadUpdateRequestDto but into the create DTO, so a change
     * to one usually belongs in both. A null membersToAdd stays null instead of becoming an empty
     * list.
     */
    public static final ThreadCreateRequestDto toThreadCreateRequestDto(final ThreadCreateUpdateRequestModel model) {

        final Iterable<MemberToAdd> membersToAdd = model.getMembersToAdd();
        List<ThreadMembershipRequestDto> membershipRequests = null;
        if (membersToAdd != null) {
            membershipRequests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(membersToAdd, 10));
            for (final MemberToAdd add : membersToAdd) {
                membershipRequests.add(toThreadMembershipRequestDto(add));
            }
        }

        // The third argument is the negation of isLocked: true sends false, false sends true, and
        // null stays null. The null check must come first because the cast unboxes and would throw
        // on null.
        return new ThreadCreateRequestDto(
                model.getInvitationsToAdd() == null ? null : toInvitationAddRequestDto(model.getInvitationsToAdd()),
                model.getInvitationsToRemove(),
                model.isLocked() == null ? null : !(boolean) model.isLocked(),
                membershipRequests,
                model.getMembersToRemove(),
                model.getTitle(),
                model.getCoverPhotoGuid(),
                model.getDetails(),
                model.getFollowOnly());

    }

    /**
     * Same mapping as toThreadCreateRequestDto, including the null membersToAdd pass-through and
     * the inverted locked flag, but it produces an update DTO.
     */
    public static final ThreadUpdateRequestDto toThreadUpdateRequestDto(final ThreadCreateUpdateRequestModel model) {

        final Iterable<MemberToAdd> membersToAdd = model.getMembersToAdd();
        List<ThreadMembershipRequestDto> membershipRequests = null;
        if (membersToAdd != null) {
            membershipRequests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(membersToAdd, 10));
            for (final MemberToAdd add : membersToAdd) {
                membershipRequests.add(toThreadMembershipRequestDto(add));
            }
        }

        return new ThreadUpdateRequestDto(
                model.getInvitationsToAdd() == null ? null : toInvitationAddRequestDto(model.getInvitationsToAdd()),
                model.getInvitationsToRemove(),
                model.isLocked() == null ? null : !(boolean) model.isLocked(),
                membershipRequests,
                model.getMembersToRemove(),
                model.getTitle(),
                model.getCoverPhotoGuid(),
                model.getDetails(),
                model.getFollowOnly());

    }

    /**
     * Copies the deletable, friendable and addable-to-threads flags. The DTO itself must be
     * non-null, and toProfileModel and toMemberModel both call this without a guard.
     */
    public static final MemberManageOptions toMemberManageOptions(final ManageOptionsResponseDto dto) {

        return new MemberManageOptions(
                dto.getDeletable(),
                dto.getFriendable(),
                dto.getAddableToThreads());

    }

    /**
     * The token comes from the caller, not the response, so the model pairs a preview with the
     * token that fetched it. The sender must be non-null. A null thread cover gives a null picture
     * rather than going into toPicture.
     */
    public static final AuthorizedInvitationModel toAuthorizedInvitationModel(final InvitationPreviewResponseDto dto, final String token) {

        return new AuthorizedInvitationModel(
                token,
                dto.getThreadTitle(),
                dto.getThreadId(),
                new InvitationAuthorizedUserModel(
                        dto.getSender().getPersonId(),
                        dto.getSender().getFirstName(),
                        dto.getSender().getFullName(),
                        dto.getSender().getPictureUrl()),
                dto.getThreadCover() == null ? null : toPicture(dto.getThreadCover()),
                dto.getThreadDetails(),
                dto.isFriendshipOnly(),
                dto.isThreadMember(),
                dto.getSignupNickname());

    }

    /**
     * Reads the DTO without a null check, so callers guard optional photos themselves, as
     * toMemberModel and toAuthorizedInvitationModel do. toUserModel, toNuxUserModel and
     * toProfileModel do not.
     */
    public static final Picture toPicture(final PhotoResponseDto dto) {

        return new Picture(
                dto.getId(),
                dto.getWidth(),
                dto.getHeight(),
                dto.getPhotoUrl(),
                dto.getThumbnailUrl());

    }

    /**
     * The last message is optional and is mapped only when present, while the members list must be
     * non-null. The final argument is always false here.
     */
    public static final ConversationModel toConversationModel(final PersonConversationViewResponseDto dto) {

        final MessageModel message = dto.getMessage() == null ? null : toMessageModel(dto.getMessage());

        final Iterable<PersonProfileResponseDto> memberDtos = dto.getMembers();
        final List<UserModel> members = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(memberDtos, 10));
        for (final PersonProfileResponseDto member : memberDtos) {
            members.add(toUserModel(member));
        }

        return new ConversationModel(
                dto.getConversationId(),
                dto.getChannelId(),
                message,
                members,
                dto.isMuted(),
                dto.isRead(),
                dto.isWriteable(),
                false);

    }

    /**
     * The raw content string is turned into the model's content form by
     * PriteNexInteractor.parseContent. The author must be non-null because toUserModel
     * dereferences it.
     */
    public static final MessageModel toMessageModel(final ConversationMessageResponseDto dto) {

        // The conversation id is copied from the message itself, and the last field is always
        // null. The author's picture must also be non-null, because toUserModel passes it to
        // toPicture.
        return new MessageModel(
                dto.getMessageId(),
                toUserModel(dto.getAuthor()),
                dto.getDate(),
                PriteNexInteractor.parseContent(dto.getContent()),
                dto.getConversationId(),
                null);

    }

    /**
     * The author must be non-null with a picture, since it goes through toUserModel.
     */
    public static final TypingModel toTypingModel(final ConversationTypingResponseDto dto) {

        return new TypingModel(
                dto.getConversationId(),
                dto.getDate(),
                toUserModel(dto.getAuthor()));

    }

    /**
     * The constructor is positional: url, description, domain, image, title. Reordering the
     * getters silently swaps the fields.
     */
    public static final PendingModel.Url toPendingUrlModel(final UrlPreviewResponseDto dto) {

        return new PendingModel.Url(
                dto.getUrl(),
                dto.getDescription(),
                dto.getDomain(),
                dto.getImage(),
                dto.getTitle());

    }

    /**
     * The account type crosses enums by name, so every server type must exist in AuthAccountsType,
     * or valueOf throws IllegalArgumentException.
     */
    public static final AuthAccountModel toAuthAccountModel(final AuthAccountResponseDto dto) {

        return new AuthAccountModel(
                dto.getDialCode(),
                dto.getEmail(),
                dto.getId(),
                dto.getNationalNumber(),
                AuthAccountsType.valueOf(dto.getType().name()),
                dto.getValid());

    }

    /**
     * Copies eleven device fields by position. Several are Strings side by side, so a swapped pair
     * would still compile.
     */
    public static final DeviceModel toDeviceModel(final DeviceResponseDto dto) {

        return new DeviceModel(
                dto.getBranchInfo(),
                dto.getBuildInfo(),
                dto.getFixVersion(),
                dto.getMajorVersion(),
                dto.getMinorVersion(),
                dto.getDeviceId(),
                dto.getPlatform(),
                dto.getPushToken(),
                dto.getManufacturer(),
                dto.getModel(),
                dto.getOsVersion());

    }

    /**
     * The account list must be non-null because it is iterated directly. Device and notification
     * settings each go through their own mapper, and both dereference their argument.
     */
    public static final ProvisioningModel toProvisioningModel(final ProvisioningResponseDto dto) {

        final Iterable<AuthAccountResponseDto> authAccountDtos = dto.getAuthAccounts();
        final List<AuthAccountModel> authAccounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(authAccountDtos, 10));
        for (final AuthAccountResponseDto account : authAccountDtos) {
            authAccounts.add(toAuthAccountModel(account));
        }

        return new ProvisioningModel(
                authAccounts,
                toDeviceModel(dto.getDevice()),
                toNotificationPreferencesModel(dto.getNotificationSettings()));

    }

    /**
     * The category type crosses enums by constant name, so an unknown name throws.
     */
    public static final ReportCategoryModel toReportCategoryModel(final ContentReportCategoryResponseDto dto) {

        return new ReportCategoryModel(
                dto.getTitle(),
                ReportCategoryType.valueOf(dto.getType().name()));

    }

    /**
     * Copies the five email and push flags by position, in the order the model constructor
     * expects.
     */
    public static final NotificationPreferencesModel toNotificationPreferencesModel(final PersonNotificationPreferencesResponseDto dto) {

        return new NotificationPreferencesModel(
                dto.getFriendRequestEmail(),
                dto.getThreadJoinedEmail(),
                dto.getFriendRequestPush(),
                dto.getThreadJoinedPush(),
                dto.getChatMessagesPush());

    }

    /**
     * A missing user becomes a placeholder UserModel with id 0, empty strings and a 0x0 Picture
     * with empty URLs, so the model never holds a null user. The thread is required, and its
     * creator id will be null.
     */
    public static final InvitationModel toInvitationModel(final InvitationResponseDto dto) {

        return new InvitationModel(
                dto.getCreated(),
                dto.getId(),
                dto.getKey(),
                dto.getUser() == null ? new UserModel(0, "", "", "", "", new Picture(0, 0, 0, "", ""), 0, false) : toUserModel(dto.getUser()),
                dto.getTargetType(),
                toSimpleThreadModelFromResponse(dto.getThread()),
                dto.getType());

    }

    /**
     * Carries over only the id of the thread to focus after a friendship change.
     */
    public static final ManageFriendshipResponseModel toManageFriendshipResponseModel(final ManageFriendshipResponseDto dto) {

        return new ManageFriendshipResponseModel(
                dto.getThreadIdToFocus());

    }

    /**
     * The picture is optional here, and a missing one gives null. A null mutual friends count
     * becomes 0. Manage options and status must be non-null, and status must match a
     * PersonRelationStatus name.
     */
    public static final MemberModel toMemberModel(final ThreadMemberResponseDto dto) {

        return new MemberModel(
                dto.getId(),
                dto.getName(),
                dto.getNickname(),
                dto.getPicture() == null ? null : toPicture(dto.getPicture()),
                toMemberManageOptions(dto.getManageOptions()),
                dto.getMutualFriendsCount() != null ? dto.getMutualFriendsCount() : 0,
                dto.getRole(),
                Boolean.TRUE.equals(dto.isOfficial()),
                PersonRelationStatus.valueOf(dto.getStatus().name()));

    }

    /**
     * All three lists are iterated without null checks and must be non-null. Each item needs a
     * person with a picture, because toNuxUserModel passes it to toPicture.
     */
    public static final NuxSuggestedPeopleModel toNuxSuggestedPeopleModel(final PersonSuggestContactResponseDto dto) {

        final Iterable<PersonSuggestContactItemResponseDto> pendingDtos = dto.getPending();
        final List<NuxUserModel> pending = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pendingDtos, 10));
        for (final PersonSuggestContactItemResponseDto item : pendingDtos) {
            pending.add(toNuxUserModel(item));
        }

        final Iterable<PersonSuggestContactItemResponseDto> matchedContactDtos = dto.getMatchedContacts();
        final List<NuxUserModel> matchedContacts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchedContactDtos, 10));
        for (final PersonSuggestContactItemResponseDto item : matchedContactDtos) {
            matchedContacts.add(toNuxUserModel(item));
        }

        final Iterable<PersonSuggestContactItemResponseDto> invitationDtos = dto.getInvitations();
        final List<NuxUserModel> invitations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(invitationDtos, 10));
        for (final PersonSuggestContactItemResponseDto item : invitationDtos) {
            invitations.add(toNuxUserModel(item));
        }

        return new NuxSuggestedPeopleModel(
                pending,
                matchedContacts,
                invitations);

    }

    /**
     * The friend request and the invitation are each mapped only when present, so either or both
     * may be null. Unlike toReceivedFriendRequestModel, a null thread list stays null here.
     */
    public static final RequestModel toReceivedRequestModel(final ThreadRelationReceivedItemResponseDto dto) {

        final FriendRequestModel friendRequest = dto.getFriendRequest() == null ? null : toReceivedFriendRequestModel(dto.getFriendRequest());
        final InvitationModel invitation = dto.getInvitationDto() == null ? null : toInvitationModel(dto.getInvitationDto());

        final Iterable<SimpleThreadResponseDto> threadDtos = dto.getThreads();
        List<SimpleThreadModel> threads = null;
        if (threadDtos != null) {
            threads = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(threadDtos, 10));
            for (final SimpleThreadResponseDto thread : threadDtos) {
                threads.add(toSimpleThreadModelFromResponse(thread));
            }
        }

        return new RequestModel(
                friendRequest,
                invitation,
                threads);

    }

    /**
     * Same shape as toReceivedRequestModel. The only difference is that the friend request goes
     * through toSentFriendRequestModel, which yields a receiver-only model with null threads.
     */
    public static final RequestModel toSentRequestModel(final ThreadRelationSentItemResponseDto dto) {

        final FriendRequestModel friendRequest = dto.getFriendRequest() == null ? null : toSentFriendRequestModel(dto.getFriendRequest());
        final InvitationModel invitation = dto.getInvitationDto() == null ? null : toInvitationModel(dto.getInvitationDto());

        final Iterable<SimpleThreadResponseDto> threadDtos = dto.getThreads();
        List<SimpleThreadModel> threads = null;
        if (threadDtos != null) {
            threads = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(threadDtos, 10));
            for (final SimpleThreadResponseDto thread : threadDtos) {
                threads.add(toSimpleThreadModelFromResponse(thread));
            }
        }

        return new RequestModel(
                friendRequest,
                invitation,
                threads);

    }

    /**
     * The last field is always null, where toSimpleThreadModelFromThread puts the creator's id.
     * Models built here cannot tell who created the thread.
     */
    public static final SimpleThreadModel toSimpleThreadModelFromResponse(final SimpleThreadResponseDto dto) {

        return new SimpleThreadModel(
                dto.getId(),
                dto.getGuid(),
                dto.getTitle(),
                dto.getCreated(),
                dto.getLocked(),
                null);

    }

}
