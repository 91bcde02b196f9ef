/*
 * Holds the views and bindable variables of the promo stack layout: the stacked promo view, its
 * header container, the men and women buttons and the scroll host, plus a ModuleItem model and an
 * ActionHandler. Subclasses fill the view fields once in the constructor. They write the two
 * protected variables in their setters before requesting a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.app.ui.view.widget.NestedScrollableHost;
import com.android.app.ui.view.widget.PromoStackedView;

import app.adapter.model.ModuleItem;
import app.core.ActionHandler;

public abstract class PromoStackBaseBinding extends ViewDataBinding {
    @Bindable
    protected ActionHandler handler;
    @NonNull
    public final LinearLayout headContainer;
    @NonNull
    public final Button menButton;
    @NonNull
    public final PromoStackedView promoStack;
    @NonNull
    public final NestedScrollableHost scrollHost;
    @NonNull
    public final Button womenButton;
    @Bindable
    protected ModuleItem viewModel;

    /**
     * Parameter order differs from field order, and subclasses must pass their mapped slots in
     * exactly this order.
     */
    protected PromoStackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, PromoStackedView promoStack, LinearLayout headContainer, Button menButton, NestedScrollableHost scrollHost, Button womenButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promoStack = promoStack;
        this.headContainer = headContainer;
        this.menButton = menButton;
        this.scrollHost = scrollHost;
        this.womenButton = womenButton;
    }
}
