/*
 * Event pairing a MediaTarget with a list of selected items and an int index that defaults to 0.
 * All three constructors end in the one that checks target and list for null, and every field is
 * final.
 */
package app.media.events;

import events.CacheKey;

import telvirix.hello.core.util.event.media.MediaTarget;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaSelectionEvent implements CacheKey {
    private final int index;
    private final List selected;
    private final MediaTarget target;

    /** A pick that is not the answer to a numbered request. */
    public MediaSelectionEvent(MediaTarget mediaTarget, List list) {
        this(mediaTarget, list, 0);
    }

    public MediaSelectionEvent(MediaTarget mediaTarget, List list, int index) {
        Intrinsics.checkNotNullParameter(mediaTarget, "target");
        Intrinsics.checkNotNullParameter(list, "selected");
        this.target = mediaTarget;
        this.selected = list;
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public final List getSelected() {
        return this.selected;
    }

    public final MediaTarget getTarget() {
        return this.target;
    }

    /**
     * Kotlin default-argument constructor: bit 4 of defaultsMask marks index as omitted. For
     * example, mask 4 with index 7 yields 0, while mask 0 keeps 7; other bits are ignored here.
     */
    public MediaSelectionEvent(MediaTarget mediaTarget, List list, int index, int defaultsMask, DefaultConstructorMarker marker) {
        this(mediaTarget, list, (defaultsMask & 4) != 0 ? 0 : index);
    }
}
