/*
 * Event wrapping a single MediaTransitionItem. The constructor rejects a null item with
 * NullPointerException, and the field is final, so getItem never returns null.
 */
package app.media.events;

import events.CacheKey;

import telvirix.hello.core.model.media.MediaTransitionItem;

import kotlin.jvm.internal.Intrinsics;

public final class MediaTransitionEvent implements CacheKey {
    private final MediaTransitionItem item;

    public MediaTransitionEvent(MediaTransitionItem mediaTransitionItem) {
        Intrinsics.checkNotNullParameter(mediaTransitionItem, "item");
        this.item = mediaTransitionItem;
    }

    public final MediaTransitionItem getItem() {
        return this.item;
    }
}
