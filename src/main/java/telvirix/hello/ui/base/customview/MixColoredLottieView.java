/*
 * Draws an rlottie animation in two tints split at a vertical line: the part left of it in
 * progressColor and the rest in baseColor. updateScroll turns a scroll position into
 * secondaryColorPercent on a 0 to maxProgress scale, and draw maps that back to a pixel split on
 * every frame. With finishMixing set, the split passing the middle latches secondaryDrawn, and
 * after that frames draw only the left, progress-colored pass. setImageResource clears the latch.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.aghajari.rlottie.AXrLottieImageView;

import app.resources.ReactionStyleableAttrs;
import app.resources.MediaAnalytics;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MixColoredLottieView extends AXrLottieImageView {

    public static final Companion Companion = new Companion(null);
    /**
     * Holds a color resource id, not a color; draw resolves it through ContextCompat on each
     * frame, as it does with progressColor.
     */
    private int baseColor;
    private boolean finishMixing;
    /**
     * 100 until updateScroll replaces it with progressMax.
     */
    private float maxProgress;
    private int progressColor;
    private boolean secondaryDrawn;
    private float secondaryColorPercent;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Upper-cases Build.BRAND with the default locale before comparing, so any letter case of
         * the brand matches.
         */
        private final boolean isSamsung() {
            String brand = Build.BRAND.toString();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String upperCase = brand.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            return Intrinsics.areEqual(upperCase, "SAMSUNG");
        }
    }

    public MixColoredLottieView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public MixColoredLottieView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.maxProgress = 100.0f;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ReactionStyleableAttrs.MixColoredLottieView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        this.baseColor = obtainStyledAttributes.getResourceId(ReactionStyleableAttrs.MixColoredLottieView_baseColor, MediaAnalytics.mix_base_color);
        this.progressColor = obtainStyledAttributes.getResourceId(ReactionStyleableAttrs.MixColoredLottieView_progressColor, 17170443);
        obtainStyledAttributes.recycle();
    }

    public MixColoredLottieView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Bits 2 and 4 of the mask replace secondaryDrawn and finishMixing with false.
     */
    public static void setAnimationResource$default(MixColoredLottieView view, int resId, boolean secondaryDrawn, boolean finishMixing, int mask, Object marker) {
        view.setAnimationResource(resId, (mask & 2) != 0 ? false : secondaryDrawn, (mask & 4) != 0 ? false : finishMixing);
    }

    // Draws the left part in progressColor and the remaining part in baseColor
    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Example: percent 25 with maxProgress 100 on a 400 px view gives f 0.25 and a split at
        // 100 px.
        float f = this.secondaryColorPercent / this.maxProgress;
        int width = (int) (getWidth() * f);
        canvas.save();
        // The filter is set before each super.draw so that pass uses its own tint, and the clip
        // limits it to its side of the split.
        setColorFilter(ContextCompat.getColor(getContext(), this.progressColor), PorterDuff.Mode.SRC_IN);
        canvas.clipRect(new Rect(0, 0, width, getHeight()));
        super.draw(canvas);
        canvas.restore();
        if (this.secondaryDrawn) {
            return;
        }
        canvas.save();
        setColorFilter(ContextCompat.getColor(getContext(), this.baseColor), PorterDuff.Mode.SRC_IN);
        canvas.clipRect(new Rect(width, 0, getWidth(), getHeight()));
        super.draw(canvas);
        canvas.restore();
        // Latching needs finishMixing, a split short of the full width and f above 0.5: f 0.6 on
        // 400 px splits at 240 and latches, while f 1.0 puts the split at 400 and does not.
        if (!this.finishMixing || width == getWidth() || f <= 0.5d) {
            return;
        }
        this.secondaryDrawn = true;
    }

    public final float getSecondaryColorPercent() {
        return this.secondaryColorPercent;
    }

    /**
     * A zero itemSize leaves all state as it was, and a zero width updates only maxProgress. The
     * distance offset + itemSize*position/max - getX() is clamped to 0..width and scaled to the
     * progress range. For example, itemSize 300, position 2, max 100, offset 50 and x 16 give 40
     * px; on a 200 px view that is 20, and draw maps 20 back to a 40 px split.
     */
    public final void updateScroll(int position, int itemSize, float offset, int progressMax) {
        if (itemSize == 0) {
            return;
        }
        float max = progressMax;
        this.maxProgress = max;
        if (getWidth() == 0) {
            return;
        }
        this.secondaryColorPercent = Math.min(Math.max(0.0f, offset + (float) itemSize * position / max - getX()), getWidth()) * max / getWidth();
    }

    // The mixing flags only take effect on Samsung devices
    public final void setAnimationResource(int resId, boolean secondaryDrawn, boolean finishMixing) {
        super.setImageResource(resId);
        Companion companion = Companion;
        if (!companion.isSamsung()) {
            secondaryDrawn = false;
        }
        this.secondaryDrawn = secondaryDrawn;
        this.finishMixing = companion.isSamsung() ? finishMixing : false;
    }

    @Override
    public void setImageResource(int resId) {
        // Clears the latch so a new image is drawn with both tints again.
        super.setImageResource(resId);
        this.secondaryDrawn = false;
    }

    public final void setSecondaryColorPercent(float percent) {
        this.secondaryColorPercent = percent;
    }
}
