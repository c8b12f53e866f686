/*
 * Supplies the Android side of a TLS platform layer. It is supported only when the base check
 * passes and the API level is 29 or higher. The constructor builds an ordered list of socket
 * adapters and keeps the ones that report support. Protocol lookup and TLS configuration each go
 * to the first adapter that matches the socket. Certificate chains are cleaned through
 * X509TrustManagerExtensions where the trust manager allows it, and by a chain builder over a
 * trust-root index otherwise. Cleartext permission is taken from NetworkSecurityPolicy.
 */
package app.di;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidPlatform extends ProtocolConverter {
    public static final AndroidPlatform instance = null;
    public static final boolean isSupported = ProtocolConverter.Companion.isSupported() && Build.VERSION.SDK_INT >= 29;
    public final List<SocketAdapter> socketAdapters;

    public AndroidPlatform() {
        SocketAdapter[] socketAdapterArray = new SocketAdapter[4];
        Object name = System.getProperty("java.vm.name");
        // The first slot is filled only on the Dalvik VM at API 29+, otherwise null, which
        // listOfNotNull drops.
        socketAdapterArray[0] = ObjectsUtil.isEqual("Dalvik", name) && Build.VERSION.SDK_INT >= 29
                ? new AndroidSocketAdapter() : null;
        SocketAdapterFactory.Matcher second = SocketMatchers.second;
        socketAdapterArray[1] = new SocketAdapterFactory(second);
        SocketAdapterFactory.Matcher conscrypt = ConscryptSocketAdapter.FACTORY;
        socketAdapterArray[2] = new SocketAdapterFactory(conscrypt);
        SocketAdapterFactory.Matcher fallback = DefaultSocketAdapter.FACTORY;
        socketAdapterArray[3] = new SocketAdapterFactory(fallback);
        // The order of the array is kept, and it matters because the lookups below stop at the
        // first matching adapter.
        List list = ListUtils.listOfNotNull(socketAdapterArray);
        ArrayList destination = new ArrayList<>();
        for (Object instance : list) {
            if (((SocketAdapter) instance).isSupported()) {
                destination.add(instance);
            }
        }
        this.socketAdapters = destination;
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        CertificateChainCleaner certificateChainCleaner = null;
        X509TrustManagerExtensions extensions = null;
        try {
            // The X509TrustManagerExtensions constructor throws IllegalArgumentException for trust
            // managers it cannot wrap; that case falls through to the chain builder.
            extensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException e) {}
        if (extensions != null) {
            certificateChainCleaner = new AndroidCertificateChainCleaner(x509TrustManager, extensions);
        }
        return certificateChainCleaner == null
                ? new CertificateChainBuilder(this.buildTrustRootIndex(x509TrustManager))
                : certificateChainCleaner;
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        Iterator<SocketAdapter> iterator = this.socketAdapters.iterator();
        Object e;
        // Linear search for the first adapter whose matchesSocket accepts this socket; if none
        // does, the result is null.
        do {
            if (!iterator.hasNext()) {
                e = null;
                break;
            }
            e = iterator.next();
        } while (!((SocketAdapter) e).matchesSocket(sslSocket));
        SocketAdapter socketAdapter = (SocketAdapter) e;
        return socketAdapter != null ? socketAdapter.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean isCleartextTrafficPermitted(String s) {
        // The per-host overload of isCleartextTrafficPermitted needs API 24, and the NewApi lint
        // check is suppressed for this call.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(s);
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String packageName, List<? extends Protocol> protocolList) throws IOException, NoSuchMethodException {
        Iterator<SocketAdapter> iterator = this.socketAdapters.iterator();
        Object next;
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (!((SocketAdapter) next).matchesSocket(sslSocket));
        SocketAdapter socketAdapter = (SocketAdapter) next;
        // With no matching adapter, the socket is left without TLS extension settings and no error
        // is raised.
        if (socketAdapter != null) {
            socketAdapter.configureTls(sslSocket, packageName, protocolList);
        }
    }
}
