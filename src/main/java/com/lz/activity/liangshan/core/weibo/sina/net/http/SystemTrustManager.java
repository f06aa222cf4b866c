/*
 * X509 trust manager that hands every client and server certificate check, and the accepted issuer
 * list, to the platform's default trust manager. TrustingSocketFactory constructs it with a
 * reference to itself and installs it as the sole trust manager of its TLS context. The default
 * manager is looked up once in the constructor, so a platform offering no X509 manager makes
 * construction fail with KeyStoreException.
 */
package com.lz.activity.liangshan.core.weibo.sina.net.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager
{
    final TrustingSocketFactory socketFactory;
    
    private final X509TrustManager defaultTrustManager;
    
    SystemTrustManager(TrustingSocketFactory socketFactory)
        throws NoSuchAlgorithmException, KeyStoreException
    {
        this.socketFactory = socketFactory;
        this.defaultTrustManager = findDefaultTrustManager();
    }
    
    // Uses the platform's default trust store to verify certificates
    private static X509TrustManager findDefaultTrustManager()
        throws NoSuchAlgorithmException, KeyStoreException
    {
        TrustManagerFactory factory = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // The factory may return several managers; the first X509 one is taken and the rest are
        // ignored.
        for (TrustManager manager : factory.getTrustManagers())
        {
            if (manager instanceof X509TrustManager)
            {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No default X509TrustManager");
    }
    
    @Override
    public void checkClientTrusted(X509Certificate[] chain,
        String authType) throws CertificateException
    {
        defaultTrustManager.checkClientTrusted(chain, authType);
    }
    
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
        throws CertificateException
    {
        // An untrusted or invalid server chain throws CertificateException here, which aborts the
        // handshake on sockets from TrustingSocketFactory.
        defaultTrustManager.checkServerTrusted(chain, authType);
    }
    
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return defaultTrustManager.getAcceptedIssuers();
    }
}
