/*
 * Row models for a profile and comment feed, each a value class with equals, hashCode and toString
 * over all its fields. The variants wrap a ProfileModel, a PostItem or a CommentItem, and the
 * comment variants also carry the callbacks the row fires on reply, hide, unhide or block. Because
 * callbacks take part in equality, two rows with the same data but different callback objects
 * compare equal only if those callbacks' own equals says so.
 */
package app.options;

import kotlin.jvm.functions.Function0;

import telvirix.hello.core.model.user.ProfileModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import postitems.CommentItem;
import postitems.PostItem;

public abstract class ProfileFeedItem {
    /**
     * The nested variants call this constructor with null; the marker only tells it apart from the
     * private no-argument one.
     */
    public ProfileFeedItem(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Reachable only from inside this class and its nested classes, and here only through the
     * marker constructor.
     */
    private ProfileFeedItem() {
    }

    /** The profile menu's item, under the name the thread settings ask for it by. */
    public static ProfileItem Profile(ProfileModel item) {
        return new ProfileItem(item);
    }

    /**
     * Row for a comment with four click callbacks and the thread author's ID.
     */
    public static final class CommentFeedItem extends ProfileFeedItem {
        private final CommentItem item;
        /**
         * Stored as given and compared with == in equals.
         */
        private final long threadAuthorId;
        private final Function0 onReplyClick;
        private final Function0 onHideCommentClick;
        private final Function0 onUnhideCommentClick;
        private final Function0 onBlockUserClick;

        /**
         * A null item or callback throws from Intrinsics before any field is assigned.
         */
        public CommentFeedItem(CommentItem item, long threadAuthorId, Function0 onReplyClick,
                               Function0 onHideCommentClick, Function0 onUnhideCommentClick,
                               Function0 onBlockUserClick) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onReplyClick, "onReplyClick");
            Intrinsics.checkNotNullParameter(onHideCommentClick, "onHideCommentClick");
            Intrinsics.checkNotNullParameter(onUnhideCommentClick, "onUnhideCommentClick");
            Intrinsics.checkNotNullParameter(onBlockUserClick, "onBlockUserClick");
            this.item = item;
            this.threadAuthorId = threadAuthorId;
            this.onReplyClick = onReplyClick;
            this.onHideCommentClick = onHideCommentClick;
            this.onUnhideCommentClick = onUnhideCommentClick;
            this.onBlockUserClick = onBlockUserClick;
        }

        public final CommentItem getItem() {
            return this.item;
        }

        public final long getThreadAuthorId() {
            return this.threadAuthorId;
        }

        public final Function0 getOnReplyClick() {
            return this.onReplyClick;
        }

        public final Function0 getOnHideCommentClick() {
            return this.onHideCommentClick;
        }

        public final Function0 getOnUnhideCommentClick() {
            return this.onUnhideCommentClick;
        }

        public final Function0 getOnBlockUserClick() {
            return this.onBlockUserClick;
        }

        /**
         * Compares fields in declaration order and returns at the first mismatch. item uses its
         * equals, threadAuthorId uses ==, and each callback uses its own equals through
         * Intrinsics.areEqual.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CommentFeedItem)) {
                return false;
            } else {
                CommentFeedItem otherItem = (CommentFeedItem)other;
                if (!Intrinsics.areEqual(this.item, otherItem.item)) {
                    return false;
                } else if (this.threadAuthorId != otherItem.threadAuthorId) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onReplyClick, otherItem.onReplyClick)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onHideCommentClick, otherItem.onHideCommentClick)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onUnhideCommentClick, otherItem.onUnhideCommentClick)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.onBlockUserClick, otherItem.onBlockUserClick);
                }
            }
        }

        /**
         * Folds the same six fields that equals checks with multiplier 31, so equal items hash
         * alike; Long.hashCode combines the high and low halves of threadAuthorId.
         */
        public int hashCode() {
            int result = this.item.hashCode();
            result = result * 31 + Long.hashCode(this.threadAuthorId);
            result = result * 31 + this.onReplyClick.hashCode();
            result = result * 31 + this.onHideCommentClick.hashCode();
            result = result * 31 + this.onUnhideCommentClick.hashCode();
            return result * 31 + this.onBlockUserClick.hashCode();
        }

