package onboarding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import java.time.Duration
import java.util.EnumSet

/** F1 (with O8's helpers): after an invitation link is accepted, the main screen explains the thread, then creating a thread, tapped in turn; every first-run flag is set. */
class InvitationTooltipsTest : OnboardingScreens() {
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun invitationAccepted_threadTooltipsInTurn() {
        val invitation = openInvitationLink()
        invitation.threadId = server.store.newThread(invitation.senderId).apply { title = "Hiking" }.id
        server.store.newPost(invitation.threadId!!, invitation.senderId).caption.add(mapOf("text" to "up we go"))
        val ann = server.store.newPerson().apply { email = "ann@example.com"; firstName = "Ann"; nickname = "ann"; answered.addAll(EnumSet.allOf(Store.Step::class.java)) }
        email("loginButton", ann.email)
        enterCode(ann.email)
        await("InviteFragment")
        idle(2)
        press("BUTTONLABELTWO")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val main = stubhost.AppStart.start(telvirix.hello.ui.main.TrueActivity::class.java, assertSignedInOnMainScreen()).get()
        val tooltip = main.findViewById<View>(telvirix.hello.R.id.tooltip)!!
        val shown = mutableListOf<String>()
        // in steps of 20 ms (the tooltips wait for the list's layout); each tooltip shown is tapped away (a tap is dropped while it fades in)
        val end = System.currentTimeMillis() + mainscreen.MainScreens.PATIENCE_MILLIS
        while (System.currentTimeMillis() < end) {
            if (tooltip.visibility == View.VISIBLE) {
                texts(tooltip).filter { it.isNotEmpty() }.joinToString().let { if (shown.lastOrNull() != it) shown.add(it) }
                if (shown.size >= 2) break
                tooltip.performClick()
            }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(shown.toString(), shown.size == 2 && "Hiking" in shown[0] && "create_thread_tooltip" in shown[1])
        val flags = app.di3.AppContainer.preferences().tooltips()
        assertEquals(listOf(true, true, true), listOf(flags.homeFeedTooltipShown, flags.publicThreadTooltipShown, flags.privateThreadTooltipShown))
    }
}
