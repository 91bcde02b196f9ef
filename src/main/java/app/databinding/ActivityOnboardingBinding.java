/*
 * Declares the onboarding layout's data binding: three views set once by the constructor and a
 * bindable onboarding view model. Its static inflate methods create the concrete binding through
 * the data binding library.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.volleyballworld.android.app.R;

/**
 * Binding for activity_onboarding, with an indicator, a pager and a title. No setter for mOnboardingState
 * is declared here.
 */
public abstract class ActivityOnboardingBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.zhpan.indicator.IndicatorView indicator;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 onboardingPager;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView skip;

    // variables
    @Bindable
    protected app.onboarding.OnboardingViewModel mOnboardingState;

    protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zhpan.indicator.IndicatorView indicator
        , androidx.viewpager2.widget.ViewPager2 onboardingPager
        , androidx.appcompat.widget.AppCompatTextView skip
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.onboardingPager = onboardingPager;
        this.skip = skip;
    }


    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the overload below with the default binding component from DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, then casts the result, so the layout's
        // generated binding must be an ActivityOnboardingBinding.
        return ((ActivityOnboardingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding, null, false, component));
    }
}
