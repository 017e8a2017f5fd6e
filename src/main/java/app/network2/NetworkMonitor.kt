package app.network2

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NetworkMonitor(app: Application) : BroadcastReceiver() {
    // Receives this monitor each time a connectivity change is broadcast.
    // A shared flow, not a state flow: each broadcast emits the same instance, which a state flow
    // would drop as equal to its value.
    val connectivityState = MutableSharedFlow<NetworkMonitor?>(replay = 1)

    private val connectivityManager by lazy {
        app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    init {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        app.registerReceiver(this, filter)
    }

    /**
     * Reads the active network on every call, so the answer reflects the current state, not the
     * last broadcast.
     */
    fun hasTransport(transport: Int): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // With no active network the capabilities are null, which counts as lacking every
        // transport.
        return capabilities != null && capabilities.hasTransport(transport)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // emit is a suspend function, so onReceive hands it to a coroutine.
        GlobalScope.launch {
            connectivityState.emit(this@NetworkMonitor)
        }
    }
}
