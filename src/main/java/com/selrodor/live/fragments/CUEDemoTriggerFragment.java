/*
 * Runs one demo page: it asks the activity-scoped DemoViewModel to load the demo whose type came
 * in the arguments, plays a Lottie loading animation, and enables the submit button once a trigger
 * string has arrived and the animation has ended. A tap notifies the parent listener, saves the
 * current volume, queues the trigger in CUEEngine and disables the button for 1.5 seconds.
 * Transmitting is switched on in onStart and off in onStop, where any saved volume is also put
 * back. The loading composition is capped at frame 120 while waiting; the arrival of a trigger
 * plays frames 120 to 180, whose end switches the texts to the ready state.
 */
package com.selrodor.live.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;


import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.selrodor.engine.CUEEngine;
import com.selrodor.live.LayoutIds;
import com.selrodor.live.RawRes2;
import com.selrodor.live.StringIds;
import com.selrodor.live.ViewIds;
import com.selrodor.live.model.CUEData;
import com.selrodor.live.utils.LiveDataUtils;
import com.selrodor.live.utils.SupportFragmentUtils;
import com.selrodor.live.viewmodel.DemoViewModel;

import app.resources.AudioFocusManager;

@Keep
public class CUEDemoTriggerFragment extends CameraFragment {

    private static final String BUNDLE_ARG_DEMO_TYPE = "cue:demo_type";

    /**
     * Milliseconds the submit button stays disabled after a tap, as used by postDelayed.
     */
    private static final long BUTTON_DISABLED_DELAY = 1500L;

    private LottieAnimationView mIconImage;
    private TextView mDemoTitle;
    private TextView mDemoDescription;
    private View mDemoSubmitButton;

    /**
     * Posted on the main-looper handler so the button is re-enabled on the UI thread.
     */
    private final Runnable mEnableDemoButton = new Runnable() {
        @Override
        public void run() {
            mDemoSubmitButton.setEnabled(true);
        }
    };
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private DemoLoadingListener mListener;

    @Nullable
    private Integer mPreviousVolume = null;

    private String mTriggerUri;
    private DemoViewModel mViewModel;

    @NonNull
    private final Observer<String> mTriggerObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            // A null value clears mTriggerUri but leaves the animation as it is.
            final boolean demoLoaded = s != null;
            mTriggerUri = s;
            if (demoLoaded) {
                mIconImage.cancelAnimation();
                mIconImage.setRepeatCount(0);
                // Plays the closing segment, frames 120 to 180, once; its end fires the animator
                // listener set in onViewCreated, which enables the button.
                mIconImage.setMinAndMaxFrame(120, 180);
                mIconImage.playAnimation();
            }
        }
    };


    @Keep
    static CUEDemoTriggerFragment newInstance(int demoType) {
        CUEDemoTriggerFragment fragment = new CUEDemoTriggerFragment();
        final Bundle arguments = new Bundle(1);
        arguments.putInt(BUNDLE_ARG_DEMO_TYPE, demoType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns early when the fragment is no longer added, since requireContext would throw; the
     * volume is saved before the trigger is queued so onStop can restore it.
     */
    private synchronized void playDemoTrack(@NonNull String code) {
        if (!isAdded()) {
            return;
        }
        Context context = requireContext();
        mPreviousVolume = AudioFocusManager.getVolume(context);
        CUEEngine.getInstance().queueTrigger(code);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the activity, so other fragments of the same activity get
        // the same instance; the observer is bound to the view lifecycle owner.
        mViewModel = ViewModelProviders.of(requireActivity()).get(DemoViewModel.class);
        LiveDataUtils.reObserve(mViewModel.getTriggerUri(), getViewLifecycleOwner(), mTriggerObserver);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = SupportFragmentUtils.getListener(this, DemoLoadingListener.class);
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    protected int getCameraType() {
        return Integer.MIN_VALUE;
    }

    @Override
    protected void onCUEDataUpdate(@NonNull CUEData cueData) {
        // Relies on arguments set by newInstance; an instance created without them gets null from
        // getArguments.
        final int demoType = getArguments().getInt(BUNDLE_ARG_DEMO_TYPE);
        mViewModel.loadDemo(cueData, demoType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.cue_fragment_demo_page, container, false);
        return content;
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        CUEEngine.getInstance().setTransmittingEnabled(true);
    }

    @Override
    public void onStop() {
        // Volume is restored only when a playback happened since the last stop, and is then
        // cleared so the restore runs once.
        if (mPreviousVolume != null) {
            AudioFocusManager.setVolume(requireContext(), mPreviousVolume);
            mPreviousVolume = null;
        }
        CUEEngine.getInstance().setTransmittingEnabled(false);
        super.onStop();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIconImage = (LottieAnimationView) view.findViewById(ViewIds.cue_demo_image);
        // The animation is set before any listener is added so the composition callback below
        // applies to it.
        mIconImage.setAnimation(RawRes2.cue_demo_loading);

        // While no trigger is known, the composition is capped at frame 120 once it loads; the
        // check is repeated inside the callback because a trigger may arrive before the
        // composition finishes loading.
        if (mTriggerUri == null) {
            mIconImage.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    if (mTriggerUri == null) {
                        mIconImage.setMaxFrame(120);
                    }
                }
            });
        }

        // The title and description switch to the ready texts at every animation end, but the
        // button is enabled only if a trigger is present at that moment.
        mIconImage.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDemoSubmitButton.setEnabled(mTriggerUri != null);
                mDemoTitle.setText(StringIds.cue_demo_ready);
                mDemoDescription.setText(StringIds.cue_demo_ready_description);
            }
        });

        mDemoTitle = (TextView) view.findViewById(ViewIds.cue_demo_title);
        mDemoTitle.setText(StringIds.cue_demo_loading);

        mDemoDescription = (TextView) view.findViewById(ViewIds.cue_demo_description);
        mDemoDescription.setText(StringIds.cue_demo_loading_description);

        mDemoSubmitButton = view.findViewById(ViewIds.cue_demo_submit);
        mDemoSubmitButton.setEnabled(false);
        mDemoSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only when a trigger was present at the last animation end,
                // so this normally passes the loaded trigger.
                mListener.onDemoLoadingFinished(mTriggerUri);
                mDemoSubmitButton.setEnabled(false);
                playDemoTrack(mTriggerUri);
                // Re-enables the button 1500 ms later, so rapid repeated taps cannot queue the
                // trigger again.
                mUiHandler.postDelayed(mEnableDemoButton, BUTTON_DISABLED_DELAY);
            }
        });
    }

    /**
     * Implemented by the fragment hosting this page, such as CUEDemoListFragment, and looked up in
     * onAttach.
     */
    interface DemoLoadingListener {

        void onDemoLoadingFinished(@NonNull String triggerUri);

    }
}
