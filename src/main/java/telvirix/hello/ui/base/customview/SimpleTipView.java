/*
 * A tip bubble built in code: a one-line text label with a background, stacked vertically above an
 * arrow icon. The tip text comes from the TipType chosen by the tipType XML attribute, and each
 * enum constant carries its own string resource.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.navigation.LayoutParamsFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIds;
import app.resources.StringResources;
import app.resources.StyleIds;

import app.loading.ViewExtensionsKt;

public final class SimpleTipView extends LinearLayout {
    public static final Companion COMPANION;
    private final TipType tipType;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum TipType {
        LOCKED_THREAD_MEMBER(StringResources.lockedThreadMemberTip),
        UNLOCKED_THREAD_AUTHOR(StringResources.unlockedThreadAuthorTip),
        LOCKED_THREAD_AUTHOR(StringResources.lockedThreadAuthorTip),
        THREAD_NAME(StringResources.threadNameTip);

        /**
         * Built once from values(); getEntries returns this shared list.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        /**
         * String resource id shown as the tip text.
         */
        private final int tipRes;

        TipType(int i) {
            this.tipRes = i;
        }

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        public final int getTipRes() {
            return this.tipRes;
        }
    }

    static {
        COMPANION = new Companion(null);
    }

    public SimpleTipView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ReactionStyleableAttrs.SimpleTipView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // The attribute's int is used as an index into values(), so it must be 0 to 3; when the
        // attribute is absent it falls back to LOCKED_THREAD_MEMBER's ordinal, 0. A value of 2,
        // for instance, picks LOCKED_THREAD_AUTHOR.
        this.tipType = TipType.values()[typedArrayObtainStyledAttributes.getInt(ReactionStyleableAttrs.SimpleTipView_tipType, TipType.LOCKED_THREAD_MEMBER.ordinal())];
        // Recycled only after tipType has been read from it.
        typedArrayObtainStyledAttributes.recycle();
        // -2 is WRAP_CONTENT, for both width and height.
        setLayoutParams(LayoutParamsFactory.create(context, -2, -2));
        // 1 is VERTICAL, so the label, added first, sits above the icon.
        setOrientation(1);
        addView(createLabel());
        addView(createIcon());
    }

    private final View createIcon() {
        ImageView imageView = new ImageView(getContext());
        LayoutParamsFactory layoutParamsFactory = LayoutParamsFactory.INSTANCE;
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // 8388611 is Gravity.START, which aligns the arrow to the start edge.
        imageView.setLayoutParams(LayoutParamsFactory.createWithGravity(context, -2, -2, 0.0f, 8388611, 14));
        imageView.setImageResource(ResourceIds.tipArrow);
        return imageView;
    }

    private final TextView createLabel() {
        TextView textView = new TextView(getContext());
        LayoutParamsFactory layoutParamsFactory = LayoutParamsFactory.INSTANCE;
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        textView.setLayoutParams(LayoutParamsFactory.createWithGravity(context, -2, -2));
        // Keeps the tip on a single line.
        textView.setMaxLines(1);
        textView.setTextAppearance(StyleIds.tipText);
        textView.setText(this.tipType.getTipRes());
        // 17 is Gravity.CENTER.
        textView.setGravity(17);
        textView.setBackgroundResource(ResourceIds.tipBackground);
        // The 15 and 11 dp values are converted and cast to int, which drops any fraction;
        // setPaddings receives them as 15, 11, 15, 11.
        int iDpToPx = (int) ViewExtensionsKt.dpToPx(textView, 15.0f);
        int iDpToPx2 = (int) ViewExtensionsKt.dpToPx(textView, 11.0f);
        ViewExtensionsKt.setPaddings(textView, iDpToPx, iDpToPx2, iDpToPx, iDpToPx2);
        return textView;
    }
}
