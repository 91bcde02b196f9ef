/*
 * Shows a two-item list dialog for a picture URI and reports the tapped item's position, together
 * with that URI, to the parent fragment. create stores the URI and an optional videoboard label in
 * arguments, and onCreateDialog reads them back to build the list. The click handler looks up the
 * parent listener only when an item is tapped.
 */
package com.selrodor.live.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.selrodor.live.StringIds

/**
 * Dialog that shows share options available e.g. for a picture
 *
 */
class ShareOptionsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only create sets these arguments, so a dialog built any other way fails here.
        val arguments = arguments ?: throw IllegalStateException("Mandatory arguments were missed")
        val pictureURI = Uri.parse(arguments.getString(ARG_URI))
        val context = requireContext()
        val adapter = ArrayAdapter<String>(context, android.R.layout.select_dialog_item)
        // Position 0 is the videoboard label and position 1 the share label. Bundle.getString
        // returns the default when the key is absent or holds null, so create with a null
        // shareText shows the default text.
        val videoboardText = arguments.getString(ARG_SHARE_VIDEOBOARD_TEXT,
                context.getString(StringIds.selfie_cam_share_dialog_videoboard))
        adapter.add(videoboardText)
        adapter.add(context.getString(StringIds.selfie_cam_share_dialog_share))

        val shareDialogFragment = this
        return AlertDialog.Builder(context)
                .setTitle(StringIds.selfie_cam_share_dialog_title)
                .setAdapter(adapter) { _, position ->
                    val parent = shareDialogFragment.parentFragment as OnShareOptionSelectionListener?
                            ?: throw IllegalStateException("Parent fragment should implement OnShareOptionSelectionListener")
                    parent.onShareOptionSelected(position, pictureURI)
                }
                .create()
    }

    interface OnShareOptionSelectionListener {
        fun onShareOptionSelected(position: Int, picture: Uri)
    }

    companion object {
        private const val ARG_URI: String = "arg:uri"
        private const val ARG_SHARE_VIDEOBOARD_TEXT: String = "arg:share_text"

        @JvmStatic
        fun create(picture: Uri, shareText: String?): ShareOptionsDialogFragment {
            val shareOptionsDialog = ShareOptionsDialogFragment()
            shareOptionsDialog.arguments = Bundle(2).apply {
                putString(ARG_URI, picture.toString())
                // A null shareText is stored as it is, and onCreateDialog then falls back to the
                // default label.
                putString(ARG_SHARE_VIDEOBOARD_TEXT, shareText)
            }
            return shareOptionsDialog
        }
    }
}
