package feed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.di3.AppContainer
import app.profile.ProfileLiveModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubhost.AppStart
import stubserver.StubServer
import telvirix.hello.ui.feed.newfeed.MainFeedFragment
import telvirix.hello.ui.main.TrueActivity
import java.time.Duration

/** M1, the feed tab: a signed-in start shows the chosen thread's posts from the stub server, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
class FeedTabTest {
    private val server = StubServer().apply { start(0); AppStart.pointAppAt(this) }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun launch(): Activity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var shown: Activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup().get()
        idle()
        var next: Intent?
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { next = it } != null) {
            val component = next!!.component ?: break
            shown = Robolectric.buildActivity(Class.forName(component.className).asSubclass(Activity::class.java), next).setup().get()
            idle()
        }
        return shown
    }

    private fun find(manager: FragmentManager): MainFeedFragment? = manager.fragments.firstNotNullOfOrNull {
        it as? MainFeedFragment ?: find(it.childFragmentManager)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun caption(text: String) = mapOf<String, Any>("text" to text)

    @Test
    fun feedTab_showsTheChosenThreadsPosts() {
        val ann = server.store.newPerson().apply { firstName = "Ann"; lastName = "Lee"; nickname = "ann" }
        val bob = server.store.newPerson().apply { firstName = "Bob"; lastName = "Roe"; nickname = "bob" }
        val trip = server.store.newThread(ann.id).apply { title = "Trip"; members.add(bob.id); pinnedBy.add(ann.id) }
        server.store.newPost(trip.id, bob.id).caption.add(caption("first day"))
        server.store.newPost(trip.id, ann.id).caption.add(caption("second day"))

        server.sessions["ann-token"] = ann.id
        AppContainer.getAppComponent().getProfileLiveModel().apply {
            setSession(ann.id, "Ann", "Lee", "ann", "ann-token", null, null)
            setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED)
        }
        AppContainer.getPreferencesApi().feedPreferences.setLastThreadId(trip.id)

        // the notification prompt was answered before: the feed loads at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val shown = launch()
        assertTrue(shown is TrueActivity)
        idle()
        val feed = find((shown as FragmentActivity).supportFragmentManager)!!
        val onScreen = texts(feed.requireView())
        val second = onScreen.indexOf("second day")
        val first = onScreen.indexOf("first day")
        assertTrue("the thread's posts are shown: $onScreen", second >= 0 && first >= 0)
        assertEquals("newest first", true, second < first)
    }
}
