/*
 * Custom-drawn cyclic picker. Items are drawn in equal-height rows shifted by a pixel offset,
 * scrollOffset, which drags, flings and taps change through scrollBy and a Scroller. onDraw turns
 * an offset past about half a row into a one-step change of currentIndex, and updateVisibleItems
 * wraps that index around the list. computeScroll drives the Scroller, snaps to a row after a
 * release and, when the wheel is at rest, stores the middle item and passes it to the
 * WheelSelectListener. dispatchTouchEvent tells taps from drags, and onSizeChanged derives row and
 * text sizes.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.List;

/**
 * Cyclic picker showing visibleItemCount rows, 3 by default. currentIndex is the top visible row,
 * so the selected middle item is currentIndex + visibleItems.length / 2, wrapped by items.length.
 */
public class WheelView extends View {

    /**
     * Full view size and the size inside the padding; all four are set in onSizeChanged and stay 0
     * until then.
     */
    private int contentWidth;
    private int contentHeight;
    private int viewWidth;
    private int viewHeight;
    /**
     * Content area in coordinates already shifted by the padding, used to fill the background and
     * to clip drawing.
     */
    private RectF contentRect;

    /**
     * Computed as contentHeight divided by the row count in integer arithmetic, so a few pixels
     * can be left below the last row.
     */
    private float itemHeight;
    private float halfItemHeight;
    private int visibleItemCount = 3;
    /**
     * currentVisibilityIndex is written by computeScroll and set to -1 by setDatas when there is
     * no data; currentVisibilityValue is also set by setDatas and by setVisibilityValue(String).
     */
    private int currentVisibilityIndex;
    private int lineMargin;
    private int lineMarginSpace = 10;
    private String currentVisibilityValue;
    /**
     * Treated as dp: onSizeChanged may lower it and converts it with dpToPx before handing it to
     * the paint.
     */
    private float textSize = 14;
    private float textHeight;
    private float textHalfHeight;
    /**
     * Added to a row's centre y to get the text baseline (see onSizeChanged).
     */
    private float textOffsetY;

    private GradientDrawable topShadow;
    private static final int[] shadowColors = {Color.WHITE, Color.TRANSPARENT};
    private GradientDrawable bottomShadow;

    private TextPaint textPaint;
    private Paint linePaint;
    private int lineStrokeWidth = 2;
    private Paint backgroundPaint;

    private String[] visibleItems;
    private String[] items;
    private int currentIndex;
    /**
     * Pixel shift of the rows from their resting place, positive when they move down; scrollBy
     * adds to it instead of moving the view.
     */
    private int scrollOffset;
    private int textColor;
    private int selectedTextColor;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * needsSnap asks computeScroll to snap once a fling ends. isSnapping marks a one-row scroll
     * started by a tap, whose offset onDraw moves by whole rows and computeScroll sets to zero
     * when the scroll ends.
     */
    private boolean needsSnap;
    private boolean isSnapping;
    /**
     * Scroller Y seen on the previous computeScroll pass; 0 means there is none yet, so the first
     * pass takes the scroller's start Y.
     */
    private int lastScrollY;
    private WheelSelectListener selectorListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Row under the touch, below the top padding; x is ignored. For example, with itemHeight 50
     * and no padding, y = 120 gives row 2.
     */
    private int getIndexAt(float x, float y) {
        return (int) ((y - getPaddingTop()) / itemHeight);
    }

    /**
     * Puts currentIndex above the match so the match lands in the middle row, wrapped to the end
     * for a match near 0.
     */
    private int selectItem(String selectItem) {
        // Returns -1 when there is no data or the value is empty. The first equal item wins; if
        // none matches, currentIndex stays as it was and the result is the old middle row. With 10
        // items and 3 rows, a match at 0 gives currentIndex 9 and returns 0.
        if (items == null || items.length <= 0 || TextUtils.isEmpty(selectItem)) return -1;
        for (int i = 0; i < items.length; i++) {
            if (selectItem.equals(items[i])) {
                currentIndex = Math.floorMod(i - visibleItems.length / 2, items.length);
                break;
            }
        }
        return (currentIndex + visibleItems.length / 2) % items.length;
    }

