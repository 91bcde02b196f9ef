/*
 * Checks which destination resolveIntent picks for a link, whether the link is the intent's data
 * or its "link" extra. Each check casts the result to the expected destination type, so a wrong
 * type fails with a ClassCastException instead of an assertion message.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkResolverTest {

    /**
     * Puts the link only in the "link" extra, with no action or data set.
     */
    private fun resolve(link: String) = resolveIntent(Intent().putExtra("link", link))

    @Test
    fun theLinkExtraResolvesToItsDestination() {
        // Here the link is the data uri of a view intent, not an extra.
        val news = resolveIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://host/news/videos/a-story")))
        assertEquals("a-story", (news as NewsDestination).slug)

        val competition = resolve("https://host/volleyball/competitions/vnl") as CompetitionDestination
        assertEquals(listOf("volleyball", "vnl"), listOf(competition.discipline, competition.competition))
    }

    @Test
    fun competitionLinksFollowTheirSegmentRules() {
        // Extra segments between "competitions" and the end are skipped, and the last segment is
        // taken as the competition.
        val beach = resolve("https://host/beachvolleyball/competitions/a/b/c/wt-finals") as CompetitionDestination
        assertEquals("wt-finals", beach.competition)

        val tickets = resolve("https://host/volleyball/competitions/vnl/tickets/rome") as TicketsDestination
        assertEquals("rome", tickets.venue)
        // A tickets link with no venue segment is not a TicketsDestination and is kept whole as a
        // web link.
        assertEquals("https://host/volleyball/competitions/vnl/tickets",
            (resolve("https://host/volleyball/competitions/vnl/tickets") as WebLinkDestination).link)
        // An unknown segment after the competition resolves to nothing.
        assertNull(resolve("https://host/volleyball/competitions/vnl/promo"))
    }

    @Test
    fun scheduleLinksKeepOnlyThePath() {
        // The query string is dropped: only the path is kept.
        assertEquals("/en/schedule", (resolve("https://host/en/schedule?x=1") as ScheduleDestination).link)
        assertEquals("/en/schedule/12", (resolve("https://host/en/schedule/12") as ScheduleDetailDestination).link)
    }
}
