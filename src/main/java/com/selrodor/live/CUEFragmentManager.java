package com.selrodor.live;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selrodor.live.fragments.CUEBaseFragment;
import com.selrodor.live.fragments.CUELightShowFragment;
import com.selrodor.live.fragments.CUESelfieCamFragment;
import com.selrodor.live.fragments.CUETriviaInstructionsFragment;
import com.selrodor.live.fragments.CUEUpnFragment;
import com.selrodor.live.model.CUETone;
import com.selrodor.live.utils.SupportFragmentUtils;

/**
 * Shows the screen of a tone's service in a container of the fragment manager, under one tag.
 */
public class CUEFragmentManager {

  @NonNull private final FragmentManager mFragmentManager;
  @NonNull private final String mTag;

  public CUEFragmentManager(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
    mFragmentManager = fragmentManager;
    mTag = tag;
  }

  /**
   * The screen of the tone's service: a UPN card, a light show, a selfie cam or a trivia game;
   * null for a tone that starts none.
   */
  @Nullable
  private static Fragment createFragment(@NonNull CUETone tone) {
    switch (tone.getType()) {
      case CUETone.TYPE_UPN:
        return CUEUpnFragment.newInstance(tone);
      case CUETone.TYPE_LIGHT_SHOW:
        return CUELightShowFragment.newInstance(tone);
      case CUETone.TYPE_SELFIE_CAM:
        return CUESelfieCamFragment.newInstance(tone);
      case CUETone.TYPE_TRIVIA:
        return CUETriviaInstructionsFragment.newInstance(tone);
      default:
        return null;
    }
  }

  /**
   * The screen of a demo tone, which the demo list shows in its own flow.
   */
  public Fragment triggerDemoTone(@NonNull CUETone tone) {
    return createFragment(tone);
  }

  /**
   * Replaces the screen under the tag with the one of the tone, unless that screen is running its
   * show or the tone starts none. The tone's screen goes on the back stack, which its back and
   * dismiss actions pop.
   *
   * @return true when the screen was replaced.
   */
  public boolean triggerTone(@IdRes int containerViewId, @NonNull CUETone tone) {
    final Fragment current = mFragmentManager.findFragmentByTag(mTag);
    if (current instanceof CUEBaseFragment && ((CUEBaseFragment) current).isRunning()) {
      return false;
    }
    final Fragment fragment = createFragment(tone);
    if (fragment == null) {
      return false;
    }
    SupportFragmentUtils.replaceFragment(mFragmentManager, containerViewId, fragment, mTag, true);
    return true;
  }
}
