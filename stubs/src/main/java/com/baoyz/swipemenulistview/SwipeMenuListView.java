/*
 * Stand-in for the SwipeMenuListView library (not served by any registry): a ListView whose rows
 * show a menu when swiped left. The menu of a row is built by the menu creator for the row's view
 * type; a tap on an item calls the item listener and closes the menu unless it returns true.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    /**
     * The library also defines DIRECTION_RIGHT, for a menu that sits left of the row, and its
     * setSwipeDirection stores the choice. This stub ignores the argument to setSwipeDirection and
     * always lays the menu out on the right.
     */
    public static final int DIRECTION_LEFT = 1;

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private boolean swiping;
    private Row openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hears taps on menu items. */
    public interface OnMenuItemClickListener {
        /** A tap on item index of the menu of the row at position; true keeps the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Only DIRECTION_LEFT is offered: the menu sits right of the row. */
    public void setSwipeDirection(int direction) {
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private Row rowAt(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof Row ? (Row) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || isHorizontalDrag(ev)) {
                    swiping = true;
                    Row row = rowAt(touchPosition);
                    if (row != null) {
                        row.drag(downX - ev.getX());
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    Row row = rowAt(touchPosition);
                    if (row != null) {
                        row.settle();
                        openRow = row.isOpen() ? row : null;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        touchPosition = pointToPosition((int) downX, (int) downY);
        if (openRow != null && openRow != rowAt(touchPosition)) {
            openRow.close();
            openRow = null;
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = downX - ev.getX();
        return touchPosition != INVALID_POSITION && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /** A row: the adapter's view with the menu laid out beyond its right edge. */
    private class Row extends ViewGroup {
        View content;
        final LinearLayout menuView;
        SwipeMenu menu;
        int position;

        Row(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setGravity(Gravity.CENTER_VERTICAL);
            addView(menuView);
        }

        void bind(View newContent, final int position, int viewType) {
            if (content != newContent) {
                if (content != null) {
                    removeView(content);
                }
                content = newContent;
                addView(content, 0);
            }
            this.position = position;
            menu = new SwipeMenu(getContext(), viewType);
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView.removeAllViews();
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(itemView(menu.getMenuItems().get(i), i));
            }
            close();
        }

        private TextView itemView(SwipeMenuItem item, final int index) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            if (item.background != 0) {
                view.setBackgroundResource(item.background);
            }
            view.setText(item.title);
            view.setTextColor(item.titleColor);
            if (item.titleSize > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(item.width,
                    item.height > 0 ? item.height : LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(item.margin, 0, item.margin, 0);
            view.setLayoutParams(params);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        // The library closes the menu here with a smooth scroll. This stub jumps
                        // it shut at once.
                        close();
                    }
                }
            });
            return view;
        }

        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        void drag(float distance) {
            scrollTo((int) Math.max(0, Math.min(menuWidth(), distance)), 0);
        }

        /**
         * The row opens when it was dragged past half the menu's width and closes otherwise, with
         * no animation. The library animates both moves with a scroller, and it also opens the
         * menu on a fast fling, even one shorter than half the width. This stub does neither.
         */
        void settle() {
            scrollTo(getScrollX() * 2 > menuWidth() ? menuWidth() : 0, 0);
        }

        boolean isOpen() {
            return menuWidth() > 0 && getScrollX() == menuWidth();
        }

        void close() {
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.bind(adapter.getView(position, row.content, row), position, adapter.getItemViewType(position));
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
