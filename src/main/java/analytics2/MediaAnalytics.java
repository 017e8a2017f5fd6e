/*
 * Logs camera, gallery, editing and capture events through the shared AnalyticsTracker. Counts
 * travel as Integer, video length as Long and flags as 0 or 1, all types the Firebase backend can
 * put in a Bundle.
 */
package analytics2;

import org.jetbrains.annotations.NotNull;

public final class MediaAnalytics {
    @NotNull
    private final AnalyticsTracker analytics;

    public MediaAnalytics(@NotNull AnalyticsTracker analyticsTracker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
    }

    public final void trackCameraScreenOpen(@NotNull String sourceScreen) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
        // Camera and gallery opens record the screen they came from under Source_screen.
        this.analytics.logEvent(new AnalyticsEvent("Camera_screen_open", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Source_screen", sourceScreen))));
    }

    public final void trackGalleryAlbumSelected(@NotNull String albumType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumType, "albumType");
        this.analytics.logEvent(new AnalyticsEvent("Gallery_album_selected", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Album_type", albumType))));
    }

    public final void trackGalleryMediaPicked(int photosCount, int videosCount) {
        // For example 3 photos and 1 video give {Photos_count=3, Videos_count=1}.
        this.analytics.logEvent(new AnalyticsEvent("Gallery_media_picked", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Photos_count", Integer.valueOf(photosCount)), kotlin.TuplesKt.to("Videos_count", Integer.valueOf(videosCount)))));
    }

    public final void trackGalleryScreenOpen(@NotNull String sourceScreen) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("Gallery_screen_open", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Source_screen", sourceScreen))));
    }

    public final void trackMediaEdit(@NotNull String mediaType, int textBoxCount, int stickerCount, boolean stroke) {
        // The null check names this parameter "type".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaType, "type");
        // Stroke is sent as 1 when true and 0 when false, alongside the two counts.
        this.analytics.logEvent(new AnalyticsEvent("Media_edit", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Type", mediaType), kotlin.TuplesKt.to("Text_box_count", Integer.valueOf(textBoxCount)), kotlin.TuplesKt.to("Sticker_count", Integer.valueOf(stickerCount)), kotlin.TuplesKt.to("Stroke", Integer.valueOf(BooleanUtils.toInt(stroke))))));
    }

    public final void trackPhotoTaken() {
        // Photo and video captures share the Media_taken event and are told apart by the Type
        // value, "Photo" or "video", exactly as written.
        this.analytics.logEvent(new AnalyticsEvent("Media_taken", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Type", "Photo"))));
    }

    public final void trackVideoTaken(long videoLength) {
        // The length stays a Long, so Firebase receives it through putLong; its unit is whatever
        // the caller passes.
        this.analytics.logEvent(new AnalyticsEvent("Media_taken", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Type", "video"), kotlin.TuplesKt.to("Video_length", Long.valueOf(videoLength)))));
    }
}
