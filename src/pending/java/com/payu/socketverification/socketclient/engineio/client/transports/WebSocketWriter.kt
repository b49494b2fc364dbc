/*
 * Sends one packet over the transport's web socket and counts down a pending counter, running the
 * completion action when the count reaches zero. The counter lives in a one-element array so that
 * every writer in a batch decrements the same value.
 */
package com.payu.socketverification.socketclient.engineio.client.transports

import com.valmerix.activity.ActionRunnable
import com.payu.socketverification.socketclient.engineio.parser.PacketCallback
import java.io.Serializable
import okio.ByteString

class WebSocketWriter(
    private val transport: WebSocketTransport,
    private val pendingCount: IntArray, // reference for unfinished tasks counter
    private val onComplete: ActionRunnable
) : PacketCallback {
    override fun onPacket(data: Serializable?) {
        try {
            // Packets of any other type are not sent but are still counted down below.
            when (data) {
                is String -> {
                    transport.webSocket.send(data)
                }
                is ByteArray -> {
                    transport.webSocket.send(ByteString.of(*data))
                }
            }
        } catch (e: IllegalStateException) {
            // A closed socket is only logged, and the count still drops, so completion is not
            // blocked.
            WebSocketTransport.logger.fine("websocket closed before we could write")
        }
        // The callback runs once the last pending packet has been handled
        pendingCount[0]--
        if (pendingCount[0] == 0) {
            onComplete.run()
        }
    }

}
