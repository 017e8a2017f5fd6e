package app.resources;

/** The picture shown while an avatar loads, or when it fails (the share screen's media previews). */
public final class BitmapPlaceholders {
    public static final int AVATAR_PLACEHOLDER = ResourceIds.AVATAR_PLACEHOLDER;

    private BitmapPlaceholders() {
    }
}
