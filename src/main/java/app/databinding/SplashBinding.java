/*
 * Holds the root layout and splash view of the splash screen. It inflates them from the
 * activity_splash layout through the data binding library and casts the result to this type.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract public class SplashBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.android.app.ui.view.splash.SplashView splashView;

    protected SplashBinding(Object bindingComponent,
                            android.view.View root,
                            int localFieldCount,
                            androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.android.app.ui.view.splash.SplashView splashView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.splashView = splashView;

    }
    @NonNull
    public static app.databinding.SplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static app.databinding.SplashBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach getRoot()
        // itself, and the root's layout parameters from the XML are not applied.
        return (app.databinding.SplashBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.volleyballworld.android.app.R.layout.activity_splash, null, false, component);
    }

}
