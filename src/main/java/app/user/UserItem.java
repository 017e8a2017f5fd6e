/*
 * Immutable list row for one person, built from a phone contact, a thread member, a user model or
 * a profile through the nested Factory singleton. The static wrappers on UserItem forward to
 * Factory methods under the names different pages call. Each Factory method fills the fields its
 * source lacks with fixed defaults, such as an empty first name, zero mutual friends or a null
 * phone. equals and hashCode cover all fourteen fields, so any change in selection or processing
 * state gives an unequal item.
 */
package app.user;

import kotlin.collections.CollectionsKt;

import telvirix.hello.core.model.contacts.PhoneContact;
import telvirix.hello.core.model.media.Picture;
import telvirix.hello.core.model.thread.MemberModel;
import telvirix.hello.core.model.user.PersonRelationStatus;
import telvirix.hello.core.model.user.ProfileModel;
import telvirix.hello.core.model.user.UserModel;

import app.people.ProcessingState;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sections.ListItem;

/**
 * As a ListItem the row exposes its id in boxed form through getId, while getIdValue and getUserId
 * return the same value unboxed.
 */
public final class UserItem implements ListItem {

   /**
    * The only Factory instance, since Factory's constructor is private; every static wrapper below
    * goes through it.
    */
   public static final Factory Factory = new Factory();

   /**
    * Read by getId, getIdValue and getUserId, which all return this one value.
    */
   private final long id;

   /** Полное ФИО */
   @NotNull
   private final String name;

   /** Имя */
   @NotNull
   private final String firstName;

   /** Никнейм */
   @Nullable
   private final String nickname;

   /** Количество общих друзей */
   private final int mutualFriendsCount;

   /** Ссылка на аватар */
   @Nullable
   private final String image;

   /** Телефон */
   @Nullable
   private final String phone;

   /** Is user already registered in the app */
   private final boolean alreadyOnTrue;

   /** Может ли пользователь добавлять в друзья */
   private final boolean friendable;

   /** Выбран ли пользователь */
   private final boolean selected;

   /** Является ли пользователь официалом */
   private final boolean isOfficial;

   /** Статус взаимоотношений текущего пользователя с выбранным */
   @Nullable
   private final PersonRelationStatus relationStatus;

   /** Состояние */
   @NotNull
   private final ProcessingState processingState;

   /** Создан из MemberModel */
   private final boolean createdFromMember;

   /**
    * Stores every argument as given, with no checks, so the factories alone decide the defaults
    * for fields a source does not provide.
    */
   public UserItem(long id,
            @NotNull String name,
            @NotNull String firstName,
            @Nullable String nickname,
            int mutualFriendsCount,
            @Nullable String image,
            @Nullable String phone,
            boolean alreadyOnTrue,
            boolean friendable,
            boolean selected,
            boolean isOfficial,
            @Nullable PersonRelationStatus relationStatus,
            @NotNull ProcessingState processingState,
            boolean createdFromMember) {
      this.id = id;
      this.name = name;
      this.firstName = firstName;
      this.nickname = nickname;
      this.mutualFriendsCount = mutualFriendsCount;
      this.image = image;
      this.phone = phone;
      this.alreadyOnTrue = alreadyOnTrue;
      this.friendable = friendable;
      this.selected = selected;
      this.isOfficial = isOfficial;
      this.relationStatus = relationStatus;
      this.processingState = processingState;
      this.createdFromMember = createdFromMember;
   }

   /**
    * Autoboxes through Long.valueOf, so a call may allocate a new Long for ids outside the small
    * cached range (-128 to 127).
    */
   @NotNull
   @Override
   public Long getId() {
      return id;
   }

   /**
    * Primitive form of getId, for callers that want to avoid boxing.
    */
   public long getIdValue() {
      return id;
   }

   /** The person's id under the name the thread member list reads. */
   public long getUserId() {
      return id;
   }

   /** A person on the app (Factory.fromUserModelSelected) under the name the contacts page uses. */
   @NotNull
   public static UserItem create(@NotNull UserModel userModel, boolean selected, @NotNull ProcessingState processingState) {
      // Chosen over the PhoneContact overload of create by the argument's static type.
      return Factory.fromUserModelSelected(userModel, selected, processingState);
   }

   /** A person on the app (Factory.fromUserModelSelected) under the name the people page uses. */
   @NotNull
   public static UserItem fromUser(@NotNull UserModel userModel, boolean selected, @NotNull ProcessingState processingState) {
      return Factory.fromUserModelSelected(userModel, selected, processingState);
   }

   /** A thread member who is not a friend yet (Factory.fromMemberModel) under the names the lists use. */
   @NotNull
   public static UserItem fromMember(@NotNull MemberModel memberModel, @NotNull ProcessingState processingState) {
      return Factory.fromMemberModel(memberModel, processingState);
   }

