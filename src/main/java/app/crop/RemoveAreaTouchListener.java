/*
 * Touch listener for a container of draggable overlays. On ACTION_DOWN it finds the topmost
 * TouchableView child under the finger, brings it to the front and keeps a weak reference to it.
 * Later events of the same gesture are forwarded to that child. While the finger moves, it reports
 * whether the child has entered the removal strip at the container's bottom. On release inside
 * that strip, it clears the highlight and asks for the child to be removed.
 */
package app.crop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import touch.TouchableView;

public final class RemoveAreaTouchListener implements View.OnTouchListener {

    /**
     * Height in pixels of the removal strip, measured up from the container's bottom edge.
     */
    private final int removeAreaHeight;
    @NotNull
    private final Function0 touchAccessProvider;
    @NotNull
    private final Function2 onViewInRemoveArea;
    @NotNull
    private final Function1 onViewRemove;
    /**
     * Target of the current gesture. It is held weakly so a child removed from the container can
     * still be collected, and it is null when the last ACTION_DOWN hit nothing.
     */
    @Nullable
    private WeakReference viewRef;

    public RemoveAreaTouchListener(int removeAreaHeight,
                                   @NotNull Function0<Boolean> touchAccessProvider,
                                   @NotNull Function2<? super View, ? super Boolean, kotlin.Unit> onViewInRemoveArea,
                                   @NotNull Function1<? super View, kotlin.Unit> onViewRemove) {
        Intrinsics.checkNotNullParameter(touchAccessProvider, "touchAccessProvider");
        Intrinsics.checkNotNullParameter(onViewInRemoveArea, "onViewInRemoveArea");
        Intrinsics.checkNotNullParameter(onViewRemove, "onViewRemove");

        this.removeAreaHeight = removeAreaHeight;
        this.touchAccessProvider = touchAccessProvider;
        this.onViewInRemoveArea = onViewInRemoveArea;
        this.onViewRemove = onViewRemove;
    }

    /**
     * getHitRect gives the child's bounds in the parent's coordinates. These match the event's x
     * and y because this listener is attached to the parent.
     */
    private final boolean isTouchInside(View view, MotionEvent event) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }


    @Override
    public boolean onTouch(@NotNull View view, @NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        boolean touchAllowed = (Boolean) this.touchAccessProvider.invoke();
        // Returning false on ACTION_DOWN means the view receives no later events of this gesture.
        if (!touchAllowed) {
            return false;
        } else if (!(view instanceof ViewGroup)) {
            return false;
        } else {
            TouchableView currentView;
            WeakReference currentRef;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // The last matching child is the one drawn on top
                    Object lastHit = null;
                    for (Iterator iterator = ViewGroupKt.getChildren((ViewGroup) view).iterator(); iterator.hasNext();) {
                        Object child = iterator.next();
                        View childView = (View) child;
                        if (childView instanceof TouchableView && isTouchInside(childView, event)) {
                            lastHit = child;
                        }
                    }
                    // With no hit the reference is cleared, so the rest of the gesture reaches no
                    // child, although the listener still consumes it.
                    View hitView = (View) lastHit;
                    WeakReference reference = null;
                    if (hitView != null && hitView instanceof TouchableView) {
                        // Moving the hit child to the end of the child list draws it on top. It
                        // also makes the child win the next hit test, since the loop keeps the
                        // last match.
                        hitView.bringToFront();
                        ((TouchableView) hitView).handleTouchEvent(event);
                        reference = new WeakReference<>(hitView);
                    }
                    this.viewRef = reference;
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    currentRef = this.viewRef;
                    if (currentRef != null) {
                        currentView = (TouchableView) currentRef.get();
                        if (currentView != null) {
                            currentView.handleTouchEvent(event);
                            View movedView = (View) currentView;
                            float top = movedView.getY();
                            // A child is inside when its bottom edge reaches the container's
                            // bottom or its top edge enters the strip. Example: with container
                            // height 2000 and strip 300, a child at y 1750 is inside (1750 >=
                            // 1700), and a child at y 1500 with height 600 is also inside because
                            // its bottom is 2100.
                            boolean isInside = (top + (float) movedView.getHeight() >= (float) view.getHeight()) || (movedView.getY() >= (float) view.getHeight() - this.removeAreaHeight);
                            this.onViewInRemoveArea.invoke(movedView, isInside);
                        }
                    }
                    break;
                // Value 1 is MotionEvent.ACTION_UP: on release, the same area test decides whether
                // the child is removed.
                case 1:
                    currentRef = this.viewRef;
                    if (currentRef != null) {
                        currentView = (TouchableView) currentRef.get();
                        if (currentView != null) {
                            currentView.handleTouchEvent(event);
                            View touchedView = (View) currentView;
                            if ((touchedView.getY() + (float) touchedView.getHeight() >= (float) view.getHeight()) || (touchedView.getY() >= (float) view.getHeight() - this.removeAreaHeight)) {
                                // The highlight is turned off before removal, so the caller sees
                                // the view leave the area first.
                                this.onViewInRemoveArea.invoke(touchedView, false);
                                this.onViewRemove.invoke(touchedView);
                            }
                        }
                    }
                    break;
                // Pointer down/up, cancel and other actions are only forwarded, with no area
                // check.
                default:
                    currentRef = this.viewRef;
                    if (currentRef != null) {
                        currentView = (TouchableView) currentRef.get();
                        if (currentView != null) {
                            currentView.handleTouchEvent(event);
                        }
                    }
            }

            // The gesture is consumed whenever touch is allowed on a ViewGroup, even if no child
            // was hit.
            return true;
        }
    }
}
