/*
 * Holds resolved references to the seventeen views of the competition card as public final fields,
 * plus two protected @Bindable fields for the EntityCard and the ActionHandler that subclass code
 * fills and reads during binding. The constructor looks nothing up: the caller passes views
 * already taken from the inflated layout, in the parameter order shown, and each is stored once.
 * No setter or binding logic lives here, so changing what the card shows means changing the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.adapter.model.EntityCard;
import app.core.ActionHandler;
import com.android.app.ui.view.widget.CompetitionCtaView;

/**
 * Base binding of view_item_card_competition: the competition card with its thumbnail, dates,
 * vocabulary texts, sponsor and call to action. The card and the action handler are set by subclass
 * setters.
 */
public abstract class CompetitionCtaBindingBase extends ViewDataBinding {
  @NonNull
  public final CompetitionCtaView competitionCtaView;

  @NonNull
  public final View competitionCtaButton;

  @NonNull
  public final AppCompatImageView thumbnailView;

  @NonNull
  public final AppCompatImageView vocabularyStartIcon;

  @NonNull
  public final TextView vocabularyStartText;

  @NonNull
  public final View cardButton;

  @NonNull
  public final AppCompatImageView sponsorLogo;

  @NonNull
  public final TextView poweredByText;

  @NonNull
  public final View textContainer;

  @NonNull
  public final TextView vocabularyEndText;

  @NonNull
  public final TextView endDayText;

  @NonNull
  public final TextView endMonthText;

  @NonNull
  public final TextView endYearText;

  @NonNull
  public final TextView dateSeparator;

  @NonNull
  public final TextView startYearText;

  @NonNull
  public final TextView startMonthText;

  @NonNull
  public final TextView startDayText;

  @Bindable
  protected EntityCard mViewModel;

  /**
   * Typed ActionHandler; like mViewModel it is only written by subclass code and stays null until
   * set.
   */
  @Bindable
  protected ActionHandler mViewState;

  /**
   * Argument order decides which field gets which view, and ten of these are TextViews, so a swap
   * among them still compiles and only shows up as text in the wrong place.
   */
  protected CompetitionCtaBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CompetitionCtaView competitionCtaView,
      View competitionCtaButton,
      AppCompatImageView thumbnailView,
      AppCompatImageView vocabularyStartIcon,
      TextView vocabularyStartText,
      View cardButton,
      AppCompatImageView sponsorLogo,
      TextView poweredByText,
      View textContainer,
      TextView vocabularyEndText,
      TextView endDayText,
      TextView endMonthText,
      TextView endYearText,
      TextView dateSeparator,
      TextView startYearText,
      TextView startMonthText,
      TextView startDayText) {
    // Must come first; _localFieldCount is how many observable fields the subclass tracks through
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionCtaView = competitionCtaView;
    this.competitionCtaButton = competitionCtaButton;
    this.thumbnailView = thumbnailView;
    this.vocabularyStartIcon = vocabularyStartIcon;
    this.vocabularyStartText = vocabularyStartText;
    this.cardButton = cardButton;
    this.sponsorLogo = sponsorLogo;
    this.poweredByText = poweredByText;
    this.textContainer = textContainer;
    this.vocabularyEndText = vocabularyEndText;
    this.endDayText = endDayText;
    this.endMonthText = endMonthText;
    this.endYearText = endYearText;
    this.dateSeparator = dateSeparator;
    this.startYearText = startYearText;
    this.startMonthText = startMonthText;
    this.startDayText = startDayText;
  }
}