   /**
    * Same result as fromMember, so the two names can be used interchangeably.
    */
   @NotNull
   public static UserItem fromMemberModel(@NotNull MemberModel memberModel, @NotNull ProcessingState processingState) {
      return Factory.fromMemberModel(memberModel, processingState);
   }

   /** A phone contact (Factory.fromPhoneContact) under the name the contacts page uses. */
   @NotNull
   public static UserItem create(@NotNull PhoneContact phoneContact, boolean selected, @NotNull ProcessingState processingState) {
      // Passes selected through, unlike fromMember, which always yields an unselected item.
      return Factory.fromPhoneContact(phoneContact, selected, processingState);
   }

   @NotNull
   public final String getName() {
      return name;
   }

   @NotNull
   public final String getFirstName() {
      return firstName;
   }

   @Nullable
   public final String getImage() {
      return image;
   }

   /** The avatar's URL (the image), as the feed's author rows read it. */
   public final String getAvatarUrl() {
      // Unlike getImage it carries no @Nullable, yet it returns null for every item built by
      // fromPhoneContact, because that factory always sets the image to null.
      return image;
   }

   public final boolean isFriendable() {
      return friendable;
   }

   @Nullable
   public final String getNickname() {
      return nickname;
   }

   public final boolean isAlreadyOnTrue() {
      return alreadyOnTrue;
   }

   public final int getMutualFriendsCount() {
      return mutualFriendsCount;
   }

   @Nullable
   public final String getPhone() {
      return phone;
   }

   public final boolean isSelected() {
      return selected;
   }

   public final boolean isOfficial() {
      return isOfficial;
   }

   @Nullable
   public final PersonRelationStatus getRelationStatus() {
      return relationStatus;
   }

   /** The processing state under the name the people page reads. */
   @NotNull
   public final ProcessingState getState() {
      return processingState;
   }

   @NotNull
   public final ProcessingState getProcessingState() {
      return processingState;
   }

   public final boolean isCreatedFromMember() {
      return createdFromMember;
   }

   /**
    * Compares fields in declaration order and stops at the first difference, so cheap primitive
    * checks like id run before string comparisons. Two items with the same id but different
    * selected or processingState values are unequal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof UserItem)) {
         return false;
      }

      UserItem item = (UserItem) other;

      if (id != item.id) {
         return false;
      }
      if (!Intrinsics.areEqual(name, item.name)) {
         return false;
      }
      if (!Intrinsics.areEqual(firstName, item.firstName)) {
         return false;
      }
      if (!Intrinsics.areEqual(nickname, item.nickname)) {
         return false;
      }
      if (mutualFriendsCount != item.mutualFriendsCount) {
         return false;
      }
      if (!Intrinsics.areEqual(image, item.image)) {
         return false;
      }
      if (!Intrinsics.areEqual(phone, item.phone)) {
         return false;
      }
      if (alreadyOnTrue != item.alreadyOnTrue) {
         return false;
      }
      if (friendable != item.friendable) {
         return false;
      }
      if (selected != item.selected) {
         return false;
      }
      if (isOfficial != item.isOfficial) {
         return false;
      }
      // relationStatus is compared by identity rather than with areEqual, so equality here depends
      // on the same instance being shared.
      if (relationStatus != item.relationStatus) {
         return false;
      }
      if (!Intrinsics.areEqual(processingState, item.processingState)) {
         return false;
      }
      return createdFromMember == item.createdFromMember;
   }

   /**
    * Folds every field that equals compares, each step multiplying the running value by 31. Null
    * references add 0, and booleans add 1 or 0. Objects that are equal under equals therefore hash
    * alike.
    */
   @Override
   public int hashCode() {
      // Long.hashCode mixes the high and low 32 bits as (int)(id ^ (id >>> 32)), so for id 1 the
      // start value is 1, and the next step adds name.hashCode() to 31.
      int result = Long.hashCode(id);
      result = 31 * result + name.hashCode();
      result = 31 * result + firstName.hashCode();
      result = 31 * result + (nickname == null ? 0 : nickname.hashCode());
      result = 31 * result + Integer.hashCode(mutualFriendsCount);
      result = 31 * result + (image == null ? 0 : image.hashCode());
      result = 31 * result + (phone == null ? 0 : phone.hashCode());
      result = 31 * result + (alreadyOnTrue ? 1 : 0);
      result = 31 * result + (friendable ? 1 : 0);
      result = 31 * result + (selected ? 1 : 0);
      result = 31 * result + (isOfficial ? 1 : 0);
      result = 31 * result + (relationStatus != null ? relationStatus.hashCode() : 0);
      result = 31 * result + processingState.hashCode();
      result = 31 * result + (createdFromMember ? 1 : 0);
      return result;
   }

