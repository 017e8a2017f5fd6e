/*
 * Runs the READ_CONTACTS permission flow for PeoplePickerFragment. requestContacts enters the
 * screen at once when the permission is already held, otherwise it requests the permission, and
 * handlePermissionResult finishes that request.
 */
package app.invite;

import telvirix.hello.ui.peoplepicker.PeoplePickerFragment;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionUtils;

import java.util.Arrays;

public abstract class PermissionHelpersKt {

    private static final String[] PERMISSIONS = {"android.permission.READ_CONTACTS"};

    public static final void requestContacts(PeoplePickerFragment peoplePickerFragment) {
        FragmentActivity activity = peoplePickerFragment.requireActivity();
        String[] strArr = PERMISSIONS;
        // The check receives a copy of PERMISSIONS, so the shared array is not handed to the
        // callee.
        if (PermissionUtils.hasPermissions(activity, Arrays.copyOf(strArr, strArr.length))) {
            peoplePickerFragment.onEnterScreen();
        } else {
            // Request code 3 is matched in handlePermissionResult.
            peoplePickerFragment.requestPermissions(strArr, 3);
        }
    }

    public static final void handlePermissionResult(PeoplePickerFragment peoplePickerFragment, int i, int[] grantResults) {
        // Results for any other request code are ignored.
        if (i == 3) {
            if (PermissionUtils.allGranted(Arrays.copyOf(grantResults, grantResults.length))) {
                peoplePickerFragment.onEnterScreen();
                return;
            }
            String[] strArr = PERMISSIONS;
            // After a denial, the fragment leaves the screen when a rationale should be shown;
            // otherwise it refreshes its contacts.
            if (PermissionUtils.shouldShowRationale(peoplePickerFragment, Arrays.copyOf(strArr, strArr.length))) {
                peoplePickerFragment.onLeaveScreen();
            } else {
                peoplePickerFragment.refreshContacts();
            }
        }
    }
}
