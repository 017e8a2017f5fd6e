/*
 * Sends analytics to Amplitude's default instance: each event goes out by name with its parameters
 * turned into a JSON object, and user properties and the user id are set on the same instance.
 */
package analytics2

import com.amplitude.api.Amplitude
import org.json.JSONObject

/** The Amplitude destination, CompositeAnalytics' second backend (its Firebase counterpart is FirebaseAnalyticsBackend). */
class AmplitudeAnalyticsBackend : AnalyticsBackend {
    private val amplitude = Amplitude.getInstance()

    override fun setUserInvited(value: Int) {
        // The invited value is sent as a string property.
        amplitude.setUserProperties(JSONObject().put("Invited", value.toString()))
    }

    override fun setUserProperties(map: Map<String, String>) {
        amplitude.setUserProperties(JSONObject(map))
    }

    override fun logEvent(analyticsEvent: AnalyticsEvent) {
        amplitude.logEvent(analyticsEvent.name, JSONObject(analyticsEvent.params))
    }

    override fun setUserId(userId: Long?) {
        amplitude.setUserId(userId?.toString())
    }
}
