package telvirix.hello.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The binding of a fragment's current view: made again when the view is a new one. */
class FragmentBindingDelegate<T>(private val factory: (View) -> T) : ReadOnlyProperty<Fragment, T> {
    private var view: View? = null
    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = thisRef.requireView()
        if (current !== view) {
            value = factory(current)
            view = current
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
