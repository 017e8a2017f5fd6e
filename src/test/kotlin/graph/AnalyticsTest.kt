/*
 * Checks that one composite tracker delivers what is logged through it to the recording Firebase
 * Analytics and Adjust objects, and that RemoteExperimentGate turns a remote config value into an
 * analytics user property. Each test gets a fresh tracker, built from a single preferences object
 * that both the Firebase backend and the composite share.
 */
package graph

import analytics2.AmplitudeAnalyticsBackend
import analytics2.AnalyticsPreferencesFactory
import analytics2.CompositeAnalyticsFactory
import analytics2.FirebaseBackendFactory
import analytics2.OnboardingAnalyticsProvider
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.experiment.RemoteExperimentGate
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** S5: the trackers reach the analytics backends (Firebase stand-in), Adjust, and the remote experiment flag. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = AnalyticsPreferencesFactory.newInstance(app)
    /**
     * The composite receives both backends and the same prefs passed to the Firebase backend, so
     * all three read one preferences object.
     */
    private val tracker = CompositeAnalyticsFactory.newInstance(FirebaseBackendFactory.newInstance(app, prefs), AmplitudeAnalyticsBackend(), prefs)

    @Test
    fun signUpEventReachesFirebaseAndAdjust() {
        OnboardingAnalyticsProvider.createTracker(tracker).logCredentialInputScreenOpen(true, "phone", false)

        assertTrue(FirebaseAnalytics.getInstance(app).events.contains("Credential_input_screen_open"))
        // The Adjust token is asserted exactly as it stands; the event name alone is not what the
        // check looks for.
        assertTrue(Adjust.trackedEvents.contains("556ru9"))
    }

    @Test
    fun remoteExperimentFlagBecomesAUserProperty() {
        // The remote value is placed before the gate is constructed, so it is already there when
        // the gate is created.
        FirebaseRemoteConfig.remoteValues["exp_2021_04_ptio"] = "true"
        RemoteExperimentGate(tracker)
        // Idling the main looper runs anything the gate posted there before the user property is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The remote string "true" is expected to arrive as the user property "1".
        assertEquals("1", FirebaseAnalytics.getInstance(app).userProperties["exp_2021_04_ptio"])
    }
}
