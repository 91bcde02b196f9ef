package section.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.selrodor.live.R;

/**
 * Tints a menu item's icon with the text colour of the CUE screens, blended with the given
 * PorterDuff.Mode (by its ordinal).
 */
public final class MenuItemTinter {

  private MenuItemTinter() {
  }

  public static void tint(Context context, MenuItem item, int mode) {
    MenuItemCompat.setIconTintList(item,
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cue_text_color)));
    MenuItemCompat.setIconTintMode(item, PorterDuff.Mode.values()[mode]);
  }
}
