package com.galrador.matter

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.ByteArrayInputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class MatterCrypto {

    companion object {
        fun parseCertificate(rawCertificate: String?): X509Certificate {
            // Malformed Base64 throws IllegalArgumentException, and bytes that are not an X.509
            // certificate make generateCertificate throw CertificateException.
            val certificateData: ByteArray = Base64.decode(rawCertificate, Base64.DEFAULT)
            return CertificateFactory.getInstance("X.509")
                .generateCertificate(
                    ByteArrayInputStream(certificateData)
                ) as X509Certificate
        }

        /**
         * Generates a new EC KeyPair in the Android Keystore under the given alias.
         *
         * @param fabricId Keystore alias; must be non-empty, or else an exception will be
         * thrown when building the key spec
         */
        fun generateFabricKeyPair(fabricId: String): KeyPair? {
            // The key is created inside the Android Keystore, so the private key is a handle for
            // signing, not exportable key material.
            val keyGenerator: KeyPairGenerator =
                KeyPairGenerator.getInstance("EC", "AndroidKeyStore")
            keyGenerator.initialize(
                KeyGenParameterSpec.Builder(
                    fabricId, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
                )
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build()
            )
            return keyGenerator.generateKeyPair()
        }
    }
}
