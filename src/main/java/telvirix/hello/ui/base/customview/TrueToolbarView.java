/*
 * Toolbar built from a generated binding, with a back button, a title view, a text option button
 * and an image option button. The constructor reads theme attributes once to decide which buttons
 * show and what they start with. After that the setters change the same views, and some of them
 * store values in fields that the getters return. Click handlers are plain Kotlin functions. Each
 * is wrapped first in BackClickListener or one of the two option listeners, then in a
 * DebouncedClickListener given 300L.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ToolbarBinding;

import app.loading.DebouncedClickListener;

import resources.DimenIds;
import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIds;
import app.resources.StyleIds;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class TrueToolbarView extends ConstraintLayout {
    private final ToolbarBinding binding;
    private boolean optionEnabled;
    private int optionImage;
    private boolean shadow;
    private String title;

    public TrueToolbarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates the toolbar layout into this view, so the binding's fields refer to children of
        // this ConstraintLayout.
        ToolbarBinding binding = ToolbarBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        // Attributes come from the XML tag and fall back to StyleIds.TOOLBAR_STYLE for any the tag
        // leaves out; no theme attribute supplies a default style (0).
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ReactionStyleableAttrs.TRUE_TOOLBAR, 0, StyleIds.TOOLBAR_STYLE);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // The back button stays only when BACK_IMAGE is set; otherwise it becomes GONE (8) and
        // takes no space. ResourceIds.BACK_ICON is used only when the attribute exists but holds
        // no resource.
        if (typedArrayObtainStyledAttributes.hasValue(ReactionStyleableAttrs.BACK_IMAGE)) {
            this.binding.backButton.setImageResource(typedArrayObtainStyledAttributes.getResourceId(ReactionStyleableAttrs.BACK_IMAGE, ResourceIds.BACK_ICON));
        } else {
            this.binding.backButton.setVisibility(8);
        }
        this.binding.titleView.setText(typedArrayObtainStyledAttributes.getString(ReactionStyleableAttrs.TITLE));
        // The text option button is made VISIBLE (0) only when OPTION_TEXT is given, and its
        // enabled state then defaults to true; without the attribute the button keeps the
        // visibility the layout gives it.
        if (typedArrayObtainStyledAttributes.hasValue(ReactionStyleableAttrs.OPTION_TEXT)) {
            this.binding.optionButton.setVisibility(0);
            this.binding.optionButton.setText(typedArrayObtainStyledAttributes.getString(ReactionStyleableAttrs.OPTION_TEXT));
            setOptionEnabled(typedArrayObtainStyledAttributes.getBoolean(ReactionStyleableAttrs.OPTION_ENABLED, true));
        }
        // The image button follows the same rule, with 0 as the default resource; the optionImage
        // field is not written here, so getOptionImage returns 0 until setOptionImage is called.
        if (typedArrayObtainStyledAttributes.hasValue(ReactionStyleableAttrs.OPTION_IMAGE)) {
            this.binding.optionImageButton.setVisibility(0);
            this.binding.optionImageButton.setImageResource(typedArrayObtainStyledAttributes.getResourceId(ReactionStyleableAttrs.OPTION_IMAGE, 0));
        }
        // Shadow defaults to off, which gives an elevation of 0.
        setShadow(typedArrayObtainStyledAttributes.getBoolean(ReactionStyleableAttrs.SHADOW, false));
        // Recycled only after every attribute has been read, because a TypedArray must not be read
        // after recycle.
        typedArrayObtainStyledAttributes.recycle();
    }

    public final boolean getOptionEnabled() {
        return this.optionEnabled;
    }

    public final int getOptionImage() {
        return this.optionImage;
    }

    public final boolean getShadow() {
        return this.shadow;
    }

    /**
     * Only setTitle writes this field, so a title taken from the XML attribute shows on screen
     * while getTitle still returns null.
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * Passes the flag straight to the title view's icon; nothing is stored, so there is no getter
     * for it.
     */
    public final void setOfficial(boolean official) {
        this.binding.titleView.setIconEnabled(official);
    }

    /** setOnBackClickListener under the names the screens call. */
    public final void setNavigationClick(Function0<kotlin.Unit> listener) { setOnBackClickListener(listener); }

    public final void setBackClick(Function0<kotlin.Unit> listener) { setOnBackClickListener(listener); }

    /** setOnOptionClickListener under the names the screens call. */
    public final void setOptionsClick(Function0<kotlin.Unit> listener) { setOnOptionClickListener(listener); }

    public final void setOnActionClick(Function0<kotlin.Unit> listener) { setOnOptionClickListener(listener); }

    public final void setOnActionClickListener(Function0<kotlin.Unit> listener) { setOnOptionClickListener(listener); }

    public final void setOnNavigationClick(Function0<kotlin.Unit> listener) { setOnBackClickListener(listener); }

    public final void setOnNavigationClickListener(Function0<kotlin.Unit> listener) { setOnBackClickListener(listener); }

    /**
     * Each call replaces the earlier back handler, and a null function fails the check before the
     * button is touched.
     */
    public final void setOnBackClickListener(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "listener");
        View backButton = this.binding.backButton;
        Intrinsics.checkNotNullExpressionValue(backButton, "backButton");
        backButton.setOnClickListener(new DebouncedClickListener(300L, new BackClickListener(function0)));
    }

    /** The back button's listener under two more names the screens use. */
    public final void setOnBackClick(Function0 function0) {
        setOnBackClickListener(function0);
    }

    public final void setOnBackListener(Function0 function0) {
        setOnBackClickListener(function0);
    }

    /**
     * One function drives both option buttons, so it runs whether the text or the image button is
     * tapped. Each button gets its own pair of wrappers, and a later call replaces both.
     */
    public final void setOnOptionClickListener(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "listener");
        View view = this.binding.optionButton;
        Intrinsics.checkNotNullExpressionValue(view, "optionButton");
        view.setOnClickListener(new DebouncedClickListener(300L, new OptionClickListener(function0)));
        View view2 = this.binding.optionImageButton;
        Intrinsics.checkNotNullExpressionValue(view2, "optionImageButton");
        view2.setOnClickListener(new DebouncedClickListener(300L, new OptionImageClickListener(function0)));
    }

    /**
     * Enables or disables only the text button; the image button stays clickable.
     */
    public final void setOptionEnabled(boolean enabled) {
        this.binding.optionButton.setEnabled(enabled);
        this.optionEnabled = enabled;
    }

    /**
     * Also makes the image button visible, so setting an image is enough to show it even when no
     * OPTION_IMAGE attribute was given.
     */
    public final void setOptionImage(int image) {
        this.binding.optionImageButton.setVisibility(0);
        this.binding.optionImageButton.setImageResource(image);
        this.optionImage = image;
    }

    public final void setShadow(boolean shadow) {
        // When on, the elevation is the TOOLBAR_ELEVATION dimension in pixels; when off, it is 0.
        setElevation(shadow ? getResources().getDimension(DimenIds.TOOLBAR_ELEVATION) : 0.0f);
        this.shadow = shadow;
    }

    /**
     * Updates both the visible title and the field that getTitle returns.
     */
    public final void setTitle(String str) {
        this.binding.titleView.setText(str);
        this.title = str;
    }
}
