/*
 * Checks that CUEDataParser turns a services JSON document into data that LightShowParser and
 * UpnParser then read by trigger symbol, and that a document it cannot read gives null. The parser
 * is built from the Robolectric application and is shared by both tests.
 */
package data.cue

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parser.LightShowParser
import parser.UpnParser

@RunWith(RobolectricTestRunner::class)
class CUEDataParserTest {

    private val parser = CUEDataParser(RuntimeEnvironment.getApplication())

    @Test
    fun readsTheServicesAndMapsEachTriggerToItsService() {
        // One light show has two triggers and one UPN service has one trigger, so the light-show
        // map is expected to hold exactly two keys.
        val data = parser.parse("""
            {"title": "Live", "services": {
              "lightShows": [{"service": {"id": 11, "triggers": [{"symbol": "LS-1"}, {"symbol": "LS-2", "timeOffset": 500}]},
                "type": 2, "length": 8000,
                "sequence": [{"type": 1, "time": 2000, "duration": 1.5, "colors": ["#FF0000"]}]}],
              "upns": [{"service": {"id": 41, "triggers": [{"symbol": "UPN-1"}]}, "type": 1,
                "upn": {"type": "Image", "cooldown": 60000}}]}}
        """)!!

        val shows = LightShowParser().parse(data)
        assertEquals(setOf("LS-1", "LS-2"), shows.keys)
        val flash = shows.getValue("LS-2").sequence.single()
        // The JSON duration 1.5 is expected as 1500L, so the value is read as seconds and kept in
        // milliseconds.
        assertEquals(1500L, flash.duration)
        // "#FF0000" is expected as opaque ARGB 0xFFFF0000, and toInt gives the negative Int that
        // the array holds.
        assertArrayEquals(intArrayOf(0xFFFF0000.toInt()), flash.colors)
        assertEquals(60000L, UpnParser().parse(data).getValue("UPN-1").upn.cooldown)
    }

    @Test
    fun aMalformedDocumentGivesNoData() {
        // A sequence entry that is a number rather than an object makes the whole parse return
        // null, not partial data.
        assertNull(parser.parse("""{"services": {"lightShows": [{"sequence": [7]}]}}"""))
    }
}
