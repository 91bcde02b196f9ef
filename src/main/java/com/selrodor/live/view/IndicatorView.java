/*
 * Draws page dots. setIndicators and setActive store a number and invalidate, and onDraw repaints
 * the whole row from the current count and active index.
 */
package com.selrodor.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one a page, the active page's dot filled and the others faint. */
public class IndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int count;
  private int active;

  public IndicatorView(Context context) {
    this(context, null);
  }

  public IndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The active index is not clamped here, so a count below the active page leaves every dot faint.
   */
  public void setIndicators(int count) {
    this.count = count;
    invalidate();
  }

  public void setActive(int position) {
    this.active = position;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // With a count of zero or less, nothing is drawn.
    if (count <= 0) {
      return;
    }
    // The radius is a quarter of the height and dot centres are four radii apart, leaving a gap of
    // two radii between dots.
    float radius = getHeight() / 4f;
    float step = radius * 4;
    // Centres the row: width 200, height 20 and 3 dots give radius 5, step 20 and start (200 - 40)
    // / 2 = 80, so the centres fall at 80, 100 and 120.
    float start = (getWidth() - step * (count - 1)) / 2f;
    for (int i = 0; i < count; i++) {
      // An active index outside 0 to count-1 matches no dot, so all dots stay faint.
      paint.setColor(i == active ? Color.WHITE : Color.argb(96, 255, 255, 255));
      canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
    }
  }
}
