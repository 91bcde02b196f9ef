/*
 * Shows the first onboarding page: an invitation text with tappable, non-underlined links and a
 * submit button. The button's click is reported to the InvitationListener found in onAttach and
 * cleared in onDetach.
 */
package com.selrodor.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selrodor.live.LayoutIds;
import com.selrodor.live.ViewIds;
import com.selrodor.live.utils.SupportFragmentUtils;

import app.util2.LinkUtils;

@Keep
public class CUEInvitationFragment extends Fragment {

    private InvitationListener mListener;

    @Keep
    public static CUEInvitationFragment newInstance() {
        return new CUEInvitationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The click handler calls this without a null check, so the lookup must yield an
        // implementation.
        mListener = SupportFragmentUtils.getListener(this, InvitationListener.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.cue_fragment_onboarding_invitation, container, false);
        return content;
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView description = (TextView) view.findViewById(ViewIds.cue_onboarding_invitation_description);
        // LinkMovementMethod makes the link spans in the text respond to taps; the underline is
        // then removed from them.
        description.setMovementMethod(LinkMovementMethod.getInstance());
        LinkUtils.disableLinkUnderline(description);
        View button = view.findViewById(ViewIds.cue_onboarding_invitation_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onInvitationSubmitClick();
            }
        });
    }

    /**
     * Implemented by CUEOnboardingFragment, which moves its pager to page 1 on submit.
     */
    interface InvitationListener {

        void onInvitationSubmitClick();

    }


}
