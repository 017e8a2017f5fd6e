package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Binding adapters the data-binding classes call (FriendsPickerBindingImpl). */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** The view's background; null clears it (an unselected label). */
    public static void setDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
