/*
 * Abstract binding for a promo module layout holding seven views, among them a stacked promo view,
 * two images, title and subtitle texts and a nested scrollable host. A concrete subclass fills
 * them from its slot mapping and binds the two bindable fields, the module data and the action
 * handler, when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.ModuleItem;
import app.core.ActionHandler;

import com.android.app.ui.view.widget.NestedScrollableHost;
import com.android.app.ui.view.widget.PromoStackedView;

public abstract class PromoBinding extends ViewDataBinding {

    protected PromoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , PromoStackedView promoStack
        , ImageView image1
        , ImageView image2
        , TextView titleText
        , TextView subtitleText
        , NestedScrollableHost scrollHost
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.promoStack = promoStack;
        this.image1 = image1;
        this.image2 = image2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollHost = scrollHost;
    }

    /**
     * Bindable, so the subclass setters can announce changes to the handler or the module with
     * notifyPropertyChanged.
     */
    @Bindable
    protected ActionHandler mViewState;
    @Bindable
    protected ModuleItem mPromoData;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PromoStackedView promoStack;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final NestedScrollableHost scrollHost;

}
