/*
 * Maps each NotificationSound to its raw sound resource id. NotificationCategory uses it to fill
 * in each category's sound when that enum initializes.
 */
package app.notification;

import app.resources.RawResources;

import kotlin.NoWhenBranchMatchedException;

import telvirix.hello.core.model.notification.NotificationSound;

import kotlin.jvm.internal.Intrinsics;

public abstract class SoundResources {

    public static final int soundToResourceId(NotificationSound notificationSound) {
        // The argument is checked under the name "<this>", and null is rejected before the switch.
        Intrinsics.checkNotNullParameter(notificationSound, "<this>");
        int soundResource;

        // Each of the six sounds that NotificationCategory uses has its own case, so those
        // constants always resolve.
        switch (notificationSound) {
            case DEFAULT:
                soundResource = RawResources.defaultSound;
                break;
            case MANUAL_POST:
                soundResource = RawResources.manualPostSound;
                break;
            case COMMENT:
                soundResource = RawResources.commentSound;
                break;
            case FRIEND:
                soundResource = RawResources.friendSound;
                break;
            case LIKE:
                soundResource = RawResources.likeSound;
                break;
            case MESSAGING:
                soundResource = RawResources.messagingSound;
                break;
            // Reached only by a NotificationSound constant with no case above; it throws instead
            // of returning a default id.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return soundResource;
    }
}
