/*
 * Event carrying one MediaTarget together with two pieces of pending media: the edited one and its
 * source. All three are checked in the constructor and stored in final fields, so the getters
 * never return null.
 */
package app.media.events;

import events.CacheKey;

import telvirix.hello.core.model.post.PendingModel;
import telvirix.hello.core.util.event.media.MediaTarget;

import kotlin.jvm.internal.Intrinsics;

public final class MediaEditEvent implements CacheKey {
    private final MediaTarget target;
    private final PendingModel.Media edited;
    private final PendingModel.Media source;

    public MediaEditEvent(MediaTarget mediaTarget, PendingModel.Media editedMedia, PendingModel.Media sourceMedia) {
        // Each check throws NullPointerException naming the parameter, before any field is set.
        Intrinsics.checkNotNullParameter(mediaTarget, "target");
        Intrinsics.checkNotNullParameter(editedMedia, "edited");
        Intrinsics.checkNotNullParameter(sourceMedia, "source");
        this.target = mediaTarget;
        this.edited = editedMedia;
        this.source = sourceMedia;
    }

    public final PendingModel.Media getEdited() {
        return this.edited;
    }

    public final PendingModel.Media getSource() {
        return this.source;
    }

    public final MediaTarget getTarget() {
        return this.target;
    }
}