    private void init() {
        initPaints();
        scroller = new Scroller(getContext());
        // The row count is fixed here from visibleItemCount; setVisibilityItemCount later swaps in
        // a new array.
        visibleItems = new String[visibleItemCount];
        setWillNotDraw(false);

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // A release counts as a fling only above four times the system minimum velocity, and
        // measured velocities are capped at half the system maximum.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 2;
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        textColor = Color.parseColor("#e7e7e7");
        selectedTextColor = Color.parseColor("#666666");
    }

    private void initPaints() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(Color.parseColor("#28ADF0"));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);
    }

    private void fling(int velocity) {
        // The Scroller clamps Y to 0 through Integer.MAX_VALUE, so a downward fling starts at 0
        // and an upward one at the top of that range, leaving room to move either way.
        // computeScroll uses only the change in Y, so the start value itself never shows.
        if (velocity > 0) {
            scroller.fling(0, 0, 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
        } else {
            scroller.fling(0, Integer.MAX_VALUE, 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
        }
        awakenScrollBars(scroller.getDuration());
        invalidate();
        // computeScroll checks this once the scroller finishes and then snaps to a row.
        needsSnap = true;
    }

    /**
     * Brings scrollOffset back to 0 with a 500 ms scroll. Past half a row, that row counts as
     * moved: with itemHeight 60, an offset of 40 becomes -20, currentIndex drops by 1, and the
     * scroll moves the rows down 20 px. An offset of 10 just scrolls back 10 px.
     */
    private void smoothSnap() {
        if (scrollOffset != 0) {
            int animationOffset = (int) scrollOffset;
            if (Math.abs(animationOffset) >= halfItemHeight) {
                int absOffset = (int) (halfItemHeight - (Math.abs(animationOffset) - halfItemHeight));
                if (animationOffset > 0) {
                    animationOffset = scrollOffset = -absOffset;
                    currentIndex--;
                } else {
                    animationOffset = scrollOffset = absOffset;
                    currentIndex++;
                }
            }
            scroller.startScroll(0, 0, 0, -animationOffset, 500);
            invalidate();
        }
    }

    private void trackVelocity(MotionEvent event) {
        // The tracker is created on the first event of a gesture and recycled at its end by
        // recycleVelocityTracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null)  {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Y of the previous drag event; 0 means no drag is in progress, which computeScroll requires
     * before it reports a selection.
     */
    private float lastTouchY;

    /**
     * Drag distance since ACTION_DOWN, set on each move and reset on every UP.
     */
    private float scrollDistance;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any new touch ends tap-snap mode.
        isSnapping = false;
        float x = event.getX();
        float y = event.getY();
        // Touches outside the content area are still passed on, but they are always reported as
        // handled, with no tap or drag tracking.
        if (x < getPaddingLeft() || x > viewWidth - getPaddingRight() || y < getPaddingTop() || y > viewHeight - getPaddingBottom()) {
            super.dispatchTouchEvent(event);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved up from where it went down.
                scrollDistance = touchDownY - y;
                break;
            case MotionEvent.ACTION_UP:
                lastTouchY = 0;
                int index = getIndexAt(x, y);
                int scrollOffset;
                // More than 5 px of drag is a scroll, which onTouchEvent handles; anything less is
                // a tap.
                if (Math.abs(scrollDistance) > 5) {
                    scrollDistance = 0;
                    return super.dispatchTouchEvent(event);
                } else if (index != visibleItems.length / 2) {
                    // a tap on a non-centered row scrolls it into the middle
                    scrollDistance = 0;
                    isSnapping = true;
                    // Tapping below the middle gives a negative one-row scroll, which pulls the
                    // lower row up into the centre; tapping above gives a positive one.
                    if (index > visibleItems.length / 2) {
                        scrollOffset = -(int) itemHeight;
                    } else {
                        scrollOffset = (int) itemHeight;
                    }
                    scroller.startScroll(0, 0, 0, scrollOffset, 500);
                    invalidate();
                    // Returning false without calling super keeps this UP away from onTouchEvent,
                    // so it does not also start a fling or snap.
                    return false;
                } else {
                    scrollDistance = 0;
                    return super.dispatchTouchEvent(event);
                }

        }
        super.dispatchTouchEvent(event);
        return true;

    }


    /**
     * Y where the current gesture went down inside the content area.
     */
    private float touchDownY;

    public int getCurrentVisibilityIndex() {
        return currentVisibilityIndex;
    }

    public String getCurrentVisibilityValue() {
        return currentVisibilityValue;
    }

    /**
     * Text is centred horizontally. The y position is the row's centre plus the offset, and the
     * offset already includes textOffsetY, which turns that centre into a baseline.
     */
    private void drawItem(Canvas canvas, String text, int index, float itemHeight, float currentOffset, Paint textPaint) {
        canvas.drawText(text, contentWidth / 2.0f, halfItemHeight + index * itemHeight + currentOffset, textPaint);
    }

    /**
     * Wraps currentIndex by one step only, then fills the rows cyclically: with 5 items,
     * currentIndex 4 and 3 rows, the rows show items 4, 0 and 1.
     */
    private void updateVisibleItems() {
        if (currentIndex < 0) {
            currentIndex = items.length - 1;
        } else if (currentIndex >= items.length) {
            currentIndex = 0;
        }
        for (int index = 0; index < visibleItems.length; index++) {
            visibleItems[index] = items[(currentIndex + index) % items.length];
        }
    }

    /**
     * The top shadow covers the first row, and the bottom one runs from half a row below the
     * centre to the bottom: with 3 rows of 60 px it spans 120 to 180, leaving the middle row
     * unshaded.
     */
    private void drawShadows(Canvas canvas) {
        topShadow.setBounds(0, 0, contentWidth, (int) itemHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, (int) (contentHeight / 2 + itemHeight / 2.0f), contentWidth, contentHeight);
        bottomShadow.draw(canvas);
    }

    public int dpToPx(int dp) {
        // The int cast truncates; for example, at 1.5 px per dp, 15 dp becomes 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void computeScroll() {
        // Feeds the scroller's movement into scrollOffset as the change since the last pass; the %
        // itemHeight keeps each step below one row.
        if (scroller.computeScrollOffset()) {
            if (lastScrollY == 0) {
                lastScrollY = scroller.getStartY();
            }
            int currentY = scroller.getCurrY();
            scrollBy(0, (int) ((currentY - lastScrollY) % itemHeight));
            lastScrollY = currentY;
            postInvalidate();
        } else {
            // This branch runs whenever no scroll animation is active, including ordinary draws of
            // an idle wheel, so the listener below can be called again for the same item.
            lastScrollY = 0;
            // A fling has just ended, so snap to the nearest row, which starts a new scroll.
            if (needsSnap) {
                smoothSnap();
            }
            needsSnap = false;
            // A tap scroll has ended; onDraw has already moved currentIndex, so the leftover
            // offset is dropped.
            if (isSnapping) {
                isSnapping = false;
                scrollOffset = 0;
            }
            // Reports only when the rows are at rest and no finger is dragging.
            if (scrollOffset == 0 && lastTouchY == 0 && items != null && items.length > 0) {
                currentVisibilityIndex = (currentIndex + visibleItems.length / 2) % items.length;
                if (currentVisibilityIndex < items.length) {
                    currentVisibilityValue = items[currentVisibilityIndex];
                    if (selectorListener != null) {
                        selectorListener.onWheelItemSelected(this, currentVisibilityValue, currentVisibilityIndex);
                    }
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything below is drawn in content coordinates, with the top-left corner inside the
        // padding at 0, 0.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(contentRect, backgroundPaint);
        canvas.save();
        canvas.clipRect(contentRect);
        // Once the offset passes half a row plus half the text height, currentIndex moves one row
        // and the offset is pulled back by a row. With itemHeight 60 and a text half-height of 10,
        // the threshold is 40: an offset of 45 gives 30 - 10 - 5 = 15, the offset becomes -15 (45
        // - 60), and currentIndex drops by 1.
        int shiftThreshold = (int) (halfItemHeight + textHalfHeight);
        if (Math.abs(scrollOffset) >= shiftThreshold) {
            int offset = (int) (halfItemHeight - textHalfHeight - scrollOffset % shiftThreshold);
            currentIndex = scrollOffset > 0 ? currentIndex - 1 : currentIndex + 1;
            // During a tap scroll the offset is moved by exactly one row instead.
            if (!isSnapping) {
                scrollOffset = scrollOffset > 0 ? -offset : offset;
            } else {
                if (scrollOffset < 0) {
                    scrollOffset += itemHeight;
                } else {
                    scrollOffset -= itemHeight;
                }
            }
        }
        // Baseline correction plus the current drift, shared by every row.
        float currOffset = textOffsetY + scrollOffset;
        if (items != null && items.length > 0) {
            updateVisibleItems();
            for (int index = 0; index < visibleItems.length; index++) {
                // Only the middle row gets the selected colour.
                if (index == visibleItems.length / 2) {
                    textPaint.setColor(selectedTextColor);
                } else {
                    textPaint.setColor(textColor);
                }
                drawItem(canvas, visibleItems[index], index, itemHeight, currOffset - 1, textPaint);
            }
        }
        // Divider lines sit on the row boundaries; with 3 rows they fall at itemHeight and at
        // twice itemHeight, framing the middle row. Two rows get no lines.
        for (int index = 1; index < visibleItems.length; index++) {
            if (visibleItems.length == 2) break;
            canvas.drawLine(lineMargin, index * itemHeight, contentWidth - lineMargin, index * itemHeight, linePaint);
        }
        drawShadows(canvas);
        canvas.restore();
    }

    /**
     * Without an exact size, the view's current size plus padding is used, capped by any AT_MOST
     * limit. Before the first layout, getWidth() and getHeight() are 0, so only the padding
     * counts.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = getWidth();
            width += getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getHeight();
            height += getPaddingBottom() + getPaddingTop();

            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = w;
        viewHeight = h;
        contentWidth = w - getPaddingLeft() - getPaddingRight();
        contentHeight = h - getPaddingTop() - getPaddingBottom();
        contentRect = new RectF(0, 0, contentWidth, contentHeight);

        // Example: with a 200 px content height and 3 rows, rows are 66 px, and 66 × 4/9 = 29.3 is
        // above 14, so textSize stays 14. Rows of 27 px would lower it to 12, and it stays at 12
        // afterwards.
        itemHeight = contentHeight / visibleItems.length;
        halfItemHeight = itemHeight / 2.0f;
        float newTextSize = (itemHeight * (4 / 9f));
        if (newTextSize < textSize) {
            textSize = newTextSize;
        }
        // textSize is read as dp here.
        textPaint.setTextSize(dpToPx((int) textSize));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // top is negative and bottom positive, so with top -30 and bottom 8 the text is 38 px high
        // and textOffsetY is 11. A baseline 11 px below the centre line places the text box from
        // 19 px above that line to 19 px below it.
        textHeight = -fm.top + fm.bottom;
        textHalfHeight = textHeight / 2.0f;
        textOffsetY = -fm.top - textHalfHeight;

        // Recomputed from lineMarginSpace, so a value from setLineMarginSpace survives resizing.
        lineMargin = dpToPx(lineMarginSpace);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event with edge flags is refused, so that gesture is not tracked.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        boolean eventHandled = true;
        // Every event is fed to the tracker before the switch, so the tracker exists when UP or
        // CANCEL reads it.
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching a moving wheel stops it where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float nextY = event.getY();
                // Moving the finger down gives a positive delta, which moves the rows down with
                // it.
                float scrollY = nextY - lastTouchY;
                lastTouchY = nextY;
                scrollBy(0, (int) scrollY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchY = 0;
                VelocityTracker tracker = velocityTracker;
                // Velocity is in px per second, capped at maxFlingVelocity; only half of it is
                // used for the fling, and a slower release snaps instead.
                tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) tracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    fling(velocity / 2);
                } else {
                    smoothSnap();
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return eventHandled;
    }

    /**
     * Does not scroll the view: it only adds the Y amount to scrollOffset and ignores X. Touch
     * drags and computeScroll both move the rows through here.
     */
    @Override
    public void scrollBy(int offsetX, int offsetY) {
        scrollOffset += offsetY;
    }

    public void setBackgroundPaintColor(int color) {
        if (backgroundPaint != null) {
            backgroundPaint.setColor(color);
        }
    }

    public void setBottomShadow(int[] colors) {
        if (topShadow != null) {
            bottomShadow.setColors(colors);
        }
    }

    /**
     * A null or empty list is ignored and the current data is kept, whereas the array version
     * clears the selection instead.
     */
    public void setDatas(List<String> items) {
        if (items != null && items.size() > 0) {
            String[] datas = new String[items.size()];
            for (int index = 0; index < items.size(); index++) {
                datas[index] = items.get(index);
            }
            setDatas(datas);
        }
    }

    public void setDatas(String[] items) {
        // The array itself is kept, so later changes to it show up on the next draw.
        this.items = items;
        if (items == null || items.length == 0) {
            // -1 marks that there is no selection.
            currentVisibilityValue = null;
            currentVisibilityIndex = -1;
        } else {
            // An earlier selection is kept if one is set; if that value is not among the new
            // items, selectItem leaves currentIndex unchanged.
            if (TextUtils.isEmpty(currentVisibilityValue)) {
                currentVisibilityValue = items[0];
            }
            selectItem(currentVisibilityValue);
            if (isShown()) {
                invalidate();
            }
        }
    }

    /**
     * Negative spaces are ignored; a valid one applies on the next draw and is kept through
     * resizes.
     */
    public void setLineMarginSpace(int space) {
        if (space >= 0) {
            lineMargin = dpToPx(space);
            lineMarginSpace = space;
        }
    }

    public void setLinePaintColor(int color) {
        if (linePaint != null) {
            linePaint.setColor(color);
        }
    }

    public void setLinePaintStrokeWidth(int width) {
        if (linePaint != null) {
            lineStrokeWidth = width;
            linePaint.setStrokeWidth(width);
        }
    }

    public void setOnSelectorListener(WheelSelectListener selectorListener) {
        this.selectorListener = selectorListener;
    }

    public void setSelectedTextColor(int textColor) {
        selectedTextColor = textColor;
    }
    
    public void setTextPaintColor(int color) {

        if (textPaint != null) {
            textColor = color;
            textPaint.setColor(color);
        }
    }

    /**
     * A non-negative size is only stored: it reaches the paint on the next onSizeChanged, and only
     * if the size derived from the row height is not smaller.
     */
    public void setTextSize(float size) {
        if (size < 0) {
            textPaint.setTextSize(textSize);
        } else {
            textSize = size;
        }
    }

    public void setTopShadow(int[] colors) {
        if (topShadow != null) {
            topShadow.setColors(colors);
        }
    }

    /**
     * Only the row array is replaced; row height is derived in onSizeChanged, so a new count takes
     * full effect from the next size change.
     */
    public void setVisibilityItemCount(int count) {
        visibleItems = new String[count];
    }

    /**
     * Ignored when the value is out of range or there is no data. With 10 items and 3 rows, a
     * value of 0 sets currentIndex to 9. The reported selection changes only when computeScroll
     * next runs at rest.
     */
    public void setVisibilityValue(int value) {
        if (value < 0 || items == null || value >= items.length) return;
        // The top row is set above the value so that the value lands in the middle row.
        currentIndex = Math.floorMod(value - visibleItems.length / 2, items.length);
        invalidate();
    }

    public void setVisibilityValue(String visibilityValue) {
        // The value is stored even when no item matches, and setDatas later reuses it to choose
        // the row.
        if (TextUtils.isEmpty(visibilityValue)) return;
        currentVisibilityValue = visibilityValue;
        selectItem(visibilityValue);
        invalidate();
    }
}
