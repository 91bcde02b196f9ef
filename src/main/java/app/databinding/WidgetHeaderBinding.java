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

/**
 * Base binding for the header widget layout; subclasses bind the views held here.
 */
public abstract class WidgetHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View separatorView;
    @NonNull
    public final AppCompatImageView leadingIcon;
    @NonNull
    public final AppCompatImageView trailingIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final View backgroundView;

    /**
     * Each view is passed in already cast by the subclass; all fields are final and must not be
     * null.
     */
    protected WidgetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  View separatorView, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon,
                                  AppCompatImageView closeIcon, TextView titleText,
                                  AppCompatImageView actionIcon, View dividerView, TextView subtitleText,
                                  ImageView avatarImage, View backgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separatorView = separatorView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.backgroundView = backgroundView;
    }

    /**
     * Uses the default binding component set through DataBindingUtil.
     */
    @NonNull
    public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.widget_header_view and returns its binding; when attachToRoot is true the
     * view is added to root.
     */
    @NonNull
    @Deprecated
    public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot,
                                              @Nullable Object dataBindingComponent) {
        return ViewDataBinding.<WidgetHeaderBinding>inflateInternal(inflater, R.layout.widget_header_view, root, attachToRoot, dataBindingComponent);
    }
}
