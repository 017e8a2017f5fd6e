/*
 * A stateless singleton touch listener that reports finger release to the app's interaction
 * tracker.
 */
package telvirix.hello.ui.peoplepicker

import android.view.MotionEvent
import android.view.View
import app.di3.AppContainer

object PeoplePickerTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AppContainer.getAppComponent().interactionTracker().onTouchReleased()
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false
    }
}
