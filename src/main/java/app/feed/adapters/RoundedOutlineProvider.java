/*
 * Gives a view a pill-shaped outline: a rounded rectangle whose corner radius is half the view's
 * height, with the left edge moved right by the inset.
 */
package app.feed.adapters;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    private final int inset;

    public RoundedOutlineProvider(int i) {
        this.inset = i;
    }


    @Override
    public void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(outline, "outline");
        Rect rect = new Rect(this.inset, 0, view.getWidth(), view.getHeight());
        float f = 2;
        outline.setRoundRect(rect, ((float) view.getHeight()) / f);
    }
}
