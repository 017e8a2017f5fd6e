package profileheader

import optionitems.OptionItem

/** The person a profile options sheet is about, shown above its rows; choosing it does nothing. */
class ProfileHeaderItem(val image: String?, val name: String, val isOfficial: Boolean) :
    OptionItem(0, 0, dismissOnSelect = false)
