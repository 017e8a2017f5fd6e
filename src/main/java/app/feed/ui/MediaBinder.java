/*
 * Lays out a post's or comment's server media through MediaGridBuilder after padding the container
 * top and bottom from dp values. One shared instance serves all callers. The Kind only decides
 * whether video tiles get player views: POST yes, COMMENT no. The $default entry lets Kotlin
 * callers leave out the failure callback.
 */
package app.feed.ui;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import postitems.Author;
import telvirix.hello.core.model.feed.PostMediaModel;

/**
 * Lays out a post's media in its media container (see MediaGridBuilder): topMarginDp and bottomMarginDp
 * pad the container, cornerRadiusDp rounds the grid. onFailed runs when a picture cannot be loaded.
 */
public final class MediaBinder {
    /**
     * Holds no state, so one instance serves every row.
     */
    public static final MediaBinder INSTANCE = new MediaBinder();

    public enum Kind {
        POST,
        COMMENT
    }

    private MediaBinder() {
    }

    public MediaLayout bindMedia(Kind kind, ConstraintLayout rowLayout, ViewGroup container, Author author, List<PostMediaModel> media,
                                 RequestManager glide, RequestOptions options, int spacingPx, Function0 onFailed,
                                 float topMarginDp, float bottomMarginDp, float cornerRadiusDp) {
        float density = container.getResources().getDisplayMetrics().density;
        // Both paddings multiply dp by density and truncate: 12dp at density 2.5 gives 30px, and
        // 5dp at 2.75 gives 13px.
        container.setPadding(container.getPaddingLeft(), (int) (topMarginDp * density), container.getPaddingRight(), (int) (bottomMarginDp * density));
        List<MediaTile> tiles = new ArrayList<>();
        for (PostMediaModel model : media) {
            tiles.add(MediaTile.Companion.of(model));
        }
        // The Java callback is wrapped so MediaGridBuilder receives a Kotlin function returning
        // Unit; a null callback stays null, so no load listener is attached.
        MediaGrid grid = MediaGridBuilder.INSTANCE.build(container, tiles, glide, options, spacingPx, cornerRadiusDp, kind == Kind.POST,
                onFailed == null ? null : () -> {
                    onFailed.invoke();
                    return kotlin.Unit.INSTANCE;
                });
        return new MediaLayout(grid);
    }

    /** Kotlin default-argument form: bit 256 of the mask drops onFailed. */
    public static MediaLayout bindMedia$default(MediaBinder binder, Kind kind, ConstraintLayout rowLayout, ViewGroup container, Author author,
                                                List<PostMediaModel> media, RequestManager glide, RequestOptions options, int spacingPx,
                                                Function0 onFailed, float topMarginDp, float bottomMarginDp, float cornerRadiusDp, int mask, Object marker) {
        // Only bit 256 is read; other mask bits change nothing here.
        return binder.bindMedia(kind, rowLayout, container, author, media, glide, options, spacingPx, (mask & 256) != 0 ? null : onFailed,
                topMarginDp, bottomMarginDp, cornerRadiusDp);
    }
}
