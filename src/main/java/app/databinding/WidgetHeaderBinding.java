/*
 * Holds the ten views of the widget_header_view layout as public final fields that callers use
 * directly, and offers static inflate methods that return a binding for that layout. The
 * three-argument inflate passes DataBindingUtil's default component to the four-argument one,
 * which gives the layout id to ViewDataBinding.inflateInternal. The class is abstract, so the
 * returned instance comes from inflateInternal; the constructor only stores the view references
 * after calling the base constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.volleyballworld.android.app.R;

public abstract class WidgetHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View separatorView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final AppCompatImageView profile;
    @NonNull
    public final TextView secondAction;
    @NonNull
    public final AppCompatImageView share;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final ImageView toolbarBackground;
    @NonNull
    public final View backgroundView;

    /**
     * Views are stored exactly as passed; _localFieldCount tells the base how many observed fields
     * the concrete binding uses.
     */
    protected WidgetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  View separatorView, AppCompatImageView back, AppCompatImageView logo,
                                  AppCompatImageView profile, TextView secondAction,
                                  AppCompatImageView share, View dividerView, TextView titleTextView,
                                  ImageView toolbarBackground, View backgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separatorView = separatorView;
        this.back = back;
        this.logo = logo;
        this.profile = profile;
        this.secondAction = secondAction;
        this.share = share;
        this.dividerView = dividerView;
        this.titleTextView = titleTextView;
        this.toolbarBackground = toolbarBackground;
        this.backgroundView = backgroundView;
    }

    @NonNull
    public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // Uses the default component, so any component set through
        // DataBindingUtil.setDefaultComponent applies to this header.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot,
                                              @Nullable Object dataBindingComponent) {
        // As with LayoutInflater, attachToRoot true adds the inflated view to root, and a null
        // root gives a view with no parent.
        return ViewDataBinding.<WidgetHeaderBinding>inflateInternal(inflater, R.layout.widget_header_view, root, attachToRoot, dataBindingComponent);
    }
}
