package recycler

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator of the people picker's rows of picked people. */
class PickedItemAnimator : DefaultItemAnimator()
