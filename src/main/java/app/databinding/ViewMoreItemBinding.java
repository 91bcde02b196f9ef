/*
 * Declares the typed views of a child menu row, an icon, a container layout, a title and a
 * divider, with the bindable ChildMenuItem they show. inflate defers to inflateWithComponent using
 * the default binding component, which inflates view_more_item through
 * ViewDataBinding.inflateInternal and casts the result to this type; a subclass implements
 * setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.ChildMenuItem;

import com.volleyballworld.android.app.R;

public abstract class ViewMoreItemBinding extends ViewDataBinding {
	@Bindable
	protected ChildMenuItem mItem;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final ConstraintLayout menutitem;

	@NonNull
	public final TextView title;

	@NonNull
	public final View divider;

	protected ViewMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView icon, ConstraintLayout menutitem, TextView title, View divider
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.menutitem = menutitem;
		this.title = title;
		this.divider = divider;
	}


	/**
	 * An implementation must store the item in mItem, because getItem returns that field.
	 */
	public abstract void setItem(@Nullable ChildMenuItem item);

	@Nullable
	public ChildMenuItem getItem() {
		return mItem;
	}


	@NonNull
	public static ViewMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
		, boolean attachToRoot) {
		// The default component is whatever DataBindingUtil currently holds as the app's default.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewMoreItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
		, boolean attachToRoot, @Nullable Object component) {
		// The cast requires the binding created for view_more_item to extend this class.
		return (ViewMoreItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_more_item, root, attachToRoot, component);
	}

}
