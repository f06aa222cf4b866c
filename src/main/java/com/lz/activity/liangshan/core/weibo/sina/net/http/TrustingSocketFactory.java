/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS context rather than the
 * one the superclass builds from the given truststore. That context trusts what the system default
 * trust manager accepts, through SystemTrustManager, and layered sockets are still checked by the
 * superclass hostname verifier.
 */
package com.lz.activity.liangshan.core.weibo.sina.net.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustingSocketFactory extends SSLSocketFactory
{
    /**
     * The field initializer runs before the constructor body, so the context already exists when
     * the constructor initialises it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    
    public TrustingSocketFactory(KeyStore truststore)
        throws NoSuchAlgorithmException, KeyManagementException,
        KeyStoreException, UnrecoverableKeyException
    {
        super(truststore);
        
        TrustManager tm = new SystemTrustManager(this);
        // No key managers and the default random source are used; only the trust decision is
        // customised.
        sslContext.init(null, new TrustManager[] {tm}, null);
    }
    
    @Override
    public Socket createSocket() throws IOException
    {
        return sslContext.getSocketFactory().createSocket();
    }
    
    @Override
    public Socket createSocket(Socket socket, String host, int port,
        boolean autoClose) throws IOException
    {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory()
            .createSocket(socket, host, port, autoClose);
        // A socket layered over an existing connection is checked against the host name; a
        // mismatch throws an IOException from the verifier, so the socket is not returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
