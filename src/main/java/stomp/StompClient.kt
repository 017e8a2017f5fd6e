/*
 * Keeps one STOMP 1.2 session over an OkHttp WebSocket and turns its traffic into coroutine flows.
 * connect() wraps the socket in a callback flow whose listener pushes open, text, failure and
 * close events into a channel, and suspends while FrameCollector handles them in order. On open it
 * sends CONNECT with credentials, on CONNECTED it subscribes to fixed queues and starts heart-beat
 * loops, and on MESSAGE it publishes the frame and sends an ACK. Failure or close emits false as
 * the connection state and cancels the heart-beat scope. Subscribe and unsubscribe calls send
 * straight to the current socket and do nothing before a socket has been opened.
 */
package stomp

import app.mapping.CredentialsProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import java.util.UUID
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class StompClient(
    private val httpClient: OkHttpClient,
    private val wssHost: String,
    private val credentialsProvider: CredentialsProvider,
) {

    /**
     * Set by openSocket and used by every send; it stays null until connect() runs, so sends and
     * disconnect() before that do nothing.
     */
    private var webSocket: WebSocket? = null
    /**
     * Wall-clock ms of the last frame from the server; handleFrame writes it, the check loop reads
     * it, and stopHeartbeat resets it to 0.
     */
    private var lastServerHeartbeatTime = 0L
    /**
     * Holds both heart-beat loops so one cancel stops them; each CONNECTED frame makes a new
     * scope.
     */
    private var heartbeatScope: CoroutineScope? = null

    /**
     * No replay, so frames emitted while nothing collects are lost; with collectors, a full
     * 64-slot buffer suspends handleFrame and with it the whole event stream.
     */
    private val messages = MutableSharedFlow<Frame.MessageFrame?>(extraBufferCapacity = 64)
    /**
     * Starts as null so connectedEvents() emits nothing before the first CONNECTED or close; being
     * a state flow, two equal values in a row such as false, false reach collectors once, and a
     * late collector gets the latest value.
     */
    private val connected = MutableStateFlow<Boolean?>(null)
    private val heartbeatTimeouts = MutableSharedFlow<Unit?>(extraBufferCapacity = 1)

    /**
     * Offered in CONNECT and used as the floor for both loop intervals; 0 would turn the matching
     * loop off.
     */
    private val outgoingHeartbeatMs = 10_000L
    private val incomingHeartbeatMs = 10_000L

    suspend fun connect() {
        Logger.debug("STOMP conenct")
        // Suspends until the listener closes the channel on close or failure; cancelling the
        // caller cancels the socket through awaitClose.
        openSocket().collect(FrameCollector())
    }

    fun disconnect() {
        Logger.debug("STOMP disconnect")
        // Starts a normal close; the session ends only when onClosed delivers Closed to the
        // collector.
        webSocket?.close(1000, null)
    }

    /**
     * These subscriptions get random ids that are not kept, so none of the unsubscribe methods can
     * remove them.
     */
    private fun subscribeAll() {
        subscribe("/user/queue/messenger/message")
        subscribe("/user/queue/messenger/typing")
        subscribe("/user/queue/notification")
    }

    private fun sendFrame(frame: Frame) {
        webSocket?.send(FrameEncoder.encode(frame))
        // The CONNECT frame text is left out of the log because it carries the login and passcode.
        Logger.debug("STOMP websocket send ${frame.command} frame \n${if (frame is Frame.ConnectFrame) "" else FrameEncoder.encode(frame)}")
    }

    private fun sendHeartbeat() {
        Logger.debug("STOMP heart beat send")
        // A STOMP heart-beat is a lone end-of-line.
        webSocket?.send("\n")
    }

    private suspend fun handleFrame(text: String) {
        // The first line is the frame command; the header lookups below scan every line.
        val lines = text.split('\n')
        // Every frame from the server refreshes the timestamp. A STOMP heart-beat arrives as a lone
        // newline; its first line is then empty, so the `when` below matches nothing.
        lastServerHeartbeatTime = System.currentTimeMillis()
        if (text == "\n") {
            Logger.debug("STOMP Server heart beat received $lastServerHeartbeatTime")
        }
        when (lines.first()) {
            "CONNECTED" -> {
                subscribeAll()
                connected.emit(true)

                // Takes the value after the first colon, e.g. "10000,20000"; when no line holds
                // heart-beat, no loop starts.
                val heartbeatHeader = lines.firstOrNull { it.contains("heart-beat") }?.substringAfter(':')

                try {
                    // Example: "0,5000" gives server 0, so no check loop, and client 5000, so
                    // heart-beats go out every max(10000, 5000) = 10000 ms. A value with no comma
                    // or a non-number throws before the scope is made, is logged, and starts no
                    // loop.
                    heartbeatHeader?.split(',', limit = 2)?.map { it.toLong() }?.let { times ->
                        val server = times[0]
                        val client = times[1]

                        // Uncaught errors in either loop are only logged, and the loops run on the
                        // IO dispatcher, not on the caller's context.
                        heartbeatScope = CoroutineScope(Dispatchers.IO + ExceptionLogger(CoroutineExceptionHandler))

                        heartbeatScope?.launch {
                            heartbeatSendLoop(client)
                        }

                        heartbeatScope?.launch {
                            heartbeatCheckLoop(server)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            "MESSAGE" -> {
                // Each header is the first line containing its name, taking the value after the
                // first colon; a missing one becomes an empty string.
                val destination =
                    lines.firstOrNull { it.contains("destination") }?.substringAfter(':').orEmpty()
                val ack = lines.firstOrNull { it.contains("ack") }?.substringAfter(':').orEmpty()

                // Since ack always has a value here, acknowledge() sends an ACK with an empty id
                // when the header is missing.
                val headers = mapOf("destination" to destination, "ack" to ack)

                // The body line carries the JSON payload and ends with the frame's NUL terminator
                val body = lines.firstOrNull { it.contains("message_uuid") }?.substringBefore('\u0000')

                val frame = Frame.MessageFrame(headers, body)

                // Every frame reaches every collector (a slow one too). Collectors see the frame
                // before the ACK is sent.
                messages.emit(frame)

                acknowledge(frame)
            }
        }
    }

    /**
     * Runs on close and on failure; cancelling the scope ends both ticker loops, and with no scope
     * only the timestamp is reset.
     */
    private fun stopHeartbeat() {
        heartbeatScope?.cancel()
        heartbeatScope = null
        lastServerHeartbeatTime = 0
    }

    private suspend fun heartbeatSendLoop(period: Long) {
        if (outgoingHeartbeatMs > 0 && period > 0) {
            // The slower of our offer and the server's value wins, e.g. max(10000, 20000) = 20000
            // ms; the initial delay of 0 sends the first heart-beat at once.
            val interval = maxOf(outgoingHeartbeatMs, period)
            ticker(interval, 0L).consumeAsFlow().collect {
                sendHeartbeat()
            }
        }
    }

    private suspend fun heartbeatCheckLoop(period: Long) {
        if (incomingHeartbeatMs > 0 && period > 0) {
            val interval = maxOf(incomingHeartbeatMs, period)
            // With the default initial delay, the first check comes one interval after CONNECTED,
            // and CONNECTED itself refreshed the timestamp.
            ticker(interval).consumeAsFlow().collect {
                checkServerHeartbeat(interval)
            }
        }
    }

    // The server counts as gone once three heart-beat intervals pass without any frame from it
    private suspend fun checkServerHeartbeat(interval: Long) {
        val now = System.currentTimeMillis()
        val delta = now - lastServerHeartbeatTime
        // With a 10000 ms interval, the socket is closed once the last frame from the server is
        // more than 30000 ms old.
        if (lastServerHeartbeatTime >= now - 3 * interval) {
            Logger.debug(
                "STOMP Server send heart-beat on time; time interval $now - $lastServerHeartbeatTime = $delta"
            )
        } else {
            Logger.debug(
                "STOMP Server didn't send heart-beat on time; time interval $now - $lastServerHeartbeatTime = $delta"
            )
            // Timeout observers hear of it before the close; the close later reaches the collector
            // as Closed, which stops these loops.
            heartbeatTimeouts.emit(Unit)
            webSocket?.close(1000, null)
        }
    }

    private fun acknowledge(frame: Frame.MessageFrame) {
        try {
            // Any failure, such as a body that is not a JSON object or lacks message_uuid, is
            // logged and no ACK is sent.
            val json = JsonParser.parseString(frame.body).asJsonObject
            json.get("message_uuid").asString.let { uuid ->
                frame.headers["ack"]?.let { ack ->
                    sendAck(ack, uuid)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Client ack mode is why every MESSAGE gets an explicit ACK; the default id is random.
     */
    private fun subscribe(destination: String, id: String = UUID.randomUUID().toString()) {
        sendFrame(
            Frame.SubscribeFrame(
                mapOf(
                    "id" to id,
                    "destination" to destination,
                    "ack" to "client"
                )
            )
        )
    }

    private fun unsubscribe(id: String) {
        sendFrame(
            Frame.UnsubscribeFrame(
                mapOf(
                    "id" to id
                )
            )
        )
    }

    /**
     * id carries the MESSAGE frame's ack header value, so the server can match the ACK to its
     * message.
     */
    private fun sendAck(id: String, messageUuid: String) {
        sendFrame(
            Frame.AckFrame(
                mapOf(
                    "id" to id,
                    "message_uuid" to messageUuid
                )
            )
        )
    }

    fun messagesFor(destination: String): Flow<Frame.MessageFrame> {
        // A substring match: asking for "/user/queue/thread-status/1" also yields frames for
        // "/user/queue/thread-status/12".
        return messages.filterNotNull().filter { it.headers["destination"]?.contains(destination) == true }
    }

    fun connectedEvents(): Flow<Boolean> {
        return connected.filterNotNull()
    }

    fun heartbeatTimeoutEvents(): Flow<Unit> {
        return heartbeatTimeouts.filterNotNull()
    }

    /**
     * Ids come from the thread id, e.g. 7 gives "thread_7", so unsubscribeThreads can rebuild
     * them; subscribing twice sends two SUBSCRIBE frames with the same id.
     */
    fun subscribeThreadStatus(ids: List<Long>) {
        ids.forEach { id ->
            subscribe("/user/queue/thread-status/$id", "thread_$id")
        }
    }

    fun subscribePersonOnline(ids: List<Long>) {
        ids.forEach { id ->
            subscribe("/topic/person-online/$id", "person_online_$id")
        }
    }

    fun unsubscribeThreads(ids: List<Long>) {
        ids.forEach { id ->
            unsubscribe("thread_$id")
        }
    }

    fun unsubscribePersonOnline(ids: List<Long>) {
        ids.forEach { id ->
            unsubscribe("person_online_$id")
        }
    }

    private companion object

    /**
     * Runs on the coroutine that called connect(), handling socket events one at a time in arrival
     * order.
     */
    private inner class FrameCollector : FlowCollector<SocketEvent> {
        override suspend fun emit(value: SocketEvent) {
            when (value) {
                is SocketEvent.TextReceived -> handleFrame(value.text)
                is SocketEvent.Opened -> {
                    // The heart-beat header offers "10000,10000": we can send every 10 s and want
                    // the server's frames at least that often.
                    sendFrame(
                        Frame.ConnectFrame(
                            mapOf(
                                "accept-version" to "1.2",
                                "host" to wssHost,
                                "login" to credentialsProvider.login().toString(),
                                "passcode" to credentialsProvider.passcode().toString(),
                                "heart-beat" to "$outgoingHeartbeatMs,$incomingHeartbeatMs"
                            )
                        )
                    )
                }
                is SocketEvent.Failed -> {
                    // A failure also counts as a heart-beat timeout, so timeout observers react to
                    // broken sockets as well as silent ones.
                    heartbeatTimeouts.emit(Unit)
                    connected.emit(false)
                    stopHeartbeat()
                }
                is SocketEvent.Closed -> {
                    connected.emit(false)
                    stopHeartbeat()
                }
            }
        }
    }

    /**
     * Runs on OkHttp's threads and only forwards events; closing the channel in onClosed or
     * onFailure ends the flow and lets connect() return.
     */
    private class WebSocketListener(
        private val producer: ProducerScope<SocketEvent>,
        private val channel: SendChannel<SocketEvent>
    ) : okhttp3.WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logger.debug("STOMP websocket onClosed $code $reason")
            // trySendBlocking blocks OkHttp's thread while the channel is full, so events are
            // neither dropped nor reordered.
            producer.trySendBlocking(SocketEvent.Closed)
            channel.close()
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // No event is sent here; the flow ends only at onClosed or onFailure.
            Logger.debug("STOMP websocket onClosing $code $reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger.warn("STOMP websocket onFailure $t $response")
            producer.trySendBlocking(SocketEvent.Failed)
            channel.close()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Logger.debug("STOMP websocket onMessage text\n$text")
            producer.trySendBlocking(SocketEvent.TextReceived(text))
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // Binary frames are logged and otherwise ignored.
            Logger.debug("STOMP websocket onMessage bytes $bytes")
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logger.debug("STOMP websocket onOpen $response")
            producer.trySendBlocking(SocketEvent.Opened)
        }
    }

    private fun openSocket(): Flow<SocketEvent> {
        return callbackFlow {
            val request = Request.Builder().url(wssHost).build()
            // The socket is stored on the client so that sends, heart-beats and disconnect() can
            // reach it.
            webSocket = httpClient.newWebSocket(request, WebSocketListener(this, channel))
            awaitClose {
                // Runs when the flow ends or the caller is cancelled; cancel drops the socket at
                // once without a close handshake.
                webSocket?.cancel()
            }
        }
    }

    /**
     * Built with CoroutineExceptionHandler's key object, so it serves as the exception handler of
     * the heart-beat scope.
     */
    private class ExceptionLogger(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Logger.error(exception)
        }
    }
}
