/*
 * Fills a competition call-to-action card from an EntityCard view model and wires its buttons and
 * sponsor logo to an ActionHandler. Setters store a variable, mark its dirty bit (0x1 for the view
 * model, 0x2 for the handler; invalidateAll sets 0x4) and request a rebind. executeBindings takes
 * and clears the bits under the lock, reads the view-model values with null guards, then applies
 * text, visibility, font, margin and image adapters when the view model changed or all was
 * invalidated. Click and sponsor-logo wiring runs when any of the three bits is set, because it
 * uses both variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.app.ui.view.widget.CompetitionCtaView;
import com.volleyballworld.android.app.R;

import app.adapter.model.EntityCard;
import app.adapters.ImageBindings;
import app.adapters.LayoutBindingAdapters;
import app.adapters.VocabularyBindingAdapters;
import app.cms.ImageEntity;
import app.cms.ItemEntity;
import app.core.ActionHandler;
import app.core.ImageVariant;
import app.core.NavigationAction;

public class CompetitionCtaBinding extends CompetitionCtaBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts =
    null;
    /**
     * Only text_container is located by id instead of by binding tag; mapBindings fills 19 slots,
     * 0 to 18, and slot 18 is this view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        
        sViewsWithIds.put(R.id.text_container, 18);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before any variable is set.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout textContainer;

    public CompetitionCtaBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, sViewsWithIds));
    }

    /**
     * Receives the array filled by mapBindings; the slot order must match the tags in the layout,
     * so each cast expects the view type found at that slot.
     */
    private CompetitionCtaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CompetitionCtaView) bindings[5], (View) bindings[17], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[7], (TextView) bindings[6], (View) bindings[16], (AppCompatImageView) bindings[4],
                (TextView) bindings[3], (View) bindings[18], (TextView) bindings[2], (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        // The layout tags these views so mapBindings can find them; clearing each tag after
        // mapping keeps the binding tags from staying on the views.
        this.competitionCtaView.setTag(null);
        this.competitionCtaButton.setTag(null);
        this.thumbnailView.setTag(null);
        this.vocabularyStartIcon.setTag(null);
        this.vocabularyStartText.setTag(null);
        this.cardContainer = (CardView) bindings[0];
        this.cardContainer.setTag(null);
        this.textContainer = (ConstraintLayout) bindings[8];
        this.textContainer.setTag(null);
        this.cardButton.setTag(null);
        this.sponsorLogo.setTag(null);
        this.poweredByText.setTag(null);
        this.vocabularyEndText.setTag(null);
        this.endDayText.setTag(null);
        this.endMonthText.setTag(null);
        this.endYearText.setTag(null);
        this.dateSeparator.setTag(null);
        this.startYearText.setTag(null);
        this.startMonthText.setTag(null);
        this.startDayText.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first bind of every view.
        invalidateAll();
    }
    /**
     * Returns whether any binding in this class has been
     * invalidated.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Invalidates all binding expressions in this class.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both the 0x5 and 0x7 masks of executeBindings, so one full invalidation
            // refreshes the view-model block and the click wiring; replacing the all-ones start
            // value with it still updates everything on the first pass.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        // Ids 4 and 1 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows it was not consumed, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (4 == variableId) {
            setViewModel((EntityCard) variable);
        }        
        else if (1 == variableId) {
            setViewState((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the card, marks bit 0x1 and notifies observers of this binding with the id 4 that
     * setVariable accepts, then asks for a rebind that redoes the view-model block and the click
     * wiring.
     */
    public void setViewModel(@Nullable EntityCard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Marks only bit 0x2: 0x2 & 0x5 is 0, so a new handler skips the view-model block and re-runs
     * just the click and sponsor-logo wiring, which the 0x7 mask covers.
     */
    public void setViewState(@Nullable ActionHandler ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count passed up is 0), so no field change
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // update the UI
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Reading and clearing under one lock means a setter that runs during this pass sets its
        // bit afresh and requests another pass rather than having its bit cleared unseen.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Both variables are copied to locals once, so every adapter call in this pass uses the
        // same pair.
        EntityCard viewModel = mViewModel;
        ActionHandler viewState = mViewState;
        String viewModelEndMonth = null;
        ItemEntity viewModelEntity = null;
        String viewModelEndYear = null;
        String viewModelVocabularyStartDate = null;
        String viewModelStartDay = null;
        String viewModelSponsorLogoUrl = null;
        String viewModelStartMonth = null;
        boolean viewModelHasDateRange = false;
        boolean viewModelHasEndDate = false;
        String viewModelAltText = null;
        String viewModelStartYear = null;
        boolean viewModelIsAvailable = false;
        boolean viewModelHasCta = false;
        String viewModelEndDay = null;
        String viewModelVocabularyEndDate = null;
        boolean viewModelHasDates = false;
        boolean viewModelHasStartDate = false;
        Integer viewModelPlaceholderIcon = null;
        ImageEntity thumbnail = null;
        boolean sponsorLogoUrlIsEmpty = false;
        String thumbnailTemplateUrl = null;

        // Keeps bits 0x1 and 0x4, so the view-model block runs after setViewModel or invalidateAll
        // but not after setViewState alone.
        long viewModelDirtyFlags = dirtyFlagsLocal & 0x5;
        if (viewModelDirtyFlags != 0) {
            // With a null view model every local keeps its default, so texts are set to null, the
            // boolean visibility inputs are false and the thumbnail gets a null URL and a null
            // placeholder.
            if (viewModel != null) {
                // read viewModel.endMonth
                viewModelEndMonth = viewModel.getEndMonth();
                // read viewModel.entity
                viewModelEntity = viewModel.getEntity();
                // read viewModel.endYear
                viewModelEndYear = viewModel.getEndYear();
                // read viewModel.getDateRange()
                viewModelVocabularyStartDate = viewModel.getDateRange();
                // read viewModel.startDay
                viewModelStartDay = viewModel.getStartDay();
                // read viewModel.sponsorLogoUrl
                viewModelSponsorLogoUrl = viewModel.getSponsorLogoUrl();
                // read viewModel.startMonth
                viewModelStartMonth = viewModel.getStartMonth();
                // read viewModel.getFullDateRangeSet()
                viewModelHasDateRange = viewModel.getFullDateRangeSet();
                // read viewModel.getEndDateSet()
                viewModelHasEndDate = viewModel.getEndDateSet();
                // read viewModel.title
                viewModelAltText = viewModel.getTitle();
                // read viewModel.startYear
                viewModelStartYear = viewModel.getStartYear();
                // read viewModel.getAvailable()
                viewModelIsAvailable = viewModel.getAvailable();
                // read viewModel.getHasCta()
                viewModelHasCta = viewModel.getHasCta();
                // read viewModel.endDay
                viewModelEndDay = viewModel.getEndDay();
                // read viewModel.getShortName()
                viewModelVocabularyEndDate = viewModel.getShortName();
                // read viewModel.getAnyDateSet()
                viewModelHasDates = viewModel.getAnyDateSet();
                // read viewModel.getStartDateSet()
                viewModelHasStartDate = viewModel.getStartDateSet();
                // read viewModel.placeholderIcon
                viewModelPlaceholderIcon = viewModel.getPlaceholderIcon();
            }

            // Entity, thumbnail and template URL are read in a null-guarded chain; a null at any
            // step leaves thumbnailTemplateUrl null for the image binding.
            if (viewModelEntity != null) {
                // read viewModel.entity.thumbnail
                thumbnail = viewModelEntity.getThumbnail();
            }
            // Only an empty string yields true; a null URL leaves sponsorLogoUrlIsEmpty false, the
            // same as a non-empty URL, so the logo and powered-by text get the same bindInvisible
            // input in both cases.
            if (viewModelSponsorLogoUrl != null) {
                // read viewModel.sponsorLogoUrl.isEmpty()
                sponsorLogoUrlIsEmpty = viewModelSponsorLogoUrl.isEmpty();
            }

            if (thumbnail != null) {
                // read viewModel.entity.thumbnail.templateUrl
                thumbnailTemplateUrl = thumbnail.getTemplateUrl();
            }
        }
        // The image variant path is used only by the image binding inside the next block, so it is
        // looked up only when that block will run.
        String imageEntityPath = (viewModelDirtyFlags != 0) ? ImageVariant.EDITORIAL_LANDSCAPE_8_DESKTOP_MOBILE.getPath() : null;

        if (viewModelDirtyFlags != 0) {
            // The CTA view and its button share the hasCta flag for visibility, while
            // bindCompetitionCta receives the whole view model.
            LayoutBindingAdapters.bindVisible(this.competitionCtaView, viewModelHasCta);
            LayoutBindingAdapters.bindCompetitionCta(this.competitionCtaView, viewModel);
            LayoutBindingAdapters.bindVisible(this.competitionCtaButton, viewModelHasCta);
            ImageBindings.bindCloudinaryImage(this.thumbnailView, thumbnailTemplateUrl, imageEntityPath, viewModelPlaceholderIcon, viewModelAltText, null, null, false);
            // The value read from getDateRange feeds both the start icon, whose visibility follows
            // that text, and the start text itself.
            LayoutBindingAdapters.bindVisibleByText(this.vocabularyStartIcon, viewModelVocabularyStartDate);
            TextViewBindingAdapter.setText(this.vocabularyStartText, viewModelVocabularyStartDate);
            LayoutBindingAdapters.bindFontLight(this.vocabularyStartText, viewModel);
            LayoutBindingAdapters.bindModelMargins(this.cardContainer, viewModel);
            // The date container follows anyDateSet, while the start and end pieces below use
            // startDateSet and endDateSet and the separator uses fullDateRangeSet, so each part
            // can show or hide on its own.
            LayoutBindingAdapters.bindVisible(this.textContainer, viewModelHasDates);
            LayoutBindingAdapters.bindVisible(this.cardButton, viewModelIsAvailable);
            LayoutBindingAdapters.bindInvisible(this.sponsorLogo, sponsorLogoUrlIsEmpty);
            LayoutBindingAdapters.bindInvisible(this.poweredByText, sponsorLogoUrlIsEmpty);
            LayoutBindingAdapters.bindFontExtraBold(this.poweredByText, viewModel);
            TextView poweredBy = this.poweredByText;
            // The powered-by label is resolved from the view's resources and passed to
            // bindVocabularyText together with the view model.
            VocabularyBindingAdapters.bindVocabularyText(poweredBy, viewModel, poweredBy.getResources().getString(R.string.powered_by));
            TextViewBindingAdapter.setText(this.vocabularyEndText, viewModelVocabularyEndDate);
            LayoutBindingAdapters.bindFontExtraBold(this.vocabularyEndText, viewModel);
            TextViewBindingAdapter.setText(this.endDayText, viewModelEndDay);
            LayoutBindingAdapters.bindVisible(this.endDayText, viewModelHasEndDate);
            TextViewBindingAdapter.setText(this.endMonthText, viewModelEndMonth);
            LayoutBindingAdapters.bindVisible(this.endMonthText, viewModelHasEndDate);
            TextViewBindingAdapter.setText(this.endYearText, viewModelEndYear);
            LayoutBindingAdapters.bindVisible(this.endYearText, viewModelHasEndDate);
            LayoutBindingAdapters.bindVisible(this.dateSeparator, viewModelHasDateRange);
            TextViewBindingAdapter.setText(this.startYearText, viewModelStartYear);
            LayoutBindingAdapters.bindVisible(this.startYearText, viewModelHasStartDate);
            TextViewBindingAdapter.setText(this.startMonthText, viewModelStartMonth);
            LayoutBindingAdapters.bindVisible(this.startMonthText, viewModelHasStartDate);
            TextViewBindingAdapter.setText(this.startDayText, viewModelStartDay);
            LayoutBindingAdapters.bindVisible(this.startDayText, viewModelHasStartDate);
        }
        // 0x7 covers all three bits because these bindings take both viewState and viewModel; a
        // change to either, or a full invalidation, re-wires the buttons and the sponsor logo.
        if ((dirtyFlagsLocal & 0x7) != 0) {
            LayoutBindingAdapters.bindClickAction(this.competitionCtaButton, viewState, NavigationAction.COMPETITION_CTA, viewModel);
            // The two buttons hand different NavigationAction values, COMPETITION_CTA and MAIN, to
            // the same handler.
            LayoutBindingAdapters.bindClickAction(this.cardButton, viewState, NavigationAction.MAIN, viewModel);
            LayoutBindingAdapters.bindSponsorLogo(this.sponsorLogo, viewModel, viewState);
        }
    }

}
