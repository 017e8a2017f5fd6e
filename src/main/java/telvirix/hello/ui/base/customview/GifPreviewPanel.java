/*
 * Shows a preview of a chosen comment GIF with a close button and a badge. initViews builds the
 * three image views in code and keeps them in fields. Showing and hiding only change their alpha,
 * so they keep their place and size in the frame. setPreview makes them opaque and starts Glide
 * requests with the lazily built options; hide makes them transparent and clears the image, and
 * the close button hides the panel before calling onCloseListener.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.resources.ResourceIds;

import app.loading.ViewExtensionsKt;
import app.loading.DebouncedClickListener;
import app.loading.GlideUtils;

import cache.ScreenStateProvider;

import app.navigation.LayoutParamsFactory;

import bitmap.CenterCrop;
import bitmap.ImageTransition;
import bitmap.RoundedCorners;

import telvirix.hello.ui.feed.newfeed.comments.CommentGifs;

import images.ImageViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GifPreviewPanel extends FrameLayout {

    public static final Companion Companion = new Companion(null);
    private ImageView badge;
    private ImageView closeButton;
    /**
     * Built on the first setPreview call, so dpToPx runs then and the result is reused afterwards.
     */
    private final Lazy glideOptions$delegate;
    /**
     * Null until setOnCloseListener is called; closing then only hides the panel.
     */
    private Function0<Unit> onCloseListener;
    private ImageView previewImage;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public GifPreviewPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Built from a 104 dp pixel size, which is the number the preview's layout params take for
        // width and height. It also uses a center crop followed by 16 dp rounded corners,
        // ScreenStateProvider.DEFAULT and the gif_placeholder resource.
        this.glideOptions$delegate = LazyKt.lazy(new Function0<RequestOptions>() {
            @Override
            public final RequestOptions invoke() {
                return (RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().U((int) ViewExtensionsKt.dpToPx(GifPreviewPanel.this, 104.0f)))
                        .l0(new CenterCrop(), new RoundedCorners((int) ViewExtensionsKt.dpToPx(GifPreviewPanel.this, 16.0f)))).h(ScreenStateProvider.DEFAULT)).W(ResourceIds.gif_placeholder);
            }
        });
        // In each create$default call the final int is a bitmask of arguments left to the
        // factory's defaults, one bit per position after the receiver: 248 sets bits 3 to 7, so
        // only context, -1 (match parent) and 120 are used here.
        setLayoutParams(LayoutParamsFactory.create$default(LayoutParamsFactory.INSTANCE, context, -1, 120, 0, 0, 0, 0, 0, 248, null));
        initViews();
    }

    private final void initViews() {
        ImageView imageView = new ImageView(getContext());
        LayoutParamsFactory layoutParamsFactory = LayoutParamsFactory.INSTANCE;
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Mask 224 sets bits 5 to 7, so the width, height, gravity and 66 are passed and the last
        // three zeros are not.
        imageView.setLayoutParams(LayoutParamsFactory.create$default(layoutParamsFactory, context, 104, 104, 8388691, 66, 0, 0, 0, 224, null));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.previewImage = imageView;
        addView(imageView);
        ImageView imageView2 = new ImageView(getContext());
        Context context2 = imageView2.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // Mask 192 leaves only bits 6 and 7, so 154 and 8 are passed as well.
        imageView2.setLayoutParams(LayoutParamsFactory.create$default(layoutParamsFactory, context2, 24, 24, 8388659, 154, 8, 0, 0, 192, null));
        imageView2.setImageResource(ResourceIds.ic_close_gray);
        imageView2.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GifPreviewPanel.this.hide();
                // The listener runs after hide, so it sees the preview already transparent and
                // cleared.
                Function0<Unit> listener = GifPreviewPanel.this.onCloseListener;
                if (listener != null) {
                    listener.invoke();
                }
            }
        }));
        this.closeButton = imageView2;
        addView(this.closeButton);
        ImageView imageView3 = new ImageView(getContext());
        Context context3 = imageView3.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        // Mask 96 covers bits 5 and 6 only, so the final 6 is passed.
        imageView3.setLayoutParams(LayoutParamsFactory.create$default(layoutParamsFactory, context3, 54, 16, 8388691, 72, 0, 0, 6, 96, null));
        imageView3.setImageResource(ResourceIds.ic_gif_small);
        this.badge = imageView3;
        addView(imageView3);
    }

    private final RequestOptions getGlideOptions() {
        Object value = this.glideOptions$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RequestOptions) value;
    }

    /**
     * 1 means visible and 0 means hidden; view visibility and layout are left unchanged.
     */
    private final void setPreviewAlpha(boolean isVisible) {
        float alpha = isVisible ? 1.0f : 0.0f;
        ImageView imageView = this.previewImage;
        if (imageView != null) {
            imageView.setAlpha(alpha);
        }
        ImageView imageView2 = this.closeButton;
        if (imageView2 != null) {
            imageView2.setAlpha(alpha);
        }
        ImageView imageView3 = this.badge;
        if (imageView3 != null) {
            imageView3.setAlpha(alpha);
        }
    }

    public final void setOnCloseListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onCloseListener = listener;
    }

    public final void hide() {
        setPreviewAlpha(false);
        ImageView imageView = this.previewImage;
        if (imageView != null) {
            ImageViewUtils.clear(imageView);
        }
    }

    public final void setPreview(CommentGifs.GifData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        setPreviewAlpha(true);
        ImageView imageView = this.previewImage;
        if (imageView != null) {
            // The main request loads data.getUrl() with a 150 ms transition and the shared
            // options. A second request for data.getThumbnailUrl(), with the same options and
            // transition, is passed into that chain before it targets previewImage.
            GlideUtils.fromContext(getContext()).h().F0(data.getUrl()).K0(ImageTransition.withDuration(150)).b(getGlideOptions()).J0(GlideUtils.fromContext(getContext()).h().F0(data.getThumbnailUrl()).b(getGlideOptions()).K0(ImageTransition.withDuration(150))).z0(imageView);
        }
    }
}
