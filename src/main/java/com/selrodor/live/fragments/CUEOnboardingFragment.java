/*
 * Runs onboarding in a pager whose page 0 is the invitation and whose later pages each cover one
 * permission group still missing. When the view is created, it works out which permissions are
 * missing; if the terms were accepted and none is missing, or no groups result, it reports
 * acceptance at once and builds no pages. Skip and submit callbacks from the pages either move
 * forward two pager slots past the given index or, after the last group, report acceptance to the
 * CUEPermissionController found in onAttach. A permission request uses the page index as its
 * request code, so the result knows where to continue.
 */
package com.selrodor.live.fragments;

import android.content.Context;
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
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrodor.live.CUEPermissionController;
import com.selrodor.live.LayoutIds;
import com.selrodor.live.ViewIds;
import com.selrodor.live.utils.SupportFragmentUtils;

import app.resources.PermissionGate;

@Keep
public class CUEOnboardingFragment extends Fragment implements OnboardingPageFragment.OnboardingListener, CUEInvitationFragment.InvitationListener {

    private PermissionGate mSettings;

    private CUEPermissionController mListener;

    private ViewPager mViewPager;
    private PagerAdapter mPageAdapter;

    @Keep
    public static CUEOnboardingFragment newInstance() {
        return new CUEOnboardingFragment();
    }

    /**
     * getItem hands pager page p the index p - 1, so page index + 2 is the next group's page.
     * Example with 3 groups (count 4): index 1 moves to page 3; index 2 gives 3 == 3 and reports
     * acceptance.
     */
    private void showNext(int position) {
        if (position + 1 == mPageAdapter.getCount() - 1) {
            mListener.onPermissionsAccepted();
        } else {
            mViewPager.setCurrentItem(position + 2, true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = SupportFragmentUtils.getListener(this, CUEPermissionController.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.cue_fragment_onboarding, container, false);
        return content;
    }

    @Override
    public void onInvitationSubmitClick() {
        // Page 1 is the first permission-group page.
        mViewPager.setCurrentItem(1, true);
    }

    @Override
    public void onPageSkipClick(@NonNull String[] groupPermissions, int position) {
        // Records the group as skipped before moving on, so the gate can take it into account.
        mSettings.setSkippedPermissions(groupPermissions);
        showNext(position);
    }

    @Override
    public void onPageSubmitClick(@NonNull String[] groupPermissions, int position) {
        // If any permission in the group is exempt, the page advances without a system request.
        for(String groupPermission : groupPermissions) {
            if(PermissionGate.exemptKeys.contains(groupPermission)) {
                showNext(position);
                return;
            }
        }
        // The page index doubles as the request code and comes back as the position of
        // onRequestPermissionsResult.
        requestPermissions(groupPermissions, position);
    }

    @Override
    public void onRequestPermissionsResult(int position, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty results arrive when the request is interrupted; the page then stays where it is.
        if(grantResults.length == 0) {
            return;
        }
        // Only the first result decides, so the group counts as granted when its first permission
        // is.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showNext(position);
        } else {
            // permission is denied, so if shouldShowRequestPermissionRationale return true, it means
            // permission hasn't been allowed yet, but if shouldShowRequestPermissionRationale
            // return false this means 'never ask again' was clicked.
            for(String permission : permissions) {
                if(!shouldShowRequestPermissionRationale(permission)) {
                    break;
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = (ViewPager) view.findViewById(ViewIds.cue_onboarding_pager);
        mSettings = PermissionGate.create(requireContext());

        // missingPermissions is treated as null when nothing is missing, which feeds both the skip
        // test and grouping.
        final String[] permissions = mSettings.getMissingPermissions(requireContext());
        final String[] missingPermissions = SupportFragmentUtils.checkPermissions(requireContext(), permissions);
        final boolean hasMissingPermissions = missingPermissions != null;
        // Skipping requires both accepted terms and nothing missing; terms alone are not enough.
        final boolean skipByTerm = mSettings.hasAcceptedTerms() && !hasMissingPermissions;

        PermissionGate.PermissionGroup[] groups = mSettings.groupPermissions(missingPermissions);
        // Also reports acceptance when the missing permissions form no group, leaving the pager
        // without an adapter.
        if(skipByTerm || groups.length == 0) {
            mListener.onPermissionsAccepted();
        } else {
            mPageAdapter = new OnboardingPagerAdapter(getChildFragmentManager(), groups);
            mViewPager.setAdapter(mPageAdapter);
        }
    }

    private class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

        @Nullable
        private final PermissionGate.PermissionGroup[] pages;

        OnboardingPagerAdapter(@NonNull FragmentManager fm, @Nullable PermissionGate.PermissionGroup[] permissionGroups) {
            super(fm);
            this.pages = permissionGroups;
        }

        @Override
        public int getCount() {
            // One invitation page plus one per group, for example 2 groups give 3; a null array
            // still yields the invitation page alone.
            return pages != null ? 1 + pages.length : 1;
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0) {
                return CUEInvitationFragment.newInstance();
            } else {
                PermissionGate.PermissionGroup gs = pages[position - 1];
                // Each page gets its group, its group index and the total page count.
                return OnboardingPageFragment.newInstance(gs, position - 1, pages.length + 1);
            }
        }
    }


}
