package popups

import androidx.fragment.app.Fragment
import reactions.ReactionsBottomSheet

/** The question asked when one's own reaction is tapped (pick another, or take it back), as the comments screen opens it. */
class ReactionsSheet(private val fragment: Fragment) {
    fun open(onChange: () -> Unit, onRemove: () -> Unit) = ReactionsBottomSheet(fragment).show(onChange, onRemove)
}
