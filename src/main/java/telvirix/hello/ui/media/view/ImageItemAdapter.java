/*
 * Adapter delegate that shows ImageItem rows in a RecyclerView as zoomable
 * SubsamplingScaleImageView pages. isForViewType routes only ImageItem rows here, and
 * onCreateViewHolder inflates a SingleImageBinding. bindImage wires the click, scale and ready
 * callbacks. It then loads the item's URL with Glide into a CustomTarget that converts the
 * drawable into a bitmap for the view. Each holder keeps the Glide target of its last load, so a
 * rebind clears that target before starting a new load. The scale and ready callbacks send
 * (adapter position, scale) pairs to the functions passed to the constructor.
 */
package telvirix.hello.ui.media.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.Transition;

import app.binding.SingleImageBinding;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import com.bumptech.glide.RequestManager;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import kotlin.TuplesKt;

import feed.state.KeyboardHelper;

import java.util.List;

import listeners.MediaActionListener;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

import items.ImageItem;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

public final class ImageItemAdapter extends AbsListItemAdapterDelegate {
    private final RequestManager glide;
    private final MediaActionListener mediaActionListener;
    /**
     * Receives a Pair of adapter position and the view's scale shortly after an image becomes
     * ready.
     */
    private final kotlin.jvm.functions.Function1 onImageReadyListener;
    /**
     * Receives a Pair of adapter position and new scale on each zoom change.
     */
    private final kotlin.jvm.functions.Function1 onImageScaleChanged;

    public ImageItemAdapter(
        RequestManager glide,
        MediaActionListener mediaActionListener,
        kotlin.jvm.functions.Function1 onImageReadyListener,
        kotlin.jvm.functions.Function1 onImageScaleChanged
    ) {
        super();
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(mediaActionListener, "mediaActionListener");
        Intrinsics.checkNotNullParameter(onImageReadyListener, "onImageReadyListener");
        Intrinsics.checkNotNullParameter(onImageScaleChanged, "onImageScaleChanged");
        this.glide = glide;
        this.mediaActionListener = mediaActionListener;
        this.onImageReadyListener = onImageReadyListener;
        this.onImageScaleChanged = onImageScaleChanged;
    }

    protected boolean isImageItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof ImageItem;
    }

    protected void bindImage(ImageItem item, final ImageViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Kept final so the anonymous listeners and the Glide target below can reach the same
        // binding.
        final SingleImageBinding binding = holder.getBinding();
        // Each bind replaces the previous listener, so a recycled holder reports only through the
        // latest binding.
        binding.imageView.setOnStateChangedListener(new SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            @Override
            public void onScaleChanged(float newScale, int origin) {
                // holder.getBindingAdapterPosition() is read each time the scale changes, not once at bind time.
                onImageScaleChanged.invoke(
                    TuplesKt.to(holder.getBindingAdapterPosition(), newScale)
                );
            }
        });

        View imageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        // Taps are wrapped in a DebouncedClickListener with a 300 ms interval before the shared
        // media click action runs.
        imageView.setOnClickListener(new DebouncedClickListener(
            300L,
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    mediaActionListener.getOnClick().invoke();
                }
            }
        ));

        // Clearing the previous target cancels any load still running for the item this holder
        // showed before, so a late result cannot replace the new image.
        if (holder.imageTarget != null) {
            this.glide.clear(holder.imageTarget);
        }
        // The returned target is stored so the next bind can clear it.
        holder.imageTarget = this.glide.load(
            item.getImageUrl()
        ).into(new CustomTarget() {
            public void setImageFromDrawable(Drawable resource, Transition transition) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                // SubsamplingScaleImageView takes an ImageSource, not a Drawable, so the drawable
                // is converted first; a null bitmap leaves the view as it was.
                Bitmap bitmap = KeyboardHelper.drawableToBitmap(resource);
                if (bitmap != null) {
                    binding.imageView.setImage(
                        ImageSource.cachedBitmap(bitmap)
                    );
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                // Casts the untyped resource to Drawable and hands it to the conversion above.
                setImageFromDrawable((Drawable) resource, transition);
            }
        });
        binding.imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onReady() {

                // Position and scale are read when the runnable runs, 100 ms after onReady, not at
                // the moment the image becomes ready.
                binding.imageView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        onImageReadyListener.invoke(
                            TuplesKt.to(holder.getBindingAdapterPosition(), binding.imageView.getScale())
                        );
                    }
                }, 100L);

            }
        });
    }

    @Override
    public boolean isForViewType(Object item, List items, int i) {
        return isImageItem((ListItem) item, items, i);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindImage((ImageItem) item, (ImageViewHolder) holder, payloads);
    }

    @Override
    protected ImageViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SingleImageBinding binding = SingleImageBinding.inflate(
            ViewExtensionsKt.getLayoutInflater(parent), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ImageViewHolder(binding);
    }

    /**
     * Holds the inflated binding and the Glide target of the last load into it.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        private final SingleImageBinding binding;
        /**
         * Null until the first bind; after that, each bind clears it and then replaces it.
         */
        private Target imageTarget;

        public ImageViewHolder(SingleImageBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final SingleImageBinding getBinding() {
            return this.binding;
        }
    }
}
