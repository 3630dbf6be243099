/*
 * Supplies a hostname verifier and an SSL socket factory built on the platform's default trust
 * store. Each read of sSLSocketFactory builds a new TLS SSLContext with no key managers and with
 * the single X509 trust manager returned by trustManager. Each read of hostNameVerifier returns a
 * new lambda.
 */
package com.galrador.common.utils

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslUtils {
    private fun verifyHostname(hostname: String?, session: SSLSession?): Boolean {
        // The default is looked up at verify time, so a later change to HttpsURLConnection's
        // default verifier also affects verifiers already handed out.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    val hostNameVerifier: HostnameVerifier
        get() {
            return HostnameVerifier { hostname: String?, session: SSLSession? ->
                verifyHostname(
                    hostname,
                    session
                )
            }
        }

    val sSLSocketFactory: SSLSocketFactory
        get() {
            return try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager?>(trustManager), SecureRandom())
                sslContext.socketFactory
            } catch (e: NoSuchAlgorithmException) {
                // Rethrown as AssertionError, which is an Error rather than an Exception, so catch
                // (Exception) blocks in callers do not absorb it.
                throw AssertionError(e)
            } catch (e: KeyManagementException) {
                throw AssertionError(e)
            }
        }

    // The system's default X509 trust manager
    val trustManager: X509TrustManager?
        get() {
            var trustManagers: Array<TrustManager> = emptyArray()
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
                )
                // A null KeyStore makes the factory load the system's default trusted
                // certificates.
                trustManagerFactory.init(null as KeyStore?)
                trustManagers = trustManagerFactory.trustManagers
                // Exactly one X509TrustManager is required. Otherwise check throws
                // IllegalStateException, which the catch blocks below do not handle.
                check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                    "Unexpected default trust managers:" + trustManagers.contentToString()
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }
            return trustManagers[0] as X509TrustManager
        }
}
