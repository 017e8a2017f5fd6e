/*
 * A small framed text button whose colours come from one of four ButtonStyle presets. The
 * constructor reads the text and a style value from XML and applies the preset whose value
 * matches. setState later swaps the text colour, background and foreground, and skips the work
 * when a style with the same value is already set. The STATE_ names, SELECTED and UNSELECTED are
 * aliases for the same preset objects.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.LayoutIds;
import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsB;

public class SmallTextButton extends FrameLayout {
    public static final ButtonStyle LIGHT_TEXT;
    public static final ButtonStyle LIGHT_TEXT_ALTERNATE;
    public static final ButtonStyle DISABLED_TEXT;
    public static final ButtonStyle HINT_TEXT;
    /**
     * Null until a style is applied; it stays null when the XML style matches no preset outside
     * edit mode.
     */
    private ButtonStyle currentState;
    /**
     * The inflated layout's text view; both setText overloads write to it.
     */
    private final TextView label;

    public static final class ButtonStyle {
        /**
         * Resource ids: drawables for the background and foreground, and a colour for the text.
         */
        public final int backgroundRes;
        public final int foregroundRes;
        public final int textColorRes;
        /**
         * The integer the style attribute carries in XML, and the only field that equals compares.
         */
        public final int value;

        public ButtonStyle(int i, int i2, int i3, int i4) {
            this.value = i;
            this.backgroundRes = i2;
            this.foregroundRes = i3;
            this.textColorRes = i4;
        }

        // Styles are compared by their attribute value only
        @Override // java.lang.Object
        public boolean equals(Object obj) {
            // Two styles with value -2 are equal even if their resources differ; for any other
            // object this falls back to identity.
            return obj instanceof ButtonStyle ? this.value == ((ButtonStyle) obj).value : super.equals(obj);
        }
    }

    static {
        // The values -1 to -4 are the numbers the style attribute must hold to pick each preset.
        LIGHT_TEXT = new ButtonStyle(-1, ResourceIds.smallButtonBackground, ResourceIds.smallButtonForegroundLight, android.R.color.white);
        LIGHT_TEXT_ALTERNATE = new ButtonStyle(-4, ResourceIds.smallButtonBackgroundAlternate, ResourceIds.smallButtonForegroundLight, android.R.color.white);
        DISABLED_TEXT = new ButtonStyle(-2, ResourceIds.smallButtonBackgroundPlain, ResourceIds.smallButtonForeground, ResourceIdsB.textDisabled);
        HINT_TEXT = new ButtonStyle(-3, ResourceIds.smallButtonBackgroundPlain, ResourceIds.smallButtonForeground, ResourceIdsB.textHint);
    }

    /** A friend row's states (friends.FriendsAdapter): "add" is the light style, "sent" the disabled one. Declared after the static block, which sets the styles first. */
    public static final ButtonStyle STATE_ADD = LIGHT_TEXT;
    public static final ButtonStyle STATE_SENT = DISABLED_TEXT;
    /** A people row's send button, and its look once the request waits for an answer. */
    public static final ButtonStyle STATE_ACTION = LIGHT_TEXT;
    public static final ButtonStyle STATE_PENDING = DISABLED_TEXT;
    /** A popup option's states (the share screen's lifespan picker): the chosen one light, the others hint. */
    public static final ButtonStyle SELECTED = LIGHT_TEXT;
    public static final ButtonStyle UNSELECTED = HINT_TEXT;

    /**
     * Delegates with a default style attribute of 0.
     */
    public SmallTextButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void setText(String str) {
        this.label.setText(str);
    }

    public SmallTextButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflate(context, LayoutIds.smallTextButton, this);
        this.label = (TextView) findViewById(ResourceIds2.buttonText);
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ReactionStyleableAttrs.SmallTextButton, 0, 0);
        String string = typedArrayObtainStyledAttributes.getString(ReactionStyleableAttrs.SmallTextButton_text);
        ButtonStyle buttonStyle = LIGHT_TEXT;
        // When the attribute is absent the style reads as 0, which matches no preset.
        int i2 = typedArrayObtainStyledAttributes.getInt(ReactionStyleableAttrs.SmallTextButton_style, 0);
        // Checked in turn: -1 light, -4 alternate light, -2 disabled, -3 hint; e.g. a style of -3
        // gives HINT_TEXT.
        if (i2 == buttonStyle.value) {
            setState(LIGHT_TEXT);
        } else {
            ButtonStyle buttonStyle2 = LIGHT_TEXT_ALTERNATE;
            if (i2 == buttonStyle2.value) {
                setState(buttonStyle2);
            } else {
                ButtonStyle buttonStyle3 = DISABLED_TEXT;
                if (i2 == buttonStyle3.value) {
                    setState(buttonStyle3);
                } else {
                    ButtonStyle buttonStyle4 = HINT_TEXT;
                    if (i2 == buttonStyle4.value) {
                        setState(buttonStyle4);
                    } else if (isInEditMode()) {
                        setState(buttonStyle);
                    }
                }
            }
        }
        // Recycled before setText, once both values have been read.
        typedArrayObtainStyledAttributes.recycle();
        setText(string);
    }

    public void setText(int i) {
        this.label.setText(i);
    }

    public ButtonStyle getCurrentState() {
        return this.currentState;
    }

    public void setState(ButtonStyle buttonStyle) {
        ButtonStyle buttonStyle2 = this.currentState;
        // The first call always applies, since currentState is null; after that a style with the
        // same value is ignored.
        if (buttonStyle2 == null || !buttonStyle2.equals(buttonStyle)) {
            this.currentState = buttonStyle;
            this.label.setTextColor(ContextCompat.getColor(getContext(), buttonStyle.textColorRes));
            setBackgroundResource(buttonStyle.backgroundRes);
            // The foreground is a drawable resolved through the context.
            setForeground(ContextCompat.getDrawable(getContext(), buttonStyle.foregroundRes));
        }
    }
}
