/*
 * Immutable value holding what the conversation toolbar shows: avatar URLs, a title and three
 * flags. Equality and hashing cover all five fields, so equal states compare and hash alike.
 */
package telvirix.hello.ui.messenger.conversation;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarState {
    private final List<String> avatarUrls;
    private final String title;
    private final boolean isOfficial;
    private final boolean muted;
    private final boolean online;

    /**
     * Both reference arguments are null-checked through Kotlin's Intrinsics, which throws
     * NullPointerException naming the parameter; the list is stored as given, not copied.
     */
    public ToolbarState(List<String> avatarUrls, String title, boolean isOfficial, boolean muted, boolean online) {
        Intrinsics.checkNotNullParameter(avatarUrls, "avatarUrls");
        Intrinsics.checkNotNullParameter(title, "title");
        this.avatarUrls = avatarUrls;
        this.title = title;
        this.isOfficial = isOfficial;
        this.muted = muted;
        this.online = online;
    }

    public final List<String> getAvatarUrls() {
        return avatarUrls;
    }

    /** The toolbar's option shows active while the conversation's notifications are on. */
    public final boolean getShowAction() {
        return !isMuted();
    }

    public final boolean isMuted() {
        return muted;
    }

    public final boolean isOnline() {
        return online;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isOfficial() {
        return isOfficial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ToolbarState))
            return false;
        ToolbarState toolbarState = (ToolbarState) obj;
        // areEqual compares with equals, so two distinct list objects holding the same URLs in the
        // same order still match.
        if (!Intrinsics.areEqual(avatarUrls, toolbarState.avatarUrls))
            return false;
        if (!Intrinsics.areEqual(title, toolbarState.title))
            return false;
        if (isOfficial != toolbarState.isOfficial)
            return false;
        if (muted != toolbarState.muted)
            return false;
        return online == toolbarState.online;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same five fields equals uses, with each boolean counted as
        // 1 or 0; two states that differ only in online have hashes exactly one apart.
        return ((((avatarUrls.hashCode() * 31 + title.hashCode()) * 31 + (isOfficial ? 1 : 0)) * 31 + (muted ? 1 : 0)) * 31) + (online ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ToolbarState(avatarUrls=" + avatarUrls + ", title=" + title + ", isOfficial=" + isOfficial + ", muted=" + muted + ", online=" + online + ')';
    }
}
