/*
 * Base binding for the stacked promo layout. It holds five views, including the root, handed in
 * once by the constructor, plus a bindable action handler and module item. PromoStackedBindingImpl
 * sets both variables and passes them together to the promo view's binding adapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class PromoStackedBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.android.app.ui.view.widget.PromoStackedView promoStackedView;
    @NonNull
    public final View hpRect1;
    @NonNull
    public final View hpRect2;
    @NonNull
    public final com.android.app.ui.view.widget.NestedScrollableHost nestedScrollableHost;

    // variables
    @Bindable
    protected app.core.ActionHandler viewModel;

    @Bindable
    protected app.adapter.model.ModuleItem item;

    /**
     * Only stores the views; the superclass call takes the binding component, root and local field
     * count.
     */
    protected PromoStackedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.android.app.ui.view.widget.PromoStackedView promoStackedView
        , View hpRect1
        , View hpRect2
        , com.android.app.ui.view.widget.NestedScrollableHost nestedScrollableHost
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.promoStackedView = promoStackedView;
        this.hpRect1 = hpRect1;
        this.hpRect2 = hpRect2;
        this.nestedScrollableHost = nestedScrollableHost;
    }

}
