package app.media.events;

import events.CacheKey;

import telvirix.hello.core.model.media.MediaTransitionItem;

import qm.p_2;

/**
 * Event carrying one MediaTransitionItem, fixed at construction.
 */
public final class MediaTransitionEvent implements CacheKey {
    private final MediaTransitionItem item;

    public MediaTransitionEvent(MediaTransitionItem mediaTransitionItem) {
        p_2.g(mediaTransitionItem, "item");
        this.item = mediaTransitionItem;
    }
}
