/*
 * Starts the stub server, writes its address into the app's environment preferences and builds the
 * HTTP client and provisioning API through the app's DI modules. A push token registered through
 * them must then be stored for the person that the session token maps to.
 */
package graph

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.ApiModule
import app.di.NetworkModule
import app.environment.EnvironmentManager
import app.mapping.CredentialsProvider
import device.DeviceInfo
import errors.ErrorHandler
import events.EventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubhost.AppStart
import stubserver.StubServer

/** S2: a custom environment in Environment_prefs sends the app's API calls to the stub server. */
@RunWith(RobolectricTestRunner::class)
class ServerSettingTest {

    @Test
    fun customEnvironmentSendsApiCallsToTheStubServer() {
        val server = StubServer()
        server.start(0)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            AppStart.pointAppAt(server)
            // EnvironmentManager is initialised only after pointAppAt has written the LOCAL
            // environment, so it starts from the stub server's address.
            EnvironmentManager.init(app)
            val person = server.store.newPerson()
            // The server resolves this token to the new person, so calls signed with it are stored
            // under that person's id.
            server.sessions["session-token"] = person.id
            val credentials = object : CredentialsProvider {
                override fun getUserId() = person.id
                override fun getToken() = "session-token"
            }
            val network = NetworkModule()
            val gson = network.provideGson()
            val client = network.provideHttpClient(app, credentials, DeviceInfo("maker", "model", "35"), ErrorHandler(gson, EventBus))

            // This check proves the environment setting reached NetworkModule before any call is
            // made.
            assertEquals(server.baseUrl(), network.apiHost)
            runBlocking { ApiModule().provideProvisioningApi(client, gson, network.apiHost).registerPushToken("push-1", "telvirix.hello") }
            assertEquals("push-1", server.store.settings(person.id).pushToken)
        } finally {
            // Stopping the server in finally means a failed assertion never leaves it running.
            server.stop()
        }
    }
}
