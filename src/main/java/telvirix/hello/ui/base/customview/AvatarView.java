/*
 * Loads avatar images through Glide into this image view, cropped and masked with the placeholder
 * drawable. A single URL goes through loadUrl. It gets a RequestManager from GlideUtils once,
 * caches it in imageLoader and applies the lazily built request options. A list of two or more
 * URLs is handed to an ImageGridLoader kept in multiImageLoader. cancelLoad clears both targets
 * through the same imageLoader, and the cornerRadius layout attribute, in pixels, feeds the
 * PathOutlineProvider set in the constructor.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import transform.CropTransformation;
import transform.MaskTransformation;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIds;

import app.loading.GlideUtils;

import app.textfield.ImageGridLoader;
import app.textfield.PathOutlineProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarView extends AppCompatImageView {
    /**
     * Fetched on the first load call and reused afterwards, or replaced through setImageLoader;
     * cancelLoad clears nothing while it is null.
     */
    private RequestManager imageLoader;
    /**
     * Set only by loadUrls for lists of two or more URLs, and reset to null by cancelLoad once its
     * target is cleared.
     */
    private ImageGridLoader multiImageLoader;
    private final Lazy requestOptionsLazy;
    /**
     * Used as the placeholder, as the mask source, for a null URL and for the layout-editor
     * preview.
     */
    private final int placeholderRes = ResourceIds.user_default_logo;
    private final int fallbackRes = ResourceIds.no_image_default;

    /**
     * The first read builds the options, so override receives the measured size at that moment;
     * later calls reuse the same object even if the view is resized.
     */
    private final RequestOptions getRequestOptions() {
        Object value;
        value = this.requestOptionsLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RequestOptions) value;
    }

    public AvatarView(Context context, AttributeSet attrs) {
        // Mask 4 sets only the defStyleAttr bit, so attrs passes through unchanged and
        // defStyleAttr becomes 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Built lazily so the measured size is known when the options are first used
        this.requestOptionsLazy = LazyKt.lazy(new Function0<RequestOptions>() {
            @Override
            public final RequestOptions invoke() {
                return (RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().dontAnimate())
                        .override(AvatarView.this.getMeasuredWidth(), AvatarView.this.getMeasuredHeight()))
                        .transform(new CropTransformation(), new MaskTransformation(AvatarView.this.placeholderRes))).placeholder(AvatarView.this.placeholderRes))
                        .error(AvatarView.this.fallbackRes);
            }
        });
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, ReactionStyleableAttrs.AvatarView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(ReactionStyleableAttrs.AvatarView_cornerRadius, 0);
        // Recycled right after reading cornerRadius, which defaults to 0 when the attribute is
        // absent.
        obtainStyledAttributes.recycle();
        setScaleType(ImageView.ScaleType.FIT_XY);
        if (isInEditMode()) {
            setImageResource(this.placeholderRes);
        }
        setOutlineProvider(new PathOutlineProvider(dimensionPixelSize));
    }

    public AvatarView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /** loadUrl under the name the frozen-account screen calls. */
    public final void loadPhoto(String url) { loadUrl(url); }
    /** loadUrl under the name the invitation rows (InviteRows) call. */
    public final void setAvatar(String url) { loadUrl(url); }
    /** cancelLoad under the name the people rows (InviteRows) call when a row is recycled. */
    public final void clear() { cancelLoad(); }
    /** loadUrl under the name the invited splash screen calls. */
    public final void setImage(String url) { loadUrl(url); }

    public final void loadUrl(String url) {
        // A null URL clears any single or grid request before the placeholder is set, so a running
        // request cannot replace it afterwards.
        if (url == null) {
            cancelLoad();
            setImageResource(this.placeholderRes);
            return;
        }
        if (this.imageLoader == null) {
            this.imageLoader = GlideUtils.fromView(this);
        }
        RequestManager imageLoader = this.imageLoader;
        // If no manager or builder is available the call returns without changing the current
        // image.
        if (imageLoader == null) {
            return;
        }
        RequestBuilder builder = imageLoader.load(url);
        if (builder == null) {
            return;
        }
        RequestBuilder optionsBuilder = builder.apply(getRequestOptions());
        if (optionsBuilder != null) {
            optionsBuilder.into(this);
        }
    }

    /**
     * Lists of two or more URLs use the grid loader; otherwise the first element goes to loadUrl,
     * so ["a"] loads "a" and an empty list gives null and shows the placeholder.
     */
    public final void loadUrls(List<String> urls, int cornerRadiusDimensionRes) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        if (urls.size() > 1) {
            if (this.imageLoader == null) {
                this.imageLoader = GlideUtils.fromView(this);
            }
            RequestManager imageLoader = this.imageLoader;
            ImageGridLoader imageGridLoader = new ImageGridLoader(getResources().getDimensionPixelOffset(cornerRadiusDimensionRes), this, this.placeholderRes, ResourceIds.user_default_group);
            // Unlike loadUrl, a null manager here throws instead of returning quietly.
            Intrinsics.checkNotNull(imageLoader);
            imageGridLoader.loadUrls(imageLoader, urls);
            // Stored so a later cancelLoad can clear this grid target.
            this.multiImageLoader = imageGridLoader;
            return;
        }
        loadUrl((String) CollectionsKt.firstOrNull(urls));
    }

    public final void cancelLoad() {
        // Any Exception from clearing is swallowed, so this method does not pass one on to its
        // caller.
        try {
            RequestManager loader = this.imageLoader;
            if (loader != null) {
                loader.clear(this);
            }
            ImageGridLoader imageGridLoader = this.multiImageLoader;
            if (imageGridLoader != null) {
                RequestManager gridLoader = this.imageLoader;
                if (gridLoader != null) {
                    gridLoader.clear(imageGridLoader);
                }
                // Reset even when imageLoader is null, in which case the grid target is dropped
                // without being cleared.
                this.multiImageLoader = null;
            }
        } catch (Exception unused) {
        }
    }

    public final RequestManager getImageLoader() {
        return this.imageLoader;
    }

    public final void setImageLoader(RequestManager imageLoader) {
        this.imageLoader = imageLoader;
    }
}
