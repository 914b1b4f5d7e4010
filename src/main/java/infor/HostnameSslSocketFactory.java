/*
 * An SSLSocketFactory that wraps another and forwards every call to it. createSocket(String, int)
 * and the layered createSocket(Socket, String, int, boolean) first write the caller's host name
 * into the private hostName field of the InetAddress by reflection. The delegate then sees that
 * name on the address. The other overloads and the cipher-suite queries pass straight through.
 * Kotlin checks are added for null arguments and null results.
 */
package infor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;
import kotlin.jvm.internal.Intrinsics;

public final class HostnameSslSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public HostnameSslSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        // The name is resolved here so that the delegate's address overload can be called with an
        // address carrying that name.
        InetAddress addr = InetAddress.getByName(host);
        Intrinsics.checkNotNullExpressionValue(addr, "addr");
        // Keep the original host name on the address so the delegate can use it
        try {
            // Overwrites the stored name on the resolved address with the caller's string; any
            // exception, such as refused access, is swallowed and the socket is still created.
            Field hostnameField = InetAddress.class.getDeclaredField("hostName");
            hostnameField.setAccessible(true);
            hostnameField.set(addr, host);
        } catch (Exception unused) {
        }
        Socket socket = delegate.createSocket(addr, port);
        // A null socket from the delegate throws here instead of being returned.
        Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(addr, port)");
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // The list comes straight from the delegate; a null result throws instead of being
        // returned.
        String[] defaultCipherSuites = delegate.getDefaultCipherSuites();
        Intrinsics.checkNotNullExpressionValue(defaultCipherSuites, "delegate.defaultCipherSuites");
        return defaultCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        String[] supportedCipherSuites = delegate.getSupportedCipherSuites();
        Intrinsics.checkNotNullExpressionValue(supportedCipherSuites, "delegate.supportedCipherSuites");
        return supportedCipherSuites;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Socket socket = delegate.createSocket(host, port);
        Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(host, port)");
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(localHost, "localHost");
        // This overload hands the host string to the delegate as it is, without the hostName
        // rewrite.
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(ho\u2026rt, localHost, localPort)");
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(localAddress, "localAddress");
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(ad\u2026 localAddress, localPort)");
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(host, "host");
        // The name is set on the address returned by s.getInetAddress() before the delegate layers
        // TLS over the existing socket.
        InetAddress addr = s.getInetAddress();
        Intrinsics.checkNotNullExpressionValue(addr, "s.inetAddress");
        try {
            Field hostnameField = InetAddress.class.getDeclaredField("hostName");
            hostnameField.setAccessible(true);
            hostnameField.set(addr, host);
        } catch (Exception unused) {
        }
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(s, host, port, autoClose)");
        return socket;
    }
}
