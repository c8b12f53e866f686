/*
 * Adapts Conscrypt-backed SSL sockets to the SocketAdapter interface. It recognizes Conscrypt
 * sockets, turns on session tickets, sets the ALPN protocol names to offer, and reads back the
 * negotiated application protocol. Sockets that are not Conscrypt are left unchanged.
 */
package app.di

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

/** Provide access to a [SSLSocket] using [org.conscrypt.Conscrypt]. */
internal class ConscryptSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean {
    return ConscryptPlatform.isSupported
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return Conscrypt.isConscrypt(sslSocket)
  }

  @Suppress("NewApi")
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // Sockets that are not Conscrypt yield null instead of a protocol.
    if (matchesSocket(sslSocket)) {
      return Conscrypt.getApplicationProtocol(sslSocket)
    }

    return null
  }

  @Suppress("NewApi")
  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      // Platform.alpnProtocolNames turns the Protocol list into names, which are passed to
      // Conscrypt as an array.
      Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    @JvmField
    val FACTORY: SocketAdapterFactory.Matcher = object : SocketAdapterFactory.Matcher {
      override fun matchesSocket(socket: SSLSocket): Boolean {
        // Unlike the adapter's own matchesSocket, this also requires ConscryptPlatform support. A
        // new adapter is created for every matching socket.
        return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(socket)
      }

      override fun create(socket: SSLSocket): SocketAdapter {
        return ConscryptSocketAdapter()
      }
    }
  }
}
