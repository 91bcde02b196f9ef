/*
 * Builds the list of demo entries to show for a CUEData configuration. Each enabled demo flag adds
 * one DemoItem with a fixed type code, title, description, icon and player-count icon. Items
 * follow the fixed order light show, selfie cam, trivia, messaging, DJ. DemoItem is a plain value
 * holder whose equality, hash code and string form cover all five fields.
 */
package app.resources

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selrodor.live.R
import com.selrodor.live.model.CUEData

object DemoItemFactory {

    @JvmStatic
    fun buildDemoItems(cueData: CUEData): MutableList<DemoItem> {
        // Capacity 5 matches the number of possible entries, and the list is returned mutable, so
        // callers may change it.
        val demoItems: MutableList<DemoItem> = ArrayList(5)

        // Flags are nullable, so == true treats both null and false as disabled.
        if (cueData.demoLightShow == true) {
            demoItems.add(
                DemoItem(
                    type = 2,
                    titleRes = R.string.cue_demo_lightshow_title,
                    descriptionRes = R.string.cue_demo_one_player,
                    iconRes = R.drawable.cue_demo_ic_lightshows,
                    personIconRes = R.drawable.cue_demo_ic_one_player
                )
            )
        }

        if (cueData.demoSelfieCam == true) {
            demoItems.add(
                DemoItem(
                    type = 3,
                    titleRes = R.string.cue_demo_selfiecam_title,
                    descriptionRes = R.string.cue_demo_one_player,
                    iconRes = R.drawable.cue_demo_ic_selfiecam,
                    personIconRes = R.drawable.cue_demo_ic_one_player
                )
            )
        }

        if (cueData.demoTrivia == true) {
            demoItems.add(
                DemoItem(
                    type = 4,
                    titleRes = R.string.cue_demo_trivia_title,
                    descriptionRes = R.string.cue_demo_one_player,
                    iconRes = R.drawable.cue_demo_ic_trivia,
                    personIconRes = R.drawable.cue_demo_ic_one_player
                )
            )
        }

        // Messaging and DJ use the two-player description and icon; the other three demos use the
        // one-player pair.
        if (cueData.demoMessaging == true) {
            demoItems.add(
                DemoItem(
                    type = 6,
                    titleRes = R.string.cue_demo_messaging_title,
                    descriptionRes = R.string.cue_demo_two_players,
                    iconRes = R.drawable.cue_demo_ic_message,
                    personIconRes = R.drawable.cue_demo_ic_two_player
                )
            )
        }

        if (cueData.demoDJMode == true) {
            demoItems.add(
                DemoItem(
                    type = 7,
                    titleRes = R.string.cue_demo_dj_title,
                    descriptionRes = R.string.cue_demo_two_players,
                    iconRes = R.drawable.cue_demo_ic_dj,
                    personIconRes = R.drawable.cue_demo_ic_two_player
                )
            )
        }

        return demoItems
    }

    /**
     * Immutable value-object for a single demo item.
     */
    class DemoItem(
        val type: Int,
        @param:StringRes @field:StringRes val titleRes: Int,
        @param:StringRes @field:StringRes val descriptionRes: Int,
        @param:DrawableRes @field:DrawableRes val iconRes: Int,
        @param:DrawableRes @field:DrawableRes val personIconRes: Int
    ) {
        /**
         * Compares all five fields by value, so two items built from the same flag are equal even
         * when they are separate instances.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DemoItem) return false
            return (type == other.type
                    && titleRes == other.titleRes
                    && descriptionRes == other.descriptionRes
                    && iconRes == other.iconRes
                    && personIconRes == other.personIconRes)
        }

        /**
         * Uses the usual 31-multiplier combination over the same five fields as equals, so equal
         * items always get equal hash codes; Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = type
            result = 31 * result + titleRes
            result = 31 * result + descriptionRes
            result = 31 * result + iconRes
            result = 31 * result + personIconRes
            return result
        }

        /**
         * The printed name is CUEDemoItem rather than the class name, and resource IDs appear as
         * raw integers.
         */
        override fun toString(): String {
            return ("CUEDemoItem(type=" + type
                    + ", title=" + titleRes
                    + ", description=" + descriptionRes
                    + ", icon=" + iconRes
                    + ", personIcon=" + personIconRes + ")")
        }
    }
}
