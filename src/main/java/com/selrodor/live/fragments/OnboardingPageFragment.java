/*
 * Shows one onboarding page for a permission group and picks its animation or image, colors and
 * texts from the group's first permission. The arguments carry the permissions, a required flag,
 * the page position and the page count. The submit button, and the skip button when the page is
 * not required, report the permissions and position to an OnboardingListener. That listener is
 * taken from the host on attach and cleared on detach.
 */
package com.selrodor.live.fragments;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.selrodor.live.ColorIds;
import com.selrodor.live.DrawableIds;
import com.selrodor.live.ViewIds;
import com.selrodor.live.LayoutIds;
import com.selrodor.live.RawIds;
import com.selrodor.live.StringIds;
import com.selrodor.live.utils.SupportFragmentUtils;

import java.util.Arrays;

import app.resources.PermissionGate;

public class OnboardingPageFragment extends Fragment {

  /**
   * Implemented by the host; both calls receive the page's full permission array and its
   * zero-based position.
   */
  interface OnboardingListener {
    void onPageSubmitClick (@NonNull String[] permissions, @IntRange(from = 0) int position);
    void onPageSkipClick (@NonNull String[] permissions, @IntRange(from = 0) int position);
  }

  private OnboardingListener listener;

  /**
   * The required flag is stored from group.granted as it stands; position and total must lie in
   * the annotated ranges.
   */
  static OnboardingPageFragment newInstance(@NonNull PermissionGate.PermissionGroup group, @IntRange(from = 0, to = 3) int position, @IntRange(from = 2, to = 4) int total) {

    final Bundle args = new Bundle(8);
    args.putBoolean("arg:required", group.granted);
    args.putStringArray("arg:perm", group.permissions);
    args.putInt("arg:position", position);
    args.putInt("arg:pages", total);

    final OnboardingPageFragment fragment = new OnboardingPageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.cue_fragment_onboarding_page, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final Bundle args = getArguments();

    // The fragment must be created through newInstance; a missing permission array fails at once.
    final String[] permissions = args.getStringArray("arg:perm");
    if (permissions == null) {
      throw new IllegalArgumentException("arg:perm shouldn't be null");
    }

    // A missing flag counts as required, which leaves the skip button unwired.
    final boolean required = args.getBoolean("arg:required", true);

    final LottieAnimationView image = view.findViewById(ViewIds.cue_onboarding_image);
    final TextView title = view.findViewById(ViewIds.cue_onboarding_title);
    final TextView description = view.findViewById(ViewIds.cue_onboarding_description);
    final Button submit = view.findViewById(ViewIds.cue_onboarding_submit);

    // Only the first permission picks the page. For example, a group starting with CAMERA gets the
    // camera animation, colors and texts, and a first entry with no matching case throws.
    switch (permissions[0]) {
      case "event":
        image.setAnimation(RawIds.cue_onboard_event);
        image.setBackgroundResource(ColorIds.cue_onboarding_image_background_event);
        title.setText(StringIds.cue_onboarding_title_event);
        description.setText(StringIds.cue_onboarding_description_event);
        submit.setText(StringIds.cue_onboarding_submit_event);
        break;
      case Manifest.permission.CAMERA:
        image.setAnimation(RawIds.cue_onboard_camera);
        image.setBackgroundResource(ColorIds.cue_onboarding_image_background_camera);
        title.setText(StringIds.cue_onboarding_title_camera);
        description.setText(StringIds.cue_onboarding_description_camera);
        submit.setText(StringIds.cue_onboarding_submit_camera);
        break;
      case Manifest.permission.ACCESS_FINE_LOCATION:
        // Fine location uses the notification resources and a static drawable instead of an
        // animation.
        image.setImageResource(DrawableIds.cue_onboarding_notification);
        image.setBackgroundResource(ColorIds.cue_onboarding_image_background_notification);
        title.setText(StringIds.cue_onboarding_title_notifications);
        description.setText(StringIds.cue_onboarding_description_notifications);
        submit.setText(StringIds.cue_onboarding_submit_notifications);
        break;
      case Manifest.permission.RECORD_AUDIO:
        image.setAnimation(RawIds.cue_onboard_mic);
        image.setBackgroundResource(ColorIds.cue_onboarding_image_background_mic);
        title.setText(StringIds.cue_onboarding_title_mic);
        description.setText(StringIds.cue_onboarding_description_mic);
        submit.setText(StringIds.cue_onboarding_submit_mic);
        break;
      case Manifest.permission.WRITE_EXTERNAL_STORAGE:
        // Storage uses the camera onboarding page
        image.setAnimation(RawIds.cue_onboard_camera);
        image.setBackgroundResource(ColorIds.cue_onboarding_image_background_camera);
        title.setText(StringIds.cue_onboarding_title_camera);
        description.setText(StringIds.cue_onboarding_description_camera);
        submit.setText(StringIds.cue_onboarding_submit_camera);
        break;
      default:
        throw new IllegalArgumentException("Fail to find resources for permissions " + Arrays.toString(permissions));
    }

    // Read once here and captured by the click listeners, so every click reports the position
    // given at creation.
    final int position = args.getInt("arg:position");
    submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onPageSubmitClick(permissions, position);
      }
    });

    final View skip = view.findViewById(ViewIds.cue_onboarding_skip);

    // Skip is shown and wired only for pages that are not required; otherwise it keeps whatever
    // visibility the layout gives it.
    if (!required) {
      skip.setVisibility(View.VISIBLE);
      skip.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onPageSkipClick(permissions, position);
        }
      });
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fetched from the host when attached, and cleared in onDetach so the fragment keeps no
    // reference to a detached host.
    listener = SupportFragmentUtils.getListener(this, OnboardingListener.class);
  }

  @Override
  public void onDetach() {
    listener = null;
    super.onDetach();
  }
}
