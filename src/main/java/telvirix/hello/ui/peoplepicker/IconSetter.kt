/*
 * Sets the back button's image to the selected or the unselected icon, according to the Boolean it
 * is called with.
 */
package telvirix.hello.ui.peoplepicker

import app.binding.MainPickerBinding
import app.resources.ResourceIds

internal class IconSetter(
    private val binding: MainPickerBinding
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        binding.backButton.setImageResource(
            if (selected) ResourceIds.selectedIcon else ResourceIds.unselectedIcon
        )
    }
}
