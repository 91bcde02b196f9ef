/*
 * Binds a competition countdown card. The item supplies the title, discipline and date range, its
 * countdown view model supplies the day, hour, minute and second strings plus the running, active,
 * show-countdown and sponsor flags, and the handler receives the card's click and sponsor image.
 * Setters and observed property changes only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads only the values whose masks match, and
 * writes the matching views. Every mask includes 0x800, the bit invalidateAll sets, so the first
 * pass from the constructor writes every view.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapters.CountDownViewModel;
import com.volleyballworld.android.app.R;
import app.cms.ItemEntity;
import app.core.NavigationAction;
import app.core.ActionHandler;
import app.adapter.model.CompetitionCountdownItem;

/**
 * Most view references live in CountdownItemBindingBase; this subclass keeps the dirty-bit
 * bookkeeping, the root ConstraintLayout and the logic that turns item and countdown values into
 * view state.
 */
public class CountdownItemBinding extends CountdownItemBindingBase {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Pending-change bits, always read and written under synchronized(this). 0x1 is a countdown
   * change with fieldId 0, 0x2 the item, 0x4 the handler, 0x8 through 0x400 single countdown
   * properties, and 0x800 full invalidation. It starts at -1, and the constructor's invalidateAll
   * replaces that with 0x800.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.title_barrier, 20);
    sViewsWithIds.put(R.id.separator, 21);
  }

  public CountdownItemBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 22 covers slots 0 to 21, which the private constructor casts one by one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  // Each observed countdown property marks its own dirty bit.
  private boolean onChangeCountdown(CountDownViewModel Countdown, int fieldId) {
    // Each fieldId maps to a bit that a view mask in executeBindings tests. For example, fieldId 6
    // sets 0x200, which only the hours mask 0xa03 contains, so a change there rewrites
    // singleTimeHour alone. An unknown fieldId returns false, meaning no rebind is needed.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 3) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 11) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 10) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    } else if (fieldId == 9) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    } else if (fieldId == 8) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    } else if (fieldId == 7) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    } else if (fieldId == 6) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    } else if (fieldId == 5) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * The handler bit 0x4 is tested only by the 0x806 mask. A handler-only change therefore rebinds
   * the click and the sponsor image without rereading the countdown, because the countdown mask
   * 0xffb leaves out 0x4.
   */
  public void setHandler(@Nullable ActionHandler Handler) {
    this.mHandler = Handler;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * 0x2 is in every item- and countdown-dependent mask, so a new item rereads the title texts and
   * every countdown value. Id 4 is the same one setVariable routes here.
   */
  public void setItem(@Nullable CompetitionCountdownItem Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change that arrives during this pass sets fresh
    // bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CompetitionCountdownItem Item = mItem;
    ActionHandler Handler = mHandler;
    CountDownViewModel itemCountdown = null;
    java.lang.String itemShortName;
    java.lang.String itemItemDiscipline;
    java.lang.String itemDateRange;
    java.lang.String itemCountdownHours;
    java.lang.String timerStopTextValue;
    java.lang.String timerStartedTextValue;
    int itemCountdownRunningViewVisibleViewInvisible;
    int colorInt;
    java.lang.String itemCountdownSeconds;
    boolean itemCountdownShowCountdown;
    java.lang.String itemCountdownDays;
    boolean itemCountdownActive;
    boolean itemCountdownShowSponsor;
    java.lang.String itemCountdownMinutes;
    // Every local gets a value on each path. The countdown branch breaks out after its reads; the
    // other paths fall through to the shared defaults at the end of the block.
    readValues: {
      // 0xfff covers every externally set bit. An empty snapshot skips all reads, and no view mask
      // below matches.
      if ((dirtyFlags & 0xfffL) != 0) {
        // 0x802 means a new item or full invalidation. A null item, or an item with no entity,
        // leaves title, date and discipline null.
        if ((dirtyFlags & 0x802L) != 0) {
          ItemEntity itemItem;
          if (Item != null) {
            // read item.shortName
            itemShortName = Item.getShortName();
            // read item.item
            itemItem = Item.getItemEntity();
            // read item.dateRange
            itemDateRange = Item.getDateRange();
          } else {
            itemShortName = null;
            itemItem = null;
            itemDateRange = null;
          }
          // read item.item.discipline
          itemItemDiscipline = itemItem != null ? itemItem.getDiscipline() : null;
        } else {
          itemShortName = null;
          itemItemDiscipline = null;
          itemDateRange = null;
        }
        // 0xffb is every bit except the handler's 0x4, so a handler-only pass skips the countdown
        // and keeps the defaults.
        if ((dirtyFlags & 0xffbL) != 0) {
          // read item.countdown
          if (Item != null) {
            itemCountdown = Item.getCountdown();
          } else {
            itemCountdown = null;
          }
          // Moves the local-field-0 listener onto the current countdown, or drops it when the
          // countdown is null, so that countdown's later property changes reach onChangeCountdown.
          updateRegistration(0, itemCountdown);
          // Each getter runs only when its own mask matches, and otherwise yields null or false.
          // For example, a snapshot of just 0x200 matches 0xa03, so hours is read, while seconds
          // (mask 0x883) stays null and its view is not written.
          itemCountdownHours = (dirtyFlags & 0xa03L) != 0 && itemCountdown != null ? itemCountdown.getHours() : null;
          long runningFlags = dirtyFlags & 0x80bL;
          if (runningFlags != 0) {
            boolean itemCountdownRunning;
            // A null countdown counts as not running, which gives the completed text, a hidden
            // indicator and the black1 background.
            if (itemCountdown != null) {
              itemCountdownRunning = itemCountdown.getRunning();
            } else {
              itemCountdownRunning = false;
            }
            if (runningFlags != 0) {
              if (itemCountdownRunning) {
                dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x20000L | 0x80000L;
              } else {
                dirtyFlags = dirtyFlags | 0x1000L | 0x4000L | 0x10000L | 0x40000L;
              }
            }
            Resources resources = this.timerStopText.getResources();
            // Both timer texts show started while running and completed otherwise; each looks up
            // the string through its own view's resources.
            timerStopTextValue = itemCountdownRunning ? resources.getString(R.string.started) : resources.getString(R.string.completed);
            timerStartedTextValue = itemCountdownRunning ? this.timerStartedText.getResources().getString(R.string.started)
                : this.timerStartedText.getResources().getString(R.string.completed);
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so
            // neighbouring views do not move when running toggles.
            itemCountdownRunningViewVisibleViewInvisible = itemCountdownRunning ? View.VISIBLE : View.INVISIBLE;
            // The colour is resolved through the root view and later wrapped as the root's
            // background drawable.
            colorInt = ViewDataBinding.getColorFromResource(this.mboundView0,
                itemCountdownRunning ? R.color.black2 : R.color.black1);
          } else {
            timerStartedTextValue = null;
            timerStopTextValue = null;
            colorInt = 0;
            itemCountdownRunningViewVisibleViewInvisible = 0;
          }
          itemCountdownSeconds = (dirtyFlags & 0x883L) != 0 && itemCountdown != null ? itemCountdown.getSeconds() : null;
          itemCountdownShowCountdown = (dirtyFlags & 0x843L) != 0 && itemCountdown != null ? itemCountdown.getShowCountdown() : false;
          itemCountdownDays = (dirtyFlags & 0xc03L) != 0 && itemCountdown != null ? itemCountdown.getDays() : null;
          // The mask holds both 0x10 and 0x20, so a change to either property recomputes both
          // timer-text visibilities below.
          long activeFlags = dirtyFlags & 0x833L;
          if (activeFlags != 0) {
            if (itemCountdown != null) {
              itemCountdownActive = itemCountdown.getActive();
            } else {
              itemCountdownActive = false;
            }
            if (activeFlags != 0) {
              // When active, 0x200000 and 0x800000 are added to the local copy. The code after
              // readValues tests them to reread and negate the sponsor flag.
              if (itemCountdownActive) {
                dirtyFlags = dirtyFlags | 0x200000L | 0x800000L;
              } else {
                dirtyFlags = dirtyFlags | 0x100000L | 0x400000L;
              }
            }
          } else {
            itemCountdownActive = false;
          }
          if ((dirtyFlags & 0x823L) != 0 && itemCountdown != null) {
            itemCountdownShowSponsor = itemCountdown.getShowSponsor();
          } else {
            itemCountdownShowSponsor = false;
          }
          itemCountdownMinutes = (dirtyFlags & 0x903L) != 0 && itemCountdown != null ? itemCountdown.getMinutes() : null;
          break readValues;
        }
        // Reached only when the handler bit is the sole change. The countdown strings stay null,
        // and their views are not written because none of their masks contains 0x4.
        itemCountdownDays = null;
        itemCountdownMinutes = null;
        itemCountdownHours = null;
        timerStartedTextValue = null;
        timerStopTextValue = null;
      } else {
        itemCountdownDays = null;
        itemShortName = null;
        itemItemDiscipline = null;
        itemCountdownMinutes = null;
        itemCountdownHours = null;
        timerStartedTextValue = null;
        itemDateRange = null;
        timerStopTextValue = null;
      }
      itemCountdownSeconds = null;
      colorInt = 0;
      itemCountdownRunningViewVisibleViewInvisible = 0;
      itemCountdownShowCountdown = false;
      itemCountdownActive = false;
      itemCountdownShowSponsor = false;
    }
    // 0x806 matches a new item, a new handler or full invalidation, since the click and sponsor
    // image depend on both values.
    long handlerFlags = dirtyFlags & 0x806L;
    boolean itemCountdownShowSponsorNot;
    // This can only be nonzero when active was true above. Example: with active true and
    // showSponsor false, showTimerStopText becomes false and showTimerStartedText true. With
    // active false, both stay hidden.
    if ((dirtyFlags & 0xa00000L) != 0) {
      if (itemCountdown != null) {
        itemCountdownShowSponsor = itemCountdown.getShowSponsor();
      }
      if ((dirtyFlags & 0x800000L) != 0) {
        itemCountdownShowSponsorNot = !itemCountdownShowSponsor;
      } else {
        itemCountdownShowSponsorNot = false;
      }
    } else {
      itemCountdownShowSponsorNot = false;
    }
    long activeFlags = dirtyFlags & 0x833L;
    boolean showTimerStopText;
    boolean showTimerStartedText;
    if (activeFlags != 0) {
      // Outside the active mask both flags stay false, but the views below are also written only
      // when that same mask matches.
      showTimerStopText = itemCountdownActive ? itemCountdownShowSponsor : false;
      showTimerStartedText = itemCountdownActive ? itemCountdownShowSponsorNot : false;
    } else {
      showTimerStartedText = false;
      showTimerStopText = false;
    }

    if ((dirtyFlags & 0x80bL) != 0) {
      this.statusIndicator.setVisibility(itemCountdownRunningViewVisibleViewInvisible);
      // The chosen colour int is turned into a drawable before it becomes the root background.
      ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorInt));
      app.adapters.VocabularyBindingAdapters.bindVocabularyText(this.timerStartedText, Item, timerStartedTextValue);
      app.adapters.VocabularyBindingAdapters.bindVocabularyText(this.timerStopText, Item, timerStopTextValue);
    }
    if ((dirtyFlags & 0x802L) != 0) {
      app.adapters.VocabularyBindingAdapters.bindVocabularyText(this.eventSubtitle, Item, itemItemDiscipline);
      TextView startsInLabel = this.startsInLabel;
      // The starts-in label and the four unit labels each get the item plus a resource string
      // looked up through their own view.
      app.adapters.VocabularyBindingAdapters.bindVocabularyText(startsInLabel, Item, startsInLabel.getResources().getString(R.string.starts_in));
      TextViewBindingAdapter.setText(this.dateText, itemDateRange);
      TextView labelDay = this.labelDay;
      app.adapters.VocabularyBindingAdapters.bindVocabularyText(labelDay, Item, labelDay.getResources().getString(R.string.days));
      TextView labelHour = this.labelHour;
      app.adapters.VocabularyBindingAdapters.bindVocabularyText(labelHour, Item, labelHour.getResources().getString(R.string.hrs));
      TextView labelMinute = this.labelMinute;
      app.adapters.VocabularyBindingAdapters.bindVocabularyText(labelMinute, Item, labelMinute.getResources().getString(R.string.min));
      TextView labelSecond = this.labelSecond;
      app.adapters.VocabularyBindingAdapters.bindVocabularyText(labelSecond, Item, labelSecond.getResources().getString(R.string.sec));
      TextViewBindingAdapter.setText(this.eventTitleText, itemShortName);
    }
    // One flag shows or hides the starts-in label, the separators, the unit labels and every time
    // value together.
    if ((dirtyFlags & 0x843L) != 0) {
      app.adapters.LayoutBindingAdapters.bindVisible(this.startsInLabel, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.minuteSeparator, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.hourSeparator, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.daySeparator, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.labelDay, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.singleTimeDay, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.labelHour, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.singleTimeHour, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.labelMinute, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.singleTimeMinute, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.labelSecond, itemCountdownShowCountdown);
      app.adapters.LayoutBindingAdapters.bindVisible(this.singleTimeSecond, itemCountdownShowCountdown);
    }
    if ((dirtyFlags & 0xc03L) != 0) {
      TextViewBindingAdapter.setText(this.singleTimeDay, itemCountdownDays);
    }
    if ((dirtyFlags & 0xa03L) != 0) {
      TextViewBindingAdapter.setText(this.singleTimeHour, itemCountdownHours);
    }
    if (handlerFlags != 0) {
      // The click is bound to NavigationAction.MAIN with the item, and both calls get the current
      // handler even when it is null.
      app.adapters.LayoutBindingAdapters.bindClickAction(this.mboundView0, Handler, NavigationAction.MAIN, Item);
      app.adapters.LayoutBindingAdapters.bindSponsorImage(this.sponsorImage, Item, Handler);
    }
    if ((dirtyFlags & 0x903L) != 0) {
      TextViewBindingAdapter.setText(this.singleTimeMinute, itemCountdownMinutes);
    }
    if ((dirtyFlags & 0x883L) != 0) {
      TextViewBindingAdapter.setText(this.singleTimeSecond, itemCountdownSeconds);
    }
    if ((dirtyFlags & 0x823L) != 0) {
      app.adapters.LayoutBindingAdapters.bindVisible(this.sponsorImage, itemCountdownShowSponsor);
    }
    // activeFlags here is recomputed from the updated local copy, but uses the same 0x833 mask as
    // inside readValues.
    if (activeFlags != 0) {
      app.adapters.LayoutBindingAdapters.bindVisible(this.timerStartedText, showTimerStartedText);
      app.adapters.LayoutBindingAdapters.bindVisible(this.timerStopText, showTimerStopText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // This assigns rather than ORs; since 0x800 is in every view mask, the next pass rewrites
    // every view.
    synchronized (this) {
      mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeCountdown((CountDownViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 4 and 1 are the same ones the setters pass to notifyPropertyChanged; any other id
    // returns false so the caller can try elsewhere.
    boolean variableSet = true;
    if (4 == variableId) {
      setItem((CompetitionCountdownItem) variable);
    } else if (1 == variableId) {
      setHandler((ActionHandler) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private CountdownItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // 1 is the number of observed local fields, matching the single updateRegistration slot used
    // for the countdown.
    super(bindingComponent, root, 1, (View) bindings[19],
        (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[10],
        (AppCompatTextView) bindings[13], (View) bindings[16],
        (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[18],
        (AppCompatTextView) bindings[17],
        (AppCompatTextView) bindings[15],
        (AppCompatTextView) bindings[14],
        (AppCompatTextView) bindings[12],
        (AppCompatTextView) bindings[11],
        (AppCompatTextView) bindings[9],
        (AppCompatTextView) bindings[8], (View) bindings[21],
        (AppCompatImageView) bindings[6],
        (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[5],
        (Barrier) bindings[20],
        (AppCompatTextView) bindings[3]);
    // Clears the tag mapBindings used to find each bound view, leaving the tag free for other
    // uses.
    this.statusIndicator.setTag(null);
    this.eventSubtitle.setTag(null);
    this.startsInLabel.setTag(null);
    this.minuteSeparator.setTag(null);
    this.hourSeparator.setTag(null);
    this.daySeparator.setTag(null);
    this.dateText.setTag(null);
    this.labelDay.setTag(null);
    this.singleTimeDay.setTag(null);
    this.labelHour.setTag(null);
    this.singleTimeHour.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.labelMinute.setTag(null);
    this.singleTimeMinute.setTag(null);
    this.labelSecond.setTag(null);
    this.singleTimeSecond.setTag(null);
    this.sponsorImage.setTag(null);
    this.timerStartedText.setTag(null);
    this.timerStopText.setTag(null);
    this.eventTitleText.setTag(null);
    setRootTag(root);
    // Runs last, after every view field is assigned, so the first pass can write all of them.
    invalidateAll();
  }
}
