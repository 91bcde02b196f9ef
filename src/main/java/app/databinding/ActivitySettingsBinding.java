/*
 * Exposes a ProfileHeaderView and a settings FragmentContainerView from the settings layout and
 * inflates that layout into a binding. inflate passes the default binding component to
 * inflateWithComponent, which inflates R.layout.activity_settings through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.android.app.ui.view.widget.ProfileHeaderView headerView
        , androidx.fragment.app.FragmentContainerView settingsContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.settingsContainer = settingsContainer;
    }
    @NonNull
    public final com.android.app.ui.view.widget.ProfileHeaderView headerView;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView settingsContainer;
    public static ActivitySettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingsBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater
        , @Nullable java.lang.Object component) {
        // No parent is given and attachToRoot is false, so the inflated root gets no parent and no
        // layout parameters from one.
        return androidx.databinding.ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, com.volleyballworld.android.app.R.layout.activity_settings, null, false, component);
    }

}
