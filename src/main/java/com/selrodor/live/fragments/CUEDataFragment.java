package com.selrodor.live.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selrodor.live.DrawableIds;
import com.selrodor.live.ViewIds;
import com.selrodor.live.model.CUEData;
import com.selrodor.live.StringIds;
import com.selrodor.live.utils.LiveDataUtils;
import com.selrodor.live.utils.SupportFragmentUtils;
import com.selrodor.live.viewmodel.CUEDataViewModel;
import com.google.android.material.snackbar.Snackbar;

/**
 * Base for fragments fed by the activity-scoped CUEDataViewModel. The activity stays locked to
 * portrait while the fragment is attached.
 */
public abstract class CUEDataFragment extends Fragment implements CUEDataHost {

  public static final String ARG_CUE_ENABLE_NAVIGATION_MENU = "arg:enable_navigation_menu";

  private static final String TAG = "CUEDataFragment";
  private static final boolean DEBUG = false;

  /** This CUEData observer used to respond on CUE data updates. */
  @NonNull
  private final Observer<CUEData> mCueDataObserver = new Observer<CUEData>() {
    @Override
    public void onChanged(@Nullable CUEData data) {
      // A null value is treated as an error and leaves the ready flag unchanged.
      if (data != null) {
        onCUEDataUpdate(data);
        // The flag is set after the update, so isDataReady() is still false during the first
        // onCUEDataUpdate.
        mIsReady = true;
      } else {
        displayGenericErrorMessage();
      }
    }
  };

  private int mRequestedOrientation;

  private Activity mActivity;

  /**
   * Activity-scoped CUEDataViewModel providing CUEData.
   */
  private CUEDataViewModel mCueDataViewModel;

  private boolean mIsReady = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host context must be an Activity; any other context fails this cast.
    mActivity = (Activity) context;

    // Save the requested orientation and lock the activity to portrait until detach.
    mRequestedOrientation = mActivity.getRequestedOrientation();
    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Obtain the activity's CUEDataViewModel
    mCueDataViewModel = ViewModelProviders.of(requireActivity()).get(CUEDataViewModel.class);

    // Bound to the view lifecycle owner, so updates follow the view rather than the fragment.
    LiveDataUtils.reObserve(mCueDataViewModel.getCueData(), getViewLifecycleOwner(), mCueDataObserver);
  }

  @Override
  @CallSuper
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initToolbar(view);
  }

  @Override
  public void onResume() {
    super.onResume();

    final ActionBar actionBar = SupportFragmentUtils.getActionBar(this);
    if (actionBar != null) {
      actionBar.setTitle(getTitle());
    }
  }

  @Override
  public void onDetach() {

    // Restore app's originally requested orientation after we are done here
    if (!mActivity.isFinishing()) {
      mActivity.setRequestedOrientation(mRequestedOrientation);
    }

    // Dropped so the fragment does not keep the activity after detach.
    mActivity = null;
    super.onDetach();
  }

  protected void initToolbar(@NonNull View view) {
    final Toolbar toolbar = view.findViewById(ViewIds.toolbar);

    // Only an AppCompatActivity gets the toolbar as its action bar. If the layout has no toolbar,
    // null is passed.
    if (mActivity instanceof AppCompatActivity) {
      final AppCompatActivity activity = (AppCompatActivity) mActivity;
      activity.setSupportActionBar(toolbar);
    }

    if (hasNavigationMenu()) {
      final ActionBar actionBar = SupportFragmentUtils.getActionBar(this);
      if (actionBar != null) {
        prepareActionBar(actionBar);
      }
    } else if (toolbar != null) {
      toolbar.setVisibility(View.GONE);
    }
  }

  @CallSuper
  protected void prepareActionBar(@NonNull ActionBar actionBar) {
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setHomeAsUpIndicator(DrawableIds.cue_menu);
  }


  protected void setActionBarMode(boolean isLight) {
    final ActionBar actionBar = SupportFragmentUtils.getActionBar(this);
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(isLight ? DrawableIds.cue_menu : DrawableIds.cue_menu_dark);
    }
  }

  protected boolean hasNavigationMenu() {
    // The flag is looked up in the arguments, then in the parents' and the activity's extras. A
    // missing key means no navigation menu.
    final Bundle bundle = SupportFragmentUtils.findExtraInBundle(this, ARG_CUE_ENABLE_NAVIGATION_MENU);
    return bundle != null && bundle.getBoolean(ARG_CUE_ENABLE_NAVIGATION_MENU, false);
  }

  @StringRes
  protected int getTitle() {
    return StringIds.cue_app_name;
  }

  @Override
  public boolean onBackPressed() {
    // By default the back press is not consumed, so the host handles it.
    return false;
  }

  /**
   * Shows a short Snackbar with the generic error message.
   */
  @MainThread
  protected void displayGenericErrorMessage() {
    displayErrorMessage(getString(StringIds.cue_generic_error_message));
  }

  /**
   * Shows a short Snackbar with the given message if the fragment has a view.
   * @param message A non-null string to display error message.
   */
  @MainThread
  protected void displayErrorMessage(@NonNull String message) {
    final View view = getView();
    // With no view there is nowhere to anchor the Snackbar, so the message is dropped.
    if (view == null) {
      return;
    }
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
  }

  /**
   * Called when new CUEData is received.
   * Override this method to respond on events triggered by the CUEDataViewModel.
   *
   * @param data New CUEData received.
   */
  protected void onCUEDataUpdate(@NonNull CUEData data) {}

  protected CUEDataViewModel getCueDataViewModel() {
    return mCueDataViewModel;
  }

  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  public boolean isDataReady() {
    return mIsReady;
  }
}
