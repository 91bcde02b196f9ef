/*
 * Builds a toolbar-style header from an inflated layout, and callers turn its parts on and off
 * with show and hide calls. The logo and the title share one slot, so showTitle, showLogo and
 * loadLogo each hide the other. The share and profile buttons replace each other in the same way.
 * Clicks are wired through small listener classes that just run the lambda they were given, and
 * the second action goes through ClickUtils with a DebouncedClick.
 */
package com.android.app.ui.view.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import util.ClickUtils
import app.databinding.WidgetHeaderBinding
import com.bumptech.glide.Glide
import com.volleyballworld.android.app.R

class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetHeaderBinding = WidgetHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hiding the profile button keeps only one of the two right-hand buttons visible at a time.
     */
    private fun showShareButton(onClick: () -> Unit) {
        binding.profile.visibility = INVISIBLE
        binding.share.visibility = VISIBLE
        binding.share.setOnClickListener(ShareClickListener(onClick))
    }

    private fun setupBackButton(onClick: () -> Unit) {
        // The back action fires from taps on separatorView.
        binding.separatorView.setOnClickListener(BackClickListener(onClick))
    }

    fun hideToolbarBackground() {
        binding.toolbarBackground.visibility = GONE
    }

    fun hideLogoAndTitle() {
        binding.logo.visibility = INVISIBLE
        binding.titleTextView.visibility = INVISIBLE
    }

    fun showSecondAction(text: String, onClick: () -> Unit) {
        binding.secondAction.visibility = VISIBLE
        binding.secondAction.text = text
        ClickUtils.setOnDebouncedClickListener(binding.secondAction, action = DebouncedClick(onClick))
    }

    fun showBackButton(onClick: () -> Unit) {
        binding.back.visibility = VISIBLE
        setupBackButton(onClick)
    }

    fun showTitle(text: String) {
        binding.logo.visibility = INVISIBLE
        binding.titleTextView.visibility = VISIBLE
        binding.titleTextView.text = text
    }

    fun showLogo(@DrawableRes logoRes: Int) {
        binding.titleTextView.visibility = INVISIBLE
        binding.logo.visibility = VISIBLE
        binding.logo.setImageResource(logoRes)
    }

    fun loadLogo(logoUrl: String?) {
        binding.titleTextView.visibility = INVISIBLE
        binding.logo.visibility = VISIBLE
        // A null URL falls back to the bundled logo. Otherwise Glide loads the image into the logo
        // view.
        if (logoUrl == null) showLogo(R.drawable.ic_navbar_logo_black)
        else Glide.with(context).load(logoUrl).into(binding.logo)
    }

    /**
     * Calling this again with a different login state swaps both the icon and the listener.
     */
    fun showProfileButton(logged: Boolean, onClick: () -> Unit) {
        binding.share.visibility = INVISIBLE
        binding.profile.setImageResource(when (logged) {
            true -> R.drawable.ic_account_logged_in
            false -> R.drawable.ic_account_logged_out
        })
        binding.profile.visibility = VISIBLE
        binding.profile.setOnClickListener(ProfileClickListener(onClick))
    }

    /**
     * Nothing is sent until the share button is tapped. The tap then offers a plain-text
     * ACTION_SEND intent that carries url, through a chooser with no title.
     */
    fun shareText(url: String) = showShareButton {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
            context.startActivity(Intent.createChooser(this, null))
        }
    }

    fun setFooterColor(@ColorInt color: Int) {
        binding.backgroundView.setBackgroundColor(color)
    }

}
