/*
 * Holds resolved references to the twenty-one views of the countdown card as public final fields,
 * and two protected @Bindable fields, the CompetitionCountdownItem and the ActionHandler, for
 * subclass code. Days, hours, minutes and seconds each come as a label view and a value view, such
 * as labelDay with singleTimeDay, with separators between the units. The constructor only forwards
 * component, root and local field count to ViewDataBinding, then stores each view; nothing is
 * bound here, so every text the card shows is set by subclass code.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.adapter.model.CompetitionCountdownItem;
import app.core.ActionHandler;

/**
 * Base binding of view_competition_countdown_view: the competition's title, dates and status, and the
 * countdown of days, hours, minutes and seconds. The item and the action handler are set by
 * subclass setters.
 */
public abstract class CountdownItemBindingBase extends ViewDataBinding {
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final AppCompatTextView eventSubtitle;

  @NonNull
  public final AppCompatTextView startsInLabel;

  @NonNull
  public final AppCompatTextView minuteSeparator;

  @NonNull
  public final AppCompatTextView hourSeparator;

  /**
   * Unlike hourSeparator and minuteSeparator, this separator is typed as a plain View, so no text
   * can be set through this field.
   */
  @NonNull
  public final View daySeparator;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView labelDay;

  @NonNull
  public final AppCompatTextView singleTimeDay;

  @NonNull
  public final AppCompatTextView labelHour;

  @NonNull
  public final AppCompatTextView singleTimeHour;

  @NonNull
  public final AppCompatTextView labelMinute;

  @NonNull
  public final AppCompatTextView singleTimeMinute;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView singleTimeSecond;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatImageView sponsorImage;

  @NonNull
  public final AppCompatTextView timerStartedText;

  @NonNull
  public final AppCompatTextView timerStopText;

  /**
   * A ConstraintLayout Barrier only constrains the views placed against it and draws nothing, so
   * text or image calls do not apply to it.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final AppCompatTextView eventTitleText;

  @Bindable
  protected CompetitionCountdownItem mItem;

  /**
   * Kept apart from mItem, so the handler and the item can each be replaced without touching the
   * other.
   */
  @Bindable
  protected ActionHandler mHandler;

  /**
   * Nineteen of the twenty-one views are AppCompatTextView or plain View, so a swap in argument
   * order still compiles and only shows up as text in the wrong place.
   */
  protected CountdownItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View statusIndicator,
      AppCompatTextView eventSubtitle,
      AppCompatTextView startsInLabel,
      AppCompatTextView minuteSeparator,
      AppCompatTextView hourSeparator,
      View daySeparator,
      AppCompatTextView dateText,
      AppCompatTextView labelDay,
      AppCompatTextView singleTimeDay,
      AppCompatTextView labelHour,
      AppCompatTextView singleTimeHour,
      AppCompatTextView labelMinute,
      AppCompatTextView singleTimeMinute,
      AppCompatTextView labelSecond,
      AppCompatTextView singleTimeSecond,
      View separator,
      AppCompatImageView sponsorImage,
      AppCompatTextView timerStartedText,
      AppCompatTextView timerStopText,
      Barrier titleBarrier,
      AppCompatTextView eventTitleText) {
    // Must come first; _localFieldCount is how many observable fields the subclass registers with
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIndicator = statusIndicator;
    this.eventSubtitle = eventSubtitle;
    this.startsInLabel = startsInLabel;
    this.minuteSeparator = minuteSeparator;
    this.hourSeparator = hourSeparator;
    this.daySeparator = daySeparator;
    this.dateText = dateText;
    this.labelDay = labelDay;
    this.singleTimeDay = singleTimeDay;
    this.labelHour = labelHour;
    this.singleTimeHour = singleTimeHour;
    this.labelMinute = labelMinute;
    this.singleTimeMinute = singleTimeMinute;
    this.labelSecond = labelSecond;
    this.singleTimeSecond = singleTimeSecond;
    this.separator = separator;
    this.sponsorImage = sponsorImage;
    this.timerStartedText = timerStartedText;
    this.timerStopText = timerStopText;
    this.titleBarrier = titleBarrier;
    this.eventTitleText = eventTitleText;
  }
}