   /**
    * Lists all fields in declaration order in the form Name(field=value, ...), and null fields
    * print as "null".
    */
   @Override
   public String toString() {
      return "UserItem(id=" +
            id +
            ", name=" +
            name +
            ", firstName=" +
            firstName +
            ", nickname=" +
            nickname +
            ", mutualFriendsCount=" +
            mutualFriendsCount +
            ", image=" +
            image +
            ", phone=" +
            phone +
            ", alreadyOnTrue=" +
            alreadyOnTrue +
            ", friendable=" +
            friendable +
            ", selected=" +
            selected +
            ", isOfficial=" +
            isOfficial +
            ", relationStatus=" +
            relationStatus +
            ", processingState=" +
            processingState +
            ", createdFromMember=" +
            createdFromMember +
            ")";
   }

   /**
    * Maps each source model onto the fourteen constructor arguments. Fields missing from a source
    * get constants, so callers can tell the source apart only through those constants and
    * createdFromMember.
    */
   public static final class Factory {

      private Factory() {
      }

      /** Из PhoneContact */
      @NotNull
      public final UserItem fromPhoneContact(@NotNull PhoneContact phoneContact,
                                             boolean selected,
                                             @NotNull ProcessingState processingState) {
         // A phone contact gets an empty first name, zero mutual friends, no image, no relation
         // status and isOfficial false. alreadyOnTrue is false and friendable is true. The phone
         // is the first entry of the contact's list, and for an empty list firstOrNull yields
         // null.
         return new UserItem(phoneContact.getId(),
                             phoneContact.getName(),
                             "",
                             phoneContact.getNickname(),
                             0,
                             null,
                             (String) CollectionsKt.firstOrNull(phoneContact.getPhone()),
                             false,
                             true,
                             selected,
                             false,
                             null,
                             processingState,
                             false);
      }

      /** из MemberModel */
      @NotNull
      public final UserItem fromMemberModel(@NotNull MemberModel memberModel, @NotNull ProcessingState processingState) {
         // The picture may be absent, and in that case the image stays null instead of calling
         // getThumbnailUrl.
         Picture picture = memberModel.getPicture();
         // Member items are always unselected, have no phone, set alreadyOnTrue to true and are
         // the only ones created with createdFromMember set to true. friendable and relationStatus
         // come from the member's own data.
         return new UserItem(memberModel.getId(),
                             memberModel.getName(),
                             "",
                             memberModel.getNickname(),
                             memberModel.getMutualFriendsCount(),
                             picture != null ? picture.getThumbnailUrl() : null,
                             null,
                             true,
                             memberModel.getManageOptions().getFriendable(),
                             false,
                             memberModel.isOfficial(),
                             memberModel.getStatus(),
                             processingState,
                             true);
      }

      /** С UserModel */
      @NotNull
      public final UserItem fromUserModel(@NotNull UserModel userModel) {
         // A null count from the model becomes 0, while a count of 5 is kept as 5.
         Integer mutualFriendsCount = userModel.getMutualFriendsCount();
         // Gives a fixed unselected item in the Default processing state, with no phone and no
         // relation status, and with both alreadyOnTrue and friendable set to true.
         return new UserItem(userModel.getId(),
                             userModel.getName(),
                             userModel.getFirstName(),
                             userModel.getNickname(),
                             mutualFriendsCount != null ? mutualFriendsCount : 0,
                             userModel.getPicture()
                                      .getThumbnailUrl(),
                             null,
                             true,
                             true,
                             false,
                             userModel.isOfficial(),
                             null,
                             ProcessingState.Default.INSTANCE,
                             false);
      }

      /** С UserModel и состоянием выделения */
      @NotNull
      public final UserItem fromUserModelSelected(@NotNull UserModel userModel,
                                                  boolean selected,
                                                  @NotNull ProcessingState processingState) {
         // Same null-to-0 rule for the mutual friends count as in fromUserModel.
         Integer mutualFriendsCount = userModel.getMutualFriendsCount();
         // Matches fromUserModel field for field, except that selected and processingState come
         // from the caller.
         return new UserItem(userModel.getId(),
                             userModel.getName(),
                             userModel.getFirstName(),
                             userModel.getNickname(),
                             mutualFriendsCount != null ? mutualFriendsCount : 0,
                             userModel.getPicture()
                                      .getThumbnailUrl(),
                             null,
                             true,
                             true,
                             selected,
                             userModel.isOfficial(),
                             null,
                             processingState,
                             false);
      }

      /** С ProfileModel */
      @NotNull
      public final UserItem fromProfileModel(@NotNull ProfileModel profileModel) {
         // The name is the profile's full name. The mutual friends count is always 0 because the
         // profile does not supply it. The thumbnail is used directly as the image, and the item
         // starts unselected in the Default state.
         return new UserItem(profileModel.getId(),
                             profileModel.getFullName(),
                             profileModel.getFirstName(),
                             profileModel.getNickname(),
                             0,
                             profileModel.getThumbnail(),
                             null,
                             true,
                             true,
                             false,
                             profileModel.isOfficial(),
                             null,
                             ProcessingState.Default.INSTANCE,
                             false);
      }
   }
}
