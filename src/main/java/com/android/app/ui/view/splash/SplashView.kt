/*
 * Frame layout that plays a bundled, muted splash video and reports when it is done. startPlayback
 * stores a callback, builds a new player and adds a listener that invokes the callback when
 * playback ends or fails. A configuration change on the view invokes the stored callback too.
 * pausePlayback and resumePlayback follow the host's lifecycle, and detaching from the window
 * releases the player.
 */
package com.android.app.ui.view.splash

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ViewSplashBinding
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.volleyballworld.android.app.R

class SplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding : ViewSplashBinding

    /**
     * Starting with EmptyCallback means a configuration change before startPlayback does nothing.
     */
    private var playerCallback: () -> Unit = EmptyCallback

    init {
        binding =  ViewSplashBinding.inflate(LayoutInflater.from(context), this, true)
        binding.videoView.setShutterBackgroundColor(Color.TRANSPARENT);
    }

    fun pausePlayback() {
        binding.videoView.player?.pause()
    }

    fun resumePlayback() {
        binding.videoView.player?.let {
            if (!it.isPlaying) {
                it.play()
            }
        }
    }



    fun startPlayback(playerCallback: () -> Unit) {

        this.playerCallback = playerCallback

        // Releases any earlier player, so calling this again does not leave an old player running.
        binding.videoView.player?.release()
        SimpleExoPlayer.Builder(context).build().apply {

            setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.splashvideo)))
            volume = 0f
            prepare()
            // Playback begins by itself as soon as preparation finishes.
            playWhenReady = true

            binding.videoView.player = this

            addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                         // Invokes the lambda passed to startPlayback, which at this point is the
                         // same one stored in the field.
                         playerCallback.invoke()
                    }
                }

                override fun onPlayerError(error: ExoPlaybackException) {

                    playerCallback.invoke()

                }
            })
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Fires the callback at once, so a rotation skips the rest of the video. The listener can
        // then fire it again when playback ends, which ResultObserver ignores through
        // resultReceived.
        playerCallback.invoke()

    }

    override fun onDetachedFromWindow() {
        // The player is released and cleared here, so the view plays again only after a new
        // startPlayback call.
        binding.videoView.player?.release()
        binding.videoView.player = null
        super.onDetachedFromWindow()
    }
}
