/*
 * Checks ConfigRemoteJsonAdapter on the bundled config.json asset and on small inline documents.
 * It covers reading nested fields and maps, skipping unknown keys, finding nested adapters through
 * Moshi's lookup, and raising JsonDataException on a wrongly typed value.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigRemoteJsonAdapterTest {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun readsTheBundledConfigAsTheConfigStoreDoes() {
        val context = RuntimeEnvironment.getApplication()
        // Reads the asset through the application's AssetManager, the same file the bundled config
        // comes from.
        val json = context.assets.open("config.json").bufferedReader().use { it.readText() }

        val config = ConfigRemoteJsonAdapter(moshi).fromJson(json)!!

        assertEquals("UA-0000000-1", config.googleAnalytics?.trackingId)
        assertEquals("http://localhost:8765/cms/vocabulary", config.entryPoints?.vocabularyEntryPoint)
        assertEquals("POST", config.linkRules?.method)
        assertEquals(1, config.minAppVersionAndroid)
        // The iOS minimum is expected to stay null rather than take a default.
        assertNull(config.minAppVersionIOS)
        assertEquals("http://localhost:8765/web/", config.frontendWebsiteUrl?.get("en"))
        assertEquals("Loading", config.vocabularies?.get("app")?.single()?.text)
        val endpoint = config.config!!.single().endpoints!!.single()
        assertEquals(listOf("cms", "GET"), listOf(endpoint.type, endpoint.verb))
    }

    @Test
    fun unknownKeysAreSkippedAndMoshiFindsTheNestedAdapters() {
        // Goes through Moshi's adapter lookup for ConfigRemote rather than constructing the
        // adapter, so it checks that the lookup also reaches the adapter for the nested Config
        // list.
        val config = moshi.adapter(ConfigRemote::class.java)
            .fromJson("""{"Extra": {"a": [1]}, "Environment": "qa", "Config": [{"Environment": "qa"}]}""")!!

        assertEquals("qa", config.environment)
        assertEquals("qa", config.config!!.single().environment)
        assertNull(config.entryPoints)
    }

    @Test(expected = JsonDataException::class)
    fun aWronglyTypedValueFails() {
        // A string where an integer is expected: the call throws rather than returning a config.
        ConfigRemoteJsonAdapter(moshi).fromJson("""{"MinAppVersionAndroid": "soon"}""")
    }
}
