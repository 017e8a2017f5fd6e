package thread.info

import app.component2.AppComponent
import app.invite.ThreadSettingsFragment

/** A thread's information for a member who did not create it: the thread's settings screen. */
object ThreadInfoFragment {
    @JvmStatic
    fun newInstance(component: AppComponent): ThreadSettingsFragment = ThreadSettingsFragment.create(component)
}