        /**
         * The printed name is Comment, not the class name.
         */
        public String toString() {
            return "Comment(item=" + this.item + ", threadAuthorId=" + this.threadAuthorId + ", onReplyClick=" + this.onReplyClick + ", onHideCommentClick=" + this.onHideCommentClick + ", onUnhideCommentClick=" + this.onUnhideCommentClick + ", onBlockUserClick=" + this.onBlockUserClick + ")";
        }
    }

    /**
     * Row holding only a profile; equality and hash follow that profile alone.
     */
    public static final class FourDotsFriendsThreadItem extends ProfileFeedItem {
        private final ProfileModel item;

        public FourDotsFriendsThreadItem(ProfileModel item) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        public final ProfileModel getItem() {
            return this.item;
        }

        /**
         * Only another FourDotsFriendsThreadItem can match; rows of other variants with the same
         * shape fail the instanceof check.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FourDotsFriendsThreadItem)) {
                return false;
            } else {
                FourDotsFriendsThreadItem otherItem = (FourDotsFriendsThreadItem)other;
                return Intrinsics.areEqual(this.item, otherItem.item);
            }
        }

        /**
         * Equal to the wrapped profile's hash, so a FourDotsFriendsThreadItem and a ProfileItem
         * over one profile hash alike even though they are unequal.
         */
        public int hashCode() {
            return this.item.hashCode();
        }

        public String toString() {
            return "FourDotsFriendsThread(item=" + this.item + ")";
        }
    }

    /**
     * Profile row tied to a thread; two rows with the same profile but different threadId values
     * are unequal.
     */
    public static final class FourDotsPrivateThreadItem extends ProfileFeedItem {
        private final ProfileModel item;
        private final long threadId;

        public FourDotsPrivateThreadItem(ProfileModel item, long threadId) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
            this.threadId = threadId;
        }

        public final ProfileModel getItem() {
            return this.item;
        }

        public final long getThreadId() {
            return this.threadId;
        }

        /**
         * Checks the profile first and compares threadId only when the profiles are equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FourDotsPrivateThreadItem)) {
                return false;
            } else {
                FourDotsPrivateThreadItem otherItem = (FourDotsPrivateThreadItem)other;
                if (!Intrinsics.areEqual(this.item, otherItem.item)) {
                    return false;
                } else {
                    return this.threadId == otherItem.threadId;
                }
            }
        }

        /**
         * For example, a profile hashing to 2 with threadId 5 gives 2 * 31 + 5 = 67, since
         * Long.hashCode of a small non-negative long is the value itself.
         */
        public int hashCode() {
            int result = this.item.hashCode();
            return result * 31 + Long.hashCode(this.threadId);
        }

        public String toString() {
            return "FourDotsPrivateThread(item=" + this.item + ", threadId=" + this.threadId + ")";
        }
    }

    /**
     * Profile row whose toString prints FourDots. It has the same shape as the other
     * single-profile rows but never equals them, because equals checks the exact class.
     */
    public static final class FourDotsProfileItem extends ProfileFeedItem {
        private final ProfileModel item;

        public FourDotsProfileItem(ProfileModel item) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        public final ProfileModel getItem() {
            return this.item;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FourDotsProfileItem)) {
                return false;
            } else {
                FourDotsProfileItem otherItem = (FourDotsProfileItem)other;
                return Intrinsics.areEqual(this.item, otherItem.item);
            }
        }

        public int hashCode() {
            return this.item.hashCode();
        }

        public String toString() {
            return "FourDots(item=" + this.item + ")";
        }
    }

    /**
     * Comment row with a single reply callback, compared by item and by that callback.
     */
    public static final class MyCommentItem extends ProfileFeedItem {
        private final CommentItem item;
        private final Function0 onReplyClick;

        public MyCommentItem(CommentItem item, Function0 onReplyClick) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onReplyClick, "onReplyClick");
            this.item = item;
            this.onReplyClick = onReplyClick;
        }

        public final CommentItem getItem() {
            return this.item;
        }

        public final Function0 getOnReplyClick() {
            return this.onReplyClick;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MyCommentItem)) {
                return false;
            } else {
                MyCommentItem otherItem = (MyCommentItem)other;
                if (!Intrinsics.areEqual(this.item, otherItem.item)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.onReplyClick, otherItem.onReplyClick);
                }
            }
        }

        /**
         * 31 times the item's hash plus the callback's hash, matching the two fields equals
         * compares.
         */
        public int hashCode() {
            int result = this.item.hashCode();
            return result * 31 + this.onReplyClick.hashCode();
        }

        public String toString() {
            return "MyComment(item=" + this.item + ", onReplyClick=" + this.onReplyClick + ")";
        }
    }

    /**
     * Post row with no flags; equality and hash follow the PostItem alone.
     */
    public static final class MyPostItem extends ProfileFeedItem {
        private final PostItem item;

        public MyPostItem(PostItem item) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        public final PostItem getItem() {
            return this.item;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MyPostItem)) {
                return false;
            } else {
                MyPostItem otherItem = (MyPostItem)other;
                return Intrinsics.areEqual(this.item, otherItem.item);
            }
        }

        public int hashCode() {
            return this.item.hashCode();
        }

        public String toString() {
            return "MyPost(item=" + this.item + ")";
        }
    }

    /**
     * Post row plus a profileFeed flag that changes equality: the same post with the flag true and
     * with it false gives two unequal rows.
     */
    public static final class PostFeedItem extends ProfileFeedItem {
        private final PostItem item;
        private final boolean profileFeed;

        public PostFeedItem(PostItem item, boolean profileFeed) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
            this.profileFeed = profileFeed;
        }

        /**
         * Kotlin default-argument entry point. When bit 2 of mask is set the passed flag is
         * ignored and profileFeed becomes false, so mask 2 with true still yields false.
         */
        public PostFeedItem(PostItem item, boolean profileFeed, int mask, DefaultConstructorMarker marker) {
            this(item, (mask & 2) != 0 ? false : profileFeed);
        }

        public final PostItem getItem() {
            return this.item;
        }

        public final boolean isProfileFeed() {
            return this.profileFeed;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PostFeedItem)) {
                return false;
            } else {
                PostFeedItem otherItem = (PostFeedItem)other;
                if (!Intrinsics.areEqual(this.item, otherItem.item)) {
                    return false;
                } else {
                    return this.profileFeed == otherItem.profileFeed;
                }
            }
        }

        public int hashCode() {
            int result = this.item.hashCode();
            // The flag adds 1 or 0 after the multiply, so an item hashing to 7 gives 218 for true
            // and 217 for false.
            return result * 31 + (this.profileFeed ? 1 : 0);
        }

        public String toString() {
            return "Post(item=" + this.item + ", isProfileFeed=" + this.profileFeed + ")";
        }
    }

    /**
     * Row for the profile itself; the static Profile method above is another way to build one, and
     * toString prints Profile.
     */
    public static final class ProfileItem extends ProfileFeedItem {
        private final ProfileModel item;

        public ProfileItem(ProfileModel item) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        public final ProfileModel getItem() {
            return this.item;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ProfileItem)) {
                return false;
            } else {
                ProfileItem otherItem = (ProfileItem)other;
                return Intrinsics.areEqual(this.item, otherItem.item);
            }
        }

        /**
         * The hash is the profile's own hash, as in the other single-profile rows.
         */
        public int hashCode() {
            return this.item.hashCode();
        }

        public String toString() {
            return "Profile(item=" + this.item + ")";
        }
    }
}
