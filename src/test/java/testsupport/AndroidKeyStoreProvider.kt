/*
 * Registers a JCA provider named "AndroidKeyStore" that supplies a KeyStore and an AES
 * KeyGenerator, both backed by one in-memory map held in the companion. Generating a key through
 * AesGenerator stores it under the spec's keystoreAlias, and Store looks up, lists and deletes
 * entries in that same map, so a key generated once is then found by alias through KeyStore.
 * install has to run in each sandbox before the app asks for either service.
 */
package testsupport

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Android's key store, which a device keeps and Robolectric's host lacks: the provider named
 * "AndroidKeyStore", whose AES keys, made from the app's KeyGenParameterSpec, stay in memory.
 */
class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "the app's keys, in memory") {

    init {
        // JCA creates these classes by name through reflection, so they need public no-argument
        // constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * A key stored under an existing alias replaces the old one, and the chain and password
         * are dropped.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw KeyStoreException("only keys that it makes")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw KeyStoreException("no certificates")
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is written or read, so KeyStore.load(null) succeeds and keys live only as long
         * as the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Set only by the spec form of init; generating a key without it throws through the !!
         * below.
         */
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) =
            throw InvalidAlgorithmParameterException("a KeyGenParameterSpec names the key")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("not a KeyGenParameterSpec")
        }
        /**
         * The key-size form has no alias either, so it throws just as the random-only form does.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)
        override fun engineGenerateKey(): SecretKey {
            val spec = spec!!
            // getInstance picks the highest-priority AES generator, which is the JDK's when this
            // provider was appended last by install, and the key size comes from the spec.
            return KeyGenerator.getInstance("AES").apply { init(spec.keySize) }.generateKey()
                .also { keys[spec.keystoreAlias] = it }
        }
    }

    companion object {
        /**
         * Shared by both nested classes and every provider instance in this class loader; it is
         * concurrent, so background generation and lookups do not corrupt it.
         */
        private val keys = ConcurrentHashMap<String, Key>()

        /** Each Robolectric sandbox loads its own copy of the classes, so the provider is put in anew. */
        fun install() {
            // Security.addProvider does nothing if a provider of the same name is already
            // installed, so the old one is removed first.
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}
