/*
 * Abstract data-binding base for a panel of fourteen buttons split by three caption texts. It only
 * stores the views it receives. A subclass maps them from the inflated root, passes them in and
 * supplies any binding logic. No variables are declared at this level, so the subclass decides
 * what data, if any, reaches the buttons.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PanelButtonsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button buttonOne;
    @NonNull
    public final android.widget.Button buttonTwo;
    @NonNull
    public final android.widget.Button buttonThree;
    @NonNull
    public final android.widget.Button buttonFour;
    @NonNull
    public final android.widget.TextView captionOne;
    @NonNull
    public final android.widget.Button buttonFive;
    @NonNull
    public final android.widget.Button buttonSix;
    @NonNull
    public final android.widget.Button buttonSeven;
    @NonNull
    public final android.widget.Button buttonEight;
    @NonNull
    public final android.widget.Button buttonNine;
    @NonNull
    public final android.widget.TextView captionTwo;
    @NonNull
    public final android.widget.Button buttonTen;
    @NonNull
    public final android.widget.Button buttonEleven;
    @NonNull
    public final android.widget.Button buttonTwelve;
    @NonNull
    public final android.widget.Button buttonThirteen;
    @NonNull
    public final android.widget.TextView captionThree;
    @NonNull
    public final android.widget.Button buttonFourteen;
    /**
     * Parameters come in layout order rather than field-name order: buttons one to four,
     * captionOne, buttons five to nine, captionTwo, buttons ten to thirteen, captionThree, then
     * buttonFourteen. Because the buttons share one type, swapping two arguments compiles and
     * silently binds the wrong views.
     */
    protected PanelButtonsBinding(@NonNull final Object bindingComponent, @NonNull final View root,
        final int localFieldCount, @NonNull final android.widget.Button buttonOne,
        @NonNull final android.widget.Button buttonTwo,
        @NonNull final android.widget.Button buttonThree,
        @NonNull final android.widget.Button buttonFour,
        @NonNull final android.widget.TextView captionOne,
        @NonNull final android.widget.Button buttonFive,
        @NonNull final android.widget.Button buttonSix,
        @NonNull final android.widget.Button buttonSeven,
        @NonNull final android.widget.Button buttonEight,
        @NonNull final android.widget.Button buttonNine,
        @NonNull final android.widget.TextView captionTwo,
        @NonNull final android.widget.Button buttonTen,
        @NonNull final android.widget.Button buttonEleven,
        @NonNull final android.widget.Button buttonTwelve,
        @NonNull final android.widget.Button buttonThirteen,
        @NonNull final android.widget.TextView captionThree,
        @NonNull final android.widget.Button buttonFourteen) {
        // The parent constructor runs first and records the root and localFieldCount before any
        // view field is set.
        super(bindingComponent, root, localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.captionOne = captionOne;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;
        this.buttonNine = buttonNine;
        this.captionTwo = captionTwo;
        this.buttonTen = buttonTen;
        this.buttonEleven = buttonEleven;
        this.buttonTwelve = buttonTwelve;
        this.buttonThirteen = buttonThirteen;
        this.captionThree = captionThree;
        this.buttonFourteen = buttonFourteen;
    }
}
