/*
 * Groups notification types into user-facing categories. Each category holds a raw sound resource
 * id, resolved through SoundResources when the enum initializes, a name string resource, a
 * description resource, and the NotificationType values it covers. from and fromType both reach
 * Companion.findByType. findByType scans the categories in declaration order and returns the first
 * one that lists the type, or DEFAULT when none does.
 */
package app.notification;

import kotlin.collections.CollectionsKt;

import app.resources.StringResources;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import telvirix.hello.core.model.notification.NotificationSound;
import telvirix.hello.core.model.notification.NotificationType;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum NotificationCategory {
    /**
     * Every category passes 0 as its description resource id. DEFAULT covers CONTENT_MENTION and
     * also any type that no category lists.
     */
    DEFAULT(SoundResources.soundToResourceId(NotificationSound.DEFAULT), StringResources.defaultCategoryName, 0, CollectionsKt.listOf(NotificationType.CONTENT_MENTION)),
    POST(SoundResources.soundToResourceId(NotificationSound.MANUAL_POST), StringResources.postCategoryName, 0, CollectionsKt.listOf(NotificationType.POST_ADDED)),
    COMMENT(SoundResources.soundToResourceId(NotificationSound.COMMENT), StringResources.commentCategoryName, 0, CollectionsKt.listOf(NotificationType.CONTENT_COMMENT)),
    /**
     * FRIEND is the only category covering two types, so both friend confirmations and friend
     * requests map to it.
     */
    FRIEND(SoundResources.soundToResourceId(NotificationSound.FRIEND), StringResources.friendCategoryName, 0, CollectionsKt.listOf(new NotificationType[]{NotificationType.FRIEND_CONFIRM, NotificationType.FRIEND_REQUEST})),
    LIKE(SoundResources.soundToResourceId(NotificationSound.LIKE), StringResources.likeCategoryName, 0, CollectionsKt.listOf(NotificationType.CONTENT_REACTION)),
    MESSAGING(SoundResources.soundToResourceId(NotificationSound.MESSAGING), StringResources.messagingCategoryName, 0, CollectionsKt.listOf(NotificationType.MESSAGE_ADDED));

    /**
     * Holds the lookup logic; from and fromType call into it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Built once from values() when the class initializes and shared by every getEntries call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int descriptionResourceId;
    private final int nameResourceId;
    private final int notificationSound;
    private final List<NotificationType> notificationTypes;

    NotificationCategory(int notificationSound, int nameResourceId, int descriptionResourceId, List<? extends NotificationType> notificationTypes) {
        this.notificationSound = notificationSound;
        this.nameResourceId = nameResourceId;
        this.descriptionResourceId = descriptionResourceId;
        // The cast only changes the generic type; the list passed in is the one stored.
        this.notificationTypes = (List<NotificationType>) notificationTypes;
    }

    /**
     * Delegates to findByType, so it never returns null for a non-null type.
     */
    public static final NotificationCategory from(NotificationType notificationType) {
        return Companion.findByType(notificationType);
    }

    /** from under the name the notifier uses. */
    public static NotificationCategory fromType(NotificationType notificationType) {
        return from(notificationType);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getDescriptionResourceId() {
        return descriptionResourceId;
    }

    public final int getNameResourceId() {
        return nameResourceId;
    }

    public final int getNotificationSound() {
        return notificationSound;
    }

    public final List<NotificationType> getNotificationTypes() {
        return notificationTypes;
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }

        // Falls back to DEFAULT when no category lists the type.
        public final NotificationCategory findByType(NotificationType notificationType) {
            // Rejects a null type with an exception before scanning.
            Intrinsics.checkNotNullParameter(notificationType, "type");
            // values() returns a new array on each call, so each lookup allocates one.
            NotificationCategory[] values = NotificationCategory.values();
            int length = values.length;
            int i = 0;
            NotificationCategory notificationCategory;
            // Linear scan: FRIEND_CONFIRM stops at FRIEND, and MESSAGE_ADDED reaches MESSAGING
            // after checking the five earlier categories.
            while (true) {
                if (i >= length) {
                    notificationCategory = null;
                    break;
                }
                notificationCategory = values[i];
                // The first match wins, so if a type were listed under two categories, the earlier
                // constant would be returned.
                if (notificationCategory.getNotificationTypes().contains(notificationType)) {
                    break;
                }
                i++;
            }
            return notificationCategory == null ? NotificationCategory.DEFAULT : notificationCategory;
        }
    }
}
