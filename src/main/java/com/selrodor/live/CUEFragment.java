package com.selrodor.live;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.selrodor.live.broadcast.CUEBroadcastLifecycle;
import com.selrodor.live.fragments.CUEDemoListFragment;
import com.selrodor.live.fragments.CUELightShowFragment;
import com.selrodor.live.fragments.CUEOnboardingFragment;
import com.selrodor.live.model.CUETone;
import com.selrodor.live.utils.LiveDataUtils;
import com.selrodor.live.viewmodel.CUEDataViewModel;
import com.selrodor.live.viewmodel.CUEToneViewModel;
import com.selrodor.live.viewmodel.CUEViewModelFactory;

import app.resources.PermissionGate;

/**
 * The fragment of CUEActivity. It owns the CUEController, asks for the permissions its screens
 * need, and shows one screen at a time: the onboarding until the permissions are settled, then
 * the live screen, the screen chosen in the drawer, or the screen of each heard tone's service.
 * Listening follows the screen shown: each screen listens again as it resumes, after a camera
 * screen stopped listening when it paused.
 * With BLE notifications on, it also receives the BLE triggers while it is started.
 */
@Keep
public class CUEFragment extends Fragment implements CUEPermissionController, CUEControllerHolder {

  private static final String CONTENT_TAG = "cue-content";
  private static final int PERMISSIONS_REQUEST_CODE = 17;

  private CUEController mController;
  private CUEFragmentManager mFragmentManager;

  private final Observer<CUETone> mToneObserver = tone -> {
    if (tone != null) {
      onTone(tone);
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mController = new CUEController(requireContext(), requireActivity(), this, this, null);
    mFragmentManager = new CUEFragmentManager(getChildFragmentManager(), CONTENT_TAG);
    getChildFragmentManager().registerFragmentLifecycleCallbacks(
        new FragmentManager.FragmentLifecycleCallbacks() {
          @Override
          public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            mController.startListening();
          }
        }, false);
    if (getResources().getBoolean(CUEBools.cue_ble_notifications)) {
      getLifecycle().addObserver(new CUEBroadcastLifecycle(requireContext()));
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.cue_fragment_main, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (savedInstanceState == null) {
      switchFragment(PermissionGate.create(requireContext()).needsPermissionRequest()
          ? CUEOnboardingFragment.newInstance() : CUELightShowFragment.newInstance());
    }
    CUEDataViewModel dataViewModel = ViewModelProviders.of(requireActivity()).get(CUEDataViewModel.class);
    LiveDataUtils.reObserve(
        new ViewModelProvider(requireActivity(), new CUEViewModelFactory(dataViewModel))
            .get(CUEToneViewModel.class)
            .getTrigger(), getViewLifecycleOwner(), mToneObserver);
  }

  /**
   * Shows the fragment in place of the current screen. Any screen but the demo list listens with
   * the client's key again.
   */
  public void switchFragment(@NonNull Fragment fragment) {
    if (!(fragment instanceof CUEDemoListFragment)) {
      mController.setMode(CUEController.MODE_DEFAULT);
    }
    getChildFragmentManager()
        .beginTransaction()
        .replace(ViewIds.cue_fragment_container, fragment, CONTENT_TAG)
        .commitAllowingStateLoss();
  }

  /**
   * A demo tone heard on the demo list plays in its flow; any other tone shows its service's
   * screen. Nothing replaces the onboarding.
   */
  private void onTone(@NonNull CUETone tone) {
    if (tone.getType() == CUETone.TYPE_NONE) {
      return;
    }
    Fragment current = getChildFragmentManager().findFragmentByTag(CONTENT_TAG);
    if (current instanceof CUEOnboardingFragment) {
      return;
    }
    if (tone.isDemo() && current instanceof CUEDemoListFragment) {
      ((CUEDemoListFragment) current).triggerTone(tone);
      return;
    }
    mFragmentManager.triggerTone(ViewIds.cue_fragment_container, tone);
  }

  @Override
  public void requestPermissions(@NonNull String[] permissions) {
    requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != PERMISSIONS_REQUEST_CODE || grantResults.length == 0) {
      return;
    }
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return;
      }
    }
    mController.startListening();
  }

  @Override
  public void onPermissionsAccepted() {
    switchFragment(CUELightShowFragment.newInstance());
    mController.startListening();
  }

  @Override
  public void setMode(int mode) {
    mController.setMode(mode);
  }

  @Override
  public void startToneListening() {
    mController.startListening();
  }

  @Override
  public void stopToneListening() {
    mController.stopListening();
  }
}
