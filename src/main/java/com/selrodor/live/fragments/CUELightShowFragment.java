/*
 * onCUEDataUpdate runs with each data update, and only the first update that finds a show matching
 * the light show tone calls play. play works out when the show began from the tone, then posts
 * every flash that is still due onto a main-thread handler, followed by a final stop. stop clears
 * that queue, releases the track players and restores the instructions. mRunning spans that
 * interval, and CUEFragmentManager reads it through isRunning to keep a new tone from replacing
 * the screen.
 */
package com.selrodor.live.fragments;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selrodor.live.LayoutIds;
import com.selrodor.live.R;
import com.selrodor.live.ViewIds;
import com.selrodor.live.model.CUEData;
import com.selrodor.live.model.CUEServices;
import com.selrodor.live.model.CUETone;
import com.selrodor.live.model.lightshow.Flash;
import com.selrodor.live.model.lightshow.LightShow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.resources.BackgroundColorAnimator;
import app.resources.CueTriggerUtils;
import app.resources.LightShowUtils;
import app.resources.PermissionGate;

/**
 * The live screen. Without a tone it shows the instructions. With a light show tone it plays the
 * show of the tone's service: each flash at its time from the start of the show colours the
 * screen, shows an image or plays a track, for the flashes of the user's seat section. A flash
 * of type {@link #FLASH_TYPE_VIBRATE} vibrates the phone.
 */
@Keep
public class CUELightShowFragment extends CUEBaseFragment {

  /**
   * This value is compared with Flash.getType(). A vibrating flash still goes on to colour the
   * screen, show its image or play its track.
   */
  private static final short FLASH_TYPE_VIBRATE = 3;

  /**
   * The handler uses the main looper, so flash callbacks touch views on the UI thread.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  /**
   * These are the players started during the current show; both stop and onDestroy release them
   * and empty the list.
   */
  private final List<MediaPlayer> mPlayers = new ArrayList<>();
  private View mBackground;
  private View mInstructions;
  private SimpleDraweeView mImage;
  /**
   * This is set when a show starts and is never cleared, so one fragment plays at most one show,
   * even when the data updates again.
   */
  @Nullable private LightShow mShow;
  /**
   * This is true from play until stop; clearing it lets the next tone replace this screen.
   */
  private boolean mRunning;

  @Keep
  public static CUELightShowFragment newInstance() {
    return new CUELightShowFragment();
  }

