/*
 * Binds a team card. A TeamItem set as variable 4 supplies the team's flag image, the team name,
 * an optional title color and the margins. An ActionHandler set as variable 1 is wired, together
 * with the item, as the CTA click action on the divider view. Setters mark bits in dirtyFlags and
 * request a rebind, and executeBindings swaps the flags out under the lock, derives the values and
 * writes only the views whose inputs changed. The item is not registered as an observed field, so
 * a change inside a TeamItem shows only after it is set again or everything is invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.volleyballworld.android.app.R;

import app.adapter.model.TeamItem;
import app.adapters.ImageBindings;
import app.adapters.LayoutBindingAdapters;
import app.core.ActionHandler;
import app.core.ImageVariant;
import app.core.NavigationAction;
import app.entity2.TeamDetailsEntity;

public class ListItemCardBinding extends CardItemBinding4  {

    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The card view has an ID but no expression, so it takes the fixed slot 4, after the root
        // and the three bound views.
        sViewsWithIds.put(R.id.card, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // 0x1: section, 0x2: banner, 0x4: full rebind
    private long dirtyFlags = -1L;

    public ListItemCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields: neither variable is registered for change notifications, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It lies inside both the 0x5 and 0x7 masks, so it
                // refreshes every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 4 maps to the section item and 1 maps to the banner handler; any other ID
        // returns false.
        if (4 == variableId) {
            setSection((app.adapter.model.TeamItem) variable);
        }
        else if (1 == variableId) {
            setBanner((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable app.adapter.model.TeamItem Section) {
        this.item = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setBanner(@Nullable app.core.ActionHandler Banner) {
        this.actionHandler = Banner;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TeamItem section = item;
        ActionHandler banner = actionHandler;
        String imageFLAGPath = null;
        String teamDetailsEntityResolvedImgPath = null;
        int titleTextColor = 0;
        boolean sectionWithColorIsNull = false;
        TeamDetailsEntity team = null;
        Integer sectionWithColor = null;
        String teamDetailsEntityTeamName = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 means a section change or a full rebind. A banner-only change (0x2) skips
            // reading the item, because only the click binding depends on the banner.
            if ((dirtyFlags & 0x5L) != 0) {
                if (section != null) {
                    team = section.getTeam();
                    sectionWithColor = section.getWithColor();
                }
                if (team != null) {
                    teamDetailsEntityResolvedImgPath = team.getResolvedImgPath();
                    teamDetailsEntityTeamName = team.getTeamName();
                }
                sectionWithColorIsNull = sectionWithColor == null;
                if(sectionWithColorIsNull) {
                        // Bits 0x10 and 0x8 record which branch of the title color was taken.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Example: with a section color of 0xFF00FF00 the title uses that value. With a null
        // color, including when the section itself is null, the text_primary_light resource color
        // is used instead.
        if ((dirtyFlags & 0x5L) != 0) {
            imageFLAGPath = ImageVariant.FLAG.getPath();
            // without a section color the default text color is used
            titleTextColor = sectionWithColorIsNull ? ViewDataBinding.getColorFromResource(this.title, R.color.text_primary_light) : sectionWithColor.intValue();
        }

        if ((dirtyFlags & 0x5L) != 0) {
                // The team's resolved image path is passed with the FLAG variant path, so a null
                // team gives a null image path.
                ImageBindings.bindCloudinaryImage(this.image, teamDetailsEntityResolvedImgPath, imageFLAGPath, null, null, null, null, false);
                app.adapters.LayoutBindingAdapters.bindModelMargins(this.rootLayout, section);
                TextViewBindingAdapter.setText(this.title, teamDetailsEntityTeamName);
                this.title.setTextColor(titleTextColor);
        }
        // The click action depends on both the banner and the section, so it uses the full 0x7
        // mask; a banner change alone rebinds only this.
        if ((dirtyFlags & 0x7L) != 0) {
                app.adapters.LayoutBindingAdapters.bindClickAction(this.divider, banner, NavigationAction.CTA, section);
        }
    }
}
