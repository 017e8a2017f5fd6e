package invite

import app.invite.PermissionHelpersKt
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment

// The people picker's contacts permission flow (app.invite.PermissionHelpersKt) under the names the screen imports.

fun requestContacts(fragment: PeoplePickerFragment) = PermissionHelpersKt.requestContacts(fragment)

fun handlePermissionResult(fragment: PeoplePickerFragment, requestCode: Int, grantResults: IntArray) =
    PermissionHelpersKt.handlePermissionResult(fragment, requestCode, grantResults)
