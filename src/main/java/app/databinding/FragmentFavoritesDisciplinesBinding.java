/*
 * Abstract data-binding base for the favorites disciplines fragment layout. It keeps final
 * references to the banner and description texts, a first item text, two RecyclerViews, a switch
 * container, a ConstraintLayout and the toolbar's nested binding. Callers get an instance through
 * inflate, which inflates R.layout.fragment_favorites_disciplines with
 * ViewDataBinding.inflateInternal and returns a concrete subclass that fills these fields through
 * the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.volleyballworld.android.app.R;

public abstract class FragmentFavoritesDisciplinesBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView firstitem;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView selectableItems;

    @NonNull
    public final RecyclerView selectionScroller;

    @NonNull
    public final LinearLayout switchContainer;

    @NonNull
    public final AppCompatTextView textbanner;

    @NonNull
    public final AppCompatTextView textdescription;

    /**
     * Nested binding for the toolbar view, so the toolbar's own views are reached through this
     * object rather than as direct fields here.
     */
    @NonNull
    public final PagerControlsBinding toolbar;

    protected FragmentFavoritesDisciplinesBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final AppCompatTextView firstitem,
        final ConstraintLayout container, final RecyclerView selectableItems,
        final RecyclerView selectionScroller, final LinearLayout switchContainer,
        final AppCompatTextView textbanner, final AppCompatTextView textdescription,
        final PagerControlsBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstitem = firstitem;
        this.container = container;
        this.selectableItems = selectableItems;
        this.selectionScroller = selectionScroller;
        this.switchContainer = switchContainer;
        this.textbanner = textbanner;
        this.textdescription = textdescription;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default component set on DataBindingUtil, so a caller that needs a specific binding
     * component must call the four-argument overload instead.
     */
    @NonNull
    public static FragmentFavoritesDisciplinesBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent, final boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFavoritesDisciplinesBinding inflate(
        @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent, @Nullable final Object component) {
        // inflateInternal inflates the layout and attaches it to parent when attachToParent is
        // true; the cast to this type holds only because the layout is mapped to a subclass of
        // this class.
        return ViewDataBinding.<FragmentFavoritesDisciplinesBinding>inflateInternal(inflater, R.layout.fragment_favorites_disciplines, parent, attachToParent, component);
    }
}
