/*
 * Turns incoming verification SMS messages into a flow of codes. acquire cancels any earlier
 * scope, creates a new one and starts the SMS Retriever. Only after the retriever starts does it
 * register a broadcast receiver. Each retrieved message is reduced to its first six-digit run and
 * emitted on source. release unregisters the receiver and cancels the scope.
 */
package app.providers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.resource.ManagedResource
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import java.util.regex.Pattern

class SmsCodeReceiver(
    private val context: Context,
) : ManagedResource {

    private var receiver: BroadcastReceiver? = null
    private val smsClient: SmsRetrieverClient by lazy { SmsRetriever.getClient(context) }
    /**
     * There is no replay or buffer, so a code emitted while nothing collects source is lost.
     */
    private val codes = MutableSharedFlow<String>()
    private var scope: CoroutineScope? = null

    override val source: Flow<String>
        get() = codes

    override suspend fun acquire() {
        scope?.cancel()
        val current = CoroutineScope(
            Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
                Logger.logError(exception)
            }
        )
        scope = current
        // The success listener checks that this call's scope is still active. A release or a newer
        // acquire before the retriever starts therefore stops a stale callback from registering a
        // receiver.
        smsClient.startSmsRetriever()
            .addOnSuccessListener { if (current.isActive) registerSmsReceiver() }
            .addOnFailureListener { Logger.log("Failed to start sms retriever: $it") }
    }

    override fun release() {
        receiver?.run(context::unregisterReceiver)
        receiver = null
        scope?.cancel()
    }

    private fun registerSmsReceiver() {
        // The earlier receiver is unregistered first, so at most one is registered at a time.
        receiver?.run(context::unregisterReceiver)
        receiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                val status = intent.extras
                    ?.get(SmsRetriever.EXTRA_STATUS)
                    ?.let { it as? Status }
                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> intent.extras
                        ?.get(SmsRetriever.EXTRA_SMS_MESSAGE)
                        ?.let { it as? String }
                        ?.let {
                            scope?.launch {
                                // A message with no six-digit run still emits an empty string.
                                codes.emit(parseCodeOf(text = it))
                            }
                        }
                    CommonStatusCodes.TIMEOUT -> Logger.log("Waiting for SMS timed out (5 minutes)")
                }
            }
        }
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Because of SmsRetriever.SEND_PERMISSION, only broadcasts from senders holding that
        // permission reach the receiver.
        context.registerReceiver(
            receiver,
            filter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    // Returns the first six-digit code in the message, or an empty string.
    private fun parseCodeOf(text: String): String {
        val pattern = Pattern.compile("\\d{6}", Pattern.MULTILINE)
        val matcher = pattern.matcher(text)
        // For example, "Code 1234567" gives "123456", because the pattern needs no digit boundary,
        // while "12345" gives an empty string.
        return if (matcher.find()) {
            matcher.group(0) ?: ""
        } else {
            ""
        }
    }
}
