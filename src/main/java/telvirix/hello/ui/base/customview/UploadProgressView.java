/*
 * Frame view holding a progress bar that moves to a requested level, never below 8. It either
 * jumps there at once or runs a ProgressBarAnimation given 500L, which starts from the last level
 * set. The constructor inflates LayoutIds.UPLOAD_PROGRESS into the view. The binding is looked up
 * lazily on first use, after those children exist. currentProgress keeps the last target so the
 * next animation starts from it, and ProgressType chooses the drawable the bar is painted with.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import app.binding.ProgressBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import progress.ProgressBarAnimation;

public final class UploadProgressView extends FrameLayout {
    private final Lazy bindingLazy;
    private int currentProgress;

    public UploadProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public UploadProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The binding is created on the first getBinding call, by which time the inflate below has
        // added the children it binds to.
        this.bindingLazy = LazyKt.lazy(new Function0<ProgressBinding>() {
            @Override
            public final ProgressBinding invoke() {
                return ProgressBinding.bind(UploadProgressView.this);
            }
        });
        inflate(context, LayoutIds.UPLOAD_PROGRESS, this);
    }

    private final ProgressBinding getBinding() {
        Object value = this.bindingLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ProgressBinding) value;
    }

    /**
     * Kotlin default-argument bridge: when bit 2 of mask is set, the animate flag was omitted and
     * becomes true. setProgress passes mask 2, so setProgress(40) ends up as
     * setProgressWithAnimation(40, true).
     */
    public static void setProgressWithAnimationDefault(UploadProgressView view, int i, boolean z, int mask, Object obj) {
        if ((mask & 2) != 0) {
            z = true;
        }
        view.setProgressWithAnimation(i, z);
    }

    public final void setProgress(int i) {
        setProgressWithAnimationDefault(this, i, false, 2, null);
    }

    public final void setProgressWithAnimation(int i, boolean z) {
        ProgressBinding binding = getBinding();
        // Removes any animation still attached to the bar before starting a new one or jumping to
        // the value.
        binding.progressBar.clearAnimation();
        // Targets below 8 are raised to 8: a request of 3 becomes 8 and 50 stays 50.
        // currentProgress records the raised value.
        int maxProgress = Math.max(8, i);
        if (z) {
            // Animates from the previous recorded target to the new one.
            binding.progressBar.startAnimation(new ProgressBarAnimation(binding.progressBar, this.currentProgress, maxProgress, 500L));
        } else {
            binding.progressBar.setProgress(maxProgress);
        }
        this.currentProgress = maxProgress;
    }

    public final void setType(ProgressType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Loads the drawable with the context theme so that theme attributes inside it resolve;
        // the progress value is left unchanged.
        getBinding().progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), type.getProgressDrawableRes(), getContext().getTheme()));
    }

    public UploadProgressView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 set means attributeSet was omitted and becomes null; bit 4 set means defStyleAttr
        // was omitted and becomes 0. The two-argument constructor passes 4, so it keeps its
        // attributeSet.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Each constant carries the drawable resource that setType applies.
     */
    public enum ProgressType {
        FRIENDS(ResourceIds.PROGRESS_FRIENDS),
        PRIVATE(ResourceIds.PROGRESS_PRIVATE),
        ERROR(ResourceIds.PROGRESS_ERROR);

        private static final EnumEntries<ProgressType> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int progressDrawableRes;

        ProgressType(int i) {
            this.progressDrawableRes = i;
        }

        public static EnumEntries<ProgressType> getEntries() {
            return $ENTRIES;
        }

        public final int getProgressDrawableRes() {
            return this.progressDrawableRes;
        }
    }
}
