/*
 * Adapts SSL sockets through Android's SSLSockets API, which is usable when Platform reports
 * Android and the SDK is 29 or higher. It checks socket support, reads the negotiated ALPN
 * protocol, and enables session tickets and ALPN names.
 */
package app.di

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

    override val isSupported: Boolean
        get() = Sdk29Check.isAvailable

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        // Both a null protocol and an empty string are returned as null.
        return sslSocket.applicationProtocol.let { protocol ->
            if (protocol != "" && protocol != null) {
                protocol
            } else {
                null
            }
        }
    }

    @SuppressLint("NewApi")
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
            val names = Platform.alpnProtocolNames(protocols)
            sslParameters.applicationProtocols = names.toTypedArray()
            // The edited parameters take effect only after they are set back on the socket.
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException is rethrown as an IOException that keeps the original
            // cause.
            throw IOException("Android internal error", e)
        }
    }

    object Sdk29Check {

        val isAvailable: Boolean
            get() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
