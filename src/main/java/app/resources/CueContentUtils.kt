/*
 * Supplies the theme color and localized FAQ and instruction text, filling gaps from app
 * resources. Defaults are built from parallel resource arrays formatted with the app name. Remote
 * or default text then goes through replaceAppName, which substitutes each configured template
 * with the app name and then applies String.format with it.
 */
package app.resources

import android.content.Context
import androidx.annotation.ColorInt
import com.selrodor.live.R
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.CUEFaq
import com.selrodor.live.model.CUEInstruction
import java.util.IllegalFormatException

object CueContentUtils {

    @JvmStatic
    @ColorInt
    fun themeColor(context: Context, data: CUEData?): Int {
        // A null data object and a null client color both fall back to the bundled primary color.
        if (data == null) {
            return context.resources.getColor(R.color.cue_primary_color)
        }
        val clientThemeColor = data.clientThemeColor
        return clientThemeColor
            ?: context.resources.getColor(R.color.cue_primary_color)
    }

    private fun replaceAppName(
        text: String?,
        appName: String,
        templates: Array<String>
    ): String? {
        if (text == null) return null
        var result: String = text
        // Templates are applied in array order and each one replaces every occurrence.
        for (template in templates) {
            result = result.replace(template, appName)
        }
        // Literal templates are replaced first. The text is then run through String.format with
        // appName, so format placeholders such as %s also resolve to the app name. Text that is
        // not a valid format string is returned with only the templates replaced.
        return try {
            String.format(result, appName)
        } catch (e: IllegalFormatException) {
            result
        }
    }

    private fun defaultFaqs(context: Context): Array<CUEFaq?> {
        val resources = context.resources
        val appName = resources.getString(R.string.cue_app_name)
        val titles = resources.getStringArray(R.array.cue_help_titles)
        val answers = resources.getStringArray(R.array.cue_help_bodies)
        // Titles and bodies are paired by index, so differing array lengths throw
        // IllegalStateException instead of producing mismatched entries.
        check(titles.size == answers.size) { "FAQ titles number doesn't match answers number" }

        val faqs = mutableListOf<CUEFaq?>()
        for (i in titles.indices) {
            // Each resource string is formatted with the app name, so a %s in it becomes the app
            // name.
            val title = String.format(titles[i], appName)
            val body = String.format(answers[i], appName)

            faqs.add(CUEFaq(title, body))
        }

        return faqs.toTypedArray()
    }

    @JvmStatic
    fun localizeFaqs(context: Context, remoteFaqs: Array<CUEFaq?>?): Array<CUEFaq?> {
        var faqs = remoteFaqs
        // Only a null array falls back to the defaults; an empty remote array yields an empty
        // result, and a null element throws at the !! below.
        if (faqs == null) {
            faqs = defaultFaqs(context)
        }
        val appName = context.resources.getString(R.string.cue_app_name)
        val templates = context.resources.getStringArray(R.array.cue_app_name_templates)

        return Array(faqs.size) { index ->
            CUEFaq(
                replaceAppName(faqs[index]!!.title, appName, templates),
                replaceAppName(faqs[index]!!.body, appName, templates)
            )
        }
    }

    private fun defaultInstructions(context: Context): Array<CUEInstruction?> {
        val resources = context.resources
        val appName = resources.getString(R.string.cue_app_name)
        val titles = resources.getStringArray(R.array.cue_instructions_titles)
        val subtitles = resources.getStringArray(R.array.cue_instructions_subtitles)
        val images = resources.obtainTypedArray(R.array.cue_instructions_images)

        // The image count is checked against the titles as well, so any of the three arrays
        // differing in length throws.
        check(!(titles.size != subtitles.size || images.length() != titles.size)) { "Instructions titles number doesn't match subtitles number" }

        val instructions = mutableListOf<CUEInstruction?>()
        for (i in titles.indices) {
            val title = String.format(titles[i], appName)
            val subtitle = String.format(subtitles[i], appName)
            // A slot with no resource yields 0 as the image ID.
            val image = images.getResourceId(i, 0)

            instructions.add(CUEInstruction(title, subtitle, image))
        }

        // The TypedArray is recycled only after every image ID has been read, since it cannot be
        // read after recycling.
        images.recycle()
        return instructions.toTypedArray()
    }

    fun localizeInstructions(
        context: Context, remoteInstructions: Array<CUEInstruction?>
    ): Array<CUEInstruction?> {
        // The loop length comes from the defaults, not the remote array: a shorter remote array
        // throws ArrayIndexOutOfBoundsException, and extra remote entries are ignored.
        val defaults = defaultInstructions(context)
        val resources = context.resources
        val appName = resources.getString(R.string.cue_app_name)
        val templates = resources.getStringArray(R.array.cue_app_name_templates)

        val result = mutableListOf<CUEInstruction?>()
        for (i in defaults.indices) {
            val instruction = remoteInstructions[i]
            // A null remote title or subtitle is taken from the default at the same index, but the
            // image always comes from the remote instruction.
            val title = instruction!!.title ?: defaults[i]!!.title
            val subtitle = instruction.subtitle ?: defaults[i]!!.subtitle

            result.add(
                CUEInstruction(
                    replaceAppName(title, appName, templates),
                    replaceAppName(subtitle, appName, templates),
                    instruction.image
                )
            )
        }

        return result.toTypedArray()
    }
}