  @NonNull
  public static CUELightShowFragment newInstance(@NonNull CUETone tone) {
    final CUELightShowFragment fragment = new CUELightShowFragment();
    final Bundle arguments = new Bundle();
    arguments.putParcelable(ARG_CUE_TONE, tone);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public boolean isRunning() {
    return mRunning;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(LayoutIds.cue_fragment_light_show, container, false);
    mBackground = view.findViewById(ViewIds.cue_light_show_background);
    mImage = view.findViewById(ViewIds.cue_light_show_image);
    mInstructions = view.findViewById(ViewIds.cue_instructions_view);
    return view;
  }

  @Override
  protected void onCUEDataUpdate(@NonNull CUEData data) {
    final CUETone tone = getTone();
    final CUEServices services = data.getServices();
    // The method returns early after a show has started, for a tone of any other type (including
    // the empty tone a screen gets without arguments), and when the data holds no light shows.
    if (mShow != null || tone.getType() != CUETone.TYPE_LIGHT_SHOW || services == null
        || services.getLightShows() == null) {
      return;
    }
    for (LightShow show : services.getLightShows()) {
      if (CueTriggerUtils.INSTANCE.matchesTone(show, tone)) {
        play(show, tone);
        return;
      }
    }
  }

  private void play(@NonNull LightShow show, @NonNull CUETone tone) {
    mShow = show;
    mRunning = true;
    mInstructions.setVisibility(View.GONE);
    // Example: a tone timestamp of 10,000 with an offset of 2,000 gives a showStart of 8,000, and
    // if the clock then reads 9,500, elapsed is 1,500.
    final long showStart = tone.getTimestamp()
        - CueTriggerUtils.getTriggerOffset(show, tone.getTrigger(), tone.getDetectionLatency());
    final long elapsed = System.currentTimeMillis() - showStart;
    final String section = PermissionGate.create(requireContext()).getSection();
    for (Flash flash : show.getSequence()) {
      final Set<String> sections = flash.getSections();
      // A flash starting at 1,000 with a duration of 400 ends at 1,400, which is before an elapsed
      // 1,500, so it is skipped. Section filtering only applies when the user has a section and
      // the flash lists at least one.
      if (flash.getStartTime() + flash.getDuration() < elapsed
          || (section != null && !sections.isEmpty() && !sections.contains(section))) {
        continue;
      }
      // A flash already under way, say starting at 1,200 with elapsed at 1,500, is posted with a
      // delay of 0 and plays at once; a later flash waits its start time minus elapsed.
      mHandler.postDelayed(() -> playFlash(flash, showStart),
          Math.max(0, flash.getStartTime() - elapsed));
    }
    // An elapsed time past the show's length posts stop with no delay.
    mHandler.postDelayed(this::stop, Math.max(0, show.getLength() - elapsed));
  }

  private void playFlash(@NonNull Flash flash, long showStart) {
    // mBackground is null after onDestroyView, so a callback that runs after the view is gone does
    // nothing.
    if (mBackground == null) {
      return;
    }
    if (flash.getType() == FLASH_TYPE_VIBRATE) {
      LightShowUtils.vibrate(requireContext());
    }
    final int[] colors = flash.getColors();
    if (colors != null && colors.length > 0) {
      // pickWeightedColor reads three colours; a missing third one is 0, which it leaves out.
      final int color = colors.length > 1
          ? LightShowUtils.pickWeightedColor(Arrays.copyOf(colors, 3), flash.getProbabilities())
          : colors[0];
      // The animation lasts the flash's duration but at least 1 ms, so a flash with zero duration
      // still sets its colour.
      LightShowUtils.animateBackgroundColor(mBackground,
          new BackgroundColorAnimator.ColorAnimationSpec(null, color, Math.max(1, flash.getDuration())),
          color, false);
    }
    final String url = flash.getUrl();
    if (url == null) {
      return;
    }
    // The extension test ignores case, so a URL ending in .MP3 plays as a track; any other URL is
    // shown as an image.
    final String lower = url.toLowerCase();
    if (lower.endsWith(".mp3") || lower.endsWith(".wav")) {
      // The flash's due time is given on the same clock as showStart. A null player is not kept in
      // the list.
      final MediaPlayer player = LightShowUtils.playTrack(requireContext(), url, flash.getVolume(),
          showStart + flash.getStartTime());
      if (player != null) {
        mPlayers.add(player);
      }
    } else {
      mImage.setVisibility(View.VISIBLE);
      LightShowUtils.showImage(mImage, url, null, true);
    }
  }

  private void stop() {
    // The null token removes every pending flash and the stop callback as well.
    mHandler.removeCallbacksAndMessages(null);
    for (MediaPlayer player : mPlayers) {
      player.release();
    }
    mPlayers.clear();
    // mShow stays set after this, so even though a new tone may now replace the screen, this
    // fragment will not play again.
    mRunning = false;
    if (mBackground != null) {
      // Started on the same view's background colour, this cancels the last flash's animation,
      // which BackgroundColorAnimator set to auto-cancel.
      final int color = ContextCompat.getColor(requireContext(), R.color.cue_background_color);
      ObjectAnimator.ofArgb(mBackground, "backgroundColor", color, color).setDuration(0).start();
      mImage.setVisibility(View.GONE);
      mInstructions.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDestroyView() {
    // The show stops before the views go, so no pending flash outlives them; nulling mBackground
    // afterwards makes playFlash return early.
    stop();
    mBackground = null;
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    // This release covers players still held when the fragment is destroyed. After stop the list
    // is empty, so no player is released twice.
    for (MediaPlayer player : mPlayers) {
      player.release();
    }
    mPlayers.clear();
    super.onDestroy();
  }
}
