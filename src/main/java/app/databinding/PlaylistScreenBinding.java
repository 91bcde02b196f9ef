/*
 * Declares the nine views of a carousel module screen, including the carousel, its bar indicator
 * and a nested scroll host, plus two bindable variables. It only stores what subclasses pass to
 * its constructor. It offers no setters, getters or inflate helpers, so reading or assigning
 * mViewModel and mBanner is left to subclasses.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * Base for a carousel module with a title icon, an image, a bar indicator and text views. It is
 * bound to an ActionHandler and a ModuleItem.
 */
abstract public class PlaylistScreenBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.core.ActionHandler mViewModel;
    @Bindable
    protected app.adapter.model.ModuleItem mBanner;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.android.app.ui.view.widget.CarouselView carousel;
    @NonNull
    public final android.widget.ImageView titleIcon;
    @NonNull
    public final android.widget.ImageView imageView5;
    @NonNull
    public final com.android.app.ui.utils.BarIndicatorView indicator;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.android.app.ui.view.widget.NestedScrollableHost scrollHost;
    @NonNull
    public final android.widget.TextView ctaText;

    /**
     * The views must be passed in this order: root layout, carousel, title icon, imageView5,
     * indicator, title, subtitle, scroll host and ctaText. Each is assigned to the field of the
     * same position.
     */
    protected PlaylistScreenBinding(Object bindingComponent,
                                    android.view.View root,
                                    int localFieldCount,
                                    androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.android.app.ui.view.widget.CarouselView carousel
            , android.widget.ImageView titleIcon
            , android.widget.ImageView imageView5
            , com.android.app.ui.utils.BarIndicatorView indicator
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , com.android.app.ui.view.widget.NestedScrollableHost scrollHost
            , android.widget.TextView ctaText
    ) {
        // localFieldCount is forwarded unchanged, so the subclass decides how many observable
        // slots exist.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.carousel = carousel;
        this.titleIcon = titleIcon;
        this.imageView5 = imageView5;
        this.indicator = indicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollHost = scrollHost;
        this.ctaText = ctaText;

    }
}
