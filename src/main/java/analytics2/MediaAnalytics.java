package analytics2;

import org.jetbrains.annotations.NotNull;

public final class MediaAnalytics {
    @NotNull
    private final AnalyticsTracker analytics;

    public MediaAnalytics(@NotNull AnalyticsTracker analyticsTracker) {
        qm.p_2.g(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
    }

    public final void trackCameraScreenOpen(@NotNull String sourceScreen) {
        qm.p_2.g(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("Camera_screen_open", em.k0_2.e(dm.u_2.a("Source_screen", sourceScreen))));
    }

    public final void trackGalleryAlbumSelected(@NotNull String albumType) {
        qm.p_2.g(albumType, "albumType");
        this.analytics.logEvent(new AnalyticsEvent("Gallery_album_selected", em.k0_2.e(dm.u_2.a("Album_type", albumType))));
    }

    /**
     * Counts are sent as Integers, and zero counts are still sent.
     */
    public final void trackGalleryMediaPicked(int photosCount, int videosCount) {
        this.analytics.logEvent(new AnalyticsEvent("Gallery_media_picked", em.k0_2.i(dm.u_2.a("Photos_count", Integer.valueOf(photosCount)), dm.u_2.a("Videos_count", Integer.valueOf(videosCount)))));
    }

    public final void trackGalleryScreenOpen(@NotNull String sourceScreen) {
        qm.p_2.g(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("Gallery_screen_open", em.k0_2.e(dm.u_2.a("Source_screen", sourceScreen))));
    }

    public final void trackMediaEdit(@NotNull String mediaType, int textBoxCount, int stickerCount, boolean stroke) {
        qm.p_2.g(mediaType, "type");
        // Stroke is sent as a 0/1 flag; the text box and sticker counts are sent as given.
        this.analytics.logEvent(new AnalyticsEvent("Media_edit", em.k0_2.i(dm.u_2.a("Type", mediaType), dm.u_2.a("Text_box_count", Integer.valueOf(textBoxCount)), dm.u_2.a("Sticker_count", Integer.valueOf(stickerCount)), dm.u_2.a("Stroke", Integer.valueOf(BooleanUtils.toInt(stroke))))));
    }

    public final void trackPhotoTaken() {
        // Photos and videos share the Media_taken event and differ only by Type. The values are
        // "Photo" and "video", exactly as written here.
        this.analytics.logEvent(new AnalyticsEvent("Media_taken", em.k0_2.e(dm.u_2.a("Type", "Photo"))));
    }

    public final void trackVideoTaken(long videoLength) {
        // Video_length is a Long, passed through as given with no unit conversion.
        this.analytics.logEvent(new AnalyticsEvent("Media_taken", em.k0_2.i(dm.u_2.a("Type", "video"), dm.u_2.a("Video_length", Long.valueOf(videoLength)))));
    }
}
