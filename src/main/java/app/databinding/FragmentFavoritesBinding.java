/*
 * Declares the views of the favourites screen and the favourites view model, leaving setViewModel
 * to a subclass. The views include a motion root, a search field, two recycler views, texts,
 * guidelines, a progress bar and an included toolbar binding. The static inflate methods inflate
 * R.layout.fragment_favorites through the data binding runtime, which builds the concrete binding
 * for that layout. Callers therefore get the view references and the model slot in one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.volleyballworld.android.app.R;

import app.favourites.FavouritesViewModel;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptytext;
    @NonNull
    public final AppCompatTextView firstitem;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final MotionLayout motionRoot;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatEditText search;
    @NonNull
    public final RecyclerView selectableItems;
    @NonNull
    public final RecyclerView selectionScroller;
    @NonNull
    public final View separator;
    @NonNull
    public final AppCompatTextView textbanner;
    @NonNull
    public final AppCompatTextView textdescription;
    /**
     * The toolbar is a nested binding for an included layout, not a plain view; its own views are
     * reached through it.
     */
    @NonNull
    public final PagerControlsBinding toolbar;
    @Bindable
    protected FavouritesViewModel viewModel;

    protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView emptytext, AppCompatTextView firstitem, Guideline guidelineEnd,
                                       Guideline guidelineStart, MotionLayout motionRoot, ProgressBar progressBar,
                                       AppCompatEditText search, RecyclerView selectableItems,
                                       RecyclerView selectionScroller, View separator, AppCompatTextView textbanner,
                                       AppCompatTextView textdescription, PagerControlsBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptytext = emptytext;
        this.firstitem = firstitem;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.motionRoot = motionRoot;
        this.progressBar = progressBar;
        this.search = search;
        this.selectableItems = selectableItems;
        this.selectionScroller = selectionScroller;
        this.separator = separator;
        this.textbanner = textbanner;
        this.textdescription = textdescription;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // Uses the process-wide default binding component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns the binding the runtime made for
        // it, typed as this class. attachToRoot behaves as in LayoutInflater.inflate.
        return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable FavouritesViewModel viewModel);

    /**
     * Returns whatever the last setViewModel stored, or null before any call.
     */
    @Nullable
    public FavouritesViewModel getViewModel() {
        return viewModel;
    }
}
