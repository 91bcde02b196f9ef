/*
 * Binds a team model to a card showing the team name, a flag image and a selection star.
 * setViewModel also registers the model as observed field 0. A whole-object change notification
 * from that model then sets the same dirty bit as assigning a new model and triggers another
 * executeBindings. That pass reads the model's team entity and pushes the name, image path and
 * selection state to the three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.model.TeamModel;
import app.adapters.ImageBindings;
import app.core.ImageVariant;
import app.entity2.TeamEntity;

public class FlagItemBinding extends ItemCardBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // runtime
    private long mDirtyFlags = -1L;

    public FlagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FlagItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observed field is declared, slot 0, for the view model. In the views array, 0 is the
        // card root, 1 the left icon, 2 the title and 3 the right icon.
        super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[2]
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (CardView) bindings[0]
        );
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the view model and 0x2 a full refresh, and -1 marks everything dirty
                // before the first pass. Both bits fall inside the 0x3 mask, so a refresh rewrites
                // all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((TeamModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TeamModel ViewModel) {
        // Registering before storing moves the listener to the new model and off the old one. A
        // null model just drops the registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other slot is ignored.
                return onChangeViewModel((TeamModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TeamModel ViewModel, int fieldId) {
        // Field id 0 is the whole-object change that notifyChange sends. Notifications for a
        // single property arrive with another id and return false here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        TeamModel ViewModel = viewModel;
        java.lang.String ViewModelItemName = null;
        java.lang.String ViewModelItemTeamImgPath = null;
        boolean ViewModelItemIsSelected = false;



        java.lang.String ImageVariantFLAGPath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // read ImageVariant.FLAG.path
                ImageVariantFLAGPath = ImageVariant.FLAG.getPath();

                // Registering again during the pass keeps observation tied to the model actually
                // read, even if it was replaced after the setter ran.
                updateRegistration(0, ViewModel);


                // A null model or null entity leaves the name and path null and selection false.
                // The card then shows no text, a null image url and the unselected state.
                if (ViewModel != null) {
                    // read ViewModel.item
                    TeamEntity ViewModelItem = ViewModel.getItem();


                    if (ViewModelItem != null) {
                        // read ViewModel.item.teamImgPath
                        ViewModelItemTeamImgPath = ViewModelItem.getTeamImgPath();
                        // read ViewModel.item.isSelected()
                        ViewModelItemIsSelected = ViewModelItem.isSelected();
                        // read ViewModel.item.name
                        ViewModelItemName = ViewModelItem.getName();
                        // read ViewModel.item.isSelected()
                        ViewModelItemIsSelected = ViewModelItem.isSelected();
                    }
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.titleText, ViewModelItemName);
                ImageBindings.bindCloudinaryImage(this.leftIcon, ViewModelItemTeamImgPath, ImageVariantFLAGPath, null, null, null, null, false);
                // Both adapters receive the same selection flag for the right icon.
                app.adapter.model.BindingAdapters.setImageRes(this.rightIcon, ViewModelItemIsSelected);
                app.adapters.ViewBindingAdapters.bindStarSelection(this.rightIcon, ViewModelItemIsSelected);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
