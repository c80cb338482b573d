/*
 * Shows and hides the header and footer by padding: a negative padding equal to a view's measured
 * height tucks it away. Dragging at the top pulls the header out at half the finger's travel and
 * moves refreshMode from PULL_DOWN to RELEASE; lifting then switches to REFRESHING and calls
 * onRefresh. Coming to rest at the bottom shows the footer and calls onLoadMore. Both states end
 * through stopLoading, which is also posted 3 seconds after each start.
 */
package com.oblarel.dadyknows.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblarel.dadyknows.R;

import java.util.Date;

/**
 * Pull-down refresh at the top and load-more at the bottom; it listens to its own scroll events.
 * The (Context) and (Context, AttributeSet) constructors build the header, footer and animations;
 * the three-argument one leaves them null.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private XListViewListener listener;
    /**
     * refreshMode sets the header's text and arrow. While it is REFRESHING, drag moves are
     * ignored.
     */
    private RefreshMode refreshMode;

    /** insert header view*/
    private View headerView;
    /**
     * headerHeight serves both as the hiding offset and as the pull distance needed to reach
     * RELEASE.
     */
    private int headerHeight;

    /** insert footer view*/
    private View footerView;
    private int footerHeight;

    private TextView hintText;
    private TextView refreshTimeText;
    private ImageView arrowImage;
    private ProgressBar progressBar;

    private Animation arrowDownAnimation;
    private Animation arrowUpAnimation;

    /** pull down*/
    private int startY;
    /**
     * firstVisiblePosition is read again on every ACTION_MOVE.
     */
    private int firstVisiblePosition = -1;
    /**
     * pulling is set once a drag begins while the first row is visible; startY holds the raw
     * screen Y where that drag began.
     */
    private boolean pulling;

    /** load more*/
    private boolean atBottom;
    /**
     * loadingMore picks which branch stopLoading takes and blocks a second load-more while one is
     * active.
     */
    private boolean loadingMore;


    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ListView holds a single scroll listener, so a later setOnScrollListener call would
        // replace this one and stop load-more.
        setOnScrollListener(this);
        refreshMode = RefreshMode.PULL_DOWN;
        initFooterView();
        initHeaderView();
        initAnimations();
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /** Measure the height & width of the view*/
    private void measureView(View readyToMeasureView) {
        ViewGroup.LayoutParams layoutParams = readyToMeasureView.getLayoutParams();
        if (layoutParams == null) {
            // Views inflated with a null parent usually have no layout params, so match-width and
            // wrap-height are assumed.
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int height = layoutParams.height;
        int measureSpec;
        // A positive fixed height is measured exactly. Otherwise the height is unconstrained, so
        // the view reports its natural height, which is all the callers read.
        if (height > 0) {
            measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        readyToMeasureView.measure(width, measureSpec);
    }

    private void initAnimations() {
        //arrow animation Down->UP
        arrowUpAnimation = new RotateAnimation(0, -180
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnimation.setDuration(400);
        arrowUpAnimation.setFillAfter(true);

        //arrow animation UP->Down
        arrowDownAnimation = new RotateAnimation(-180, 0
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnimation.setDuration(400);
        arrowDownAnimation.setFillAfter(true);
    }


    private void initHeaderView() {
        headerView = View.inflate(getContext(), R.layout.widget_xlistview_header, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progressbar);
        arrowImage = (ImageView) headerView.findViewById(R.id.arrow_image);
        hintText = (TextView) headerView.findViewById(R.id.hint_text);
        refreshTimeText = (TextView) headerView.findViewById(R.id.refresh_time_text);

        measureView(headerView);
        // The height is measured before the header is added, so the top padding can hide it right
        // away.
        headerHeight = headerView.getMeasuredHeight();

        addHeaderView(headerView);
        headerView.setPadding(0, -headerHeight, 0, 0);
    }


    private void initFooterView() {
        footerView = View.inflate(getContext(), R.layout.widget_xlistview_footer, null);

        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        // A bottom padding of -footerHeight collapses the footer; load-more sets it back to 0 to
        // show it.
        footerView.setPadding(0, 0, 0, -footerHeight);

        addFooterView(footerView);
    }

    /** show view according to the mode*/
    private void updateStateByMode() {
        // Only onTouchEvent calls this, and only on a mode change, so each arrow animation runs
        // once per transition.
        if (refreshMode == RefreshMode.PULL_DOWN) {
            arrowImage.startAnimation(arrowDownAnimation);
            hintText.setText("下拉刷新");
        } else if (refreshMode == RefreshMode.RELEASE) {
            arrowImage.startAnimation(arrowUpAnimation);
            hintText.setText("松开刷新");
        } else if (refreshMode == RefreshMode.REFRESHING) {
            hintText.setText("刷新中...");
            // A top padding of 0 pins the header fully open while the refresh runs.
            headerView.setPadding(0, 0, 0, 0);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            if (listener != null) {
                listener.onRefresh();
            }

            scheduleAutoStop();
        }
    }

    /** stop refresh after 3s*/
    private void scheduleAutoStop() {
        // The task is posted on every start, even when the listener stops early. A later
        // stopLoading with no load-more active takes the header branch and resets the header to
        // hidden PULL_DOWN.
        postDelayed(new StopLoadingTask(this), 3000);
    }

    private void resetRefreshTime() {
        setRefreshTime(null, null);
    }

    public void stopLoading() {
        // The else branch runs whenever no load-more is active, whether or not a refresh was
        // running.
        if (loadingMore) {
            loadingMore = false;
            footerView.setPadding(0, 0, 0, -footerHeight);
        } else {
            hintText.setText("下拉刷新");
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            refreshMode = RefreshMode.PULL_DOWN;
            headerView.setPadding(0, -headerHeight, 0, 0);

            resetRefreshTime();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first 10, visible 5 and total 15, the list is at the bottom. With total 5 and all 5
        // visible it is not, so a list that fits on screen never loads more. The header and footer
        // count toward totalItemCount.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > visibleItemCount) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more starts when scrolling stops, or a fling begins, while the list is at the
        // bottom.
        if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE
                || scrollState == OnScrollListener.SCROLL_STATE_FLING)
                && atBottom) {
            if (!loadingMore) {
                loadingMore = true;
                // Jumping to the end keeps the newly shown footer in view.
                setSelection(getCount());
                footerView.setPadding(0, 0, 0, 0);
                if (listener != null) {
                    listener.onLoadMore();
                }
                scheduleAutoStop();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isPull = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Returning false while refreshing keeps the list from scrolling.
                if (refreshMode == RefreshMode.REFRESHING) {
                    return false;
                }
                firstVisiblePosition = getFirstVisiblePosition();
                float currentY = event.getRawY();

                // The first move seen at the top only records the start; the distance is measured
                // from there.
                if (firstVisiblePosition == 0 && !pulling) {
                    pulling = true;
                    startY = (int) event.getRawY();
                } else if (firstVisiblePosition == 0) {
                    // The header follows half the finger's travel. For example, a 300 px drag with
                    // a headerHeight of 100 gives move 150, which switches to RELEASE and sets a
                    // top padding of 50.
                    float move = (currentY - startY) / 2.0f;
                    if (move > 0) {
                        if (move > headerHeight && refreshMode == RefreshMode.PULL_DOWN) {
                            refreshMode = RefreshMode.RELEASE;
                            updateStateByMode();
                        } else if (move < headerHeight && refreshMode == RefreshMode.RELEASE) {
                            refreshMode = RefreshMode.PULL_DOWN;
                            updateStateByMode();
                        }
                        headerView.setPadding(0, (int) (move - headerHeight), 0, 0);
                        // Consuming the move keeps the list from scrolling while the header is
                        // dragged.
                        isPull = true;
                    }
                } else if (pulling) {
                    // Leaving the top ends the drag, and coming back starts a new one with a fresh
                    // startY.
                    pulling = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // how far the header was pulled out, against the distance a tap may move
                boolean headerMoved = headerView.getPaddingTop() + headerHeight
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // headerMoved is taken before this reset, which would bring padding plus height
                // back to 0.
                if (refreshMode == RefreshMode.PULL_DOWN) {
                    headerView.setPadding(0, -headerHeight, 0, 0);
                } else if (refreshMode == RefreshMode.RELEASE) {
                    refreshMode = RefreshMode.REFRESHING;
                    updateStateByMode();
                }
                if (pulling) {
                    pulling = false;
                    // A lift that ends a drag of the header is no tap: the list gets a cancel, so
                    // its touch state ends without a click. Otherwise it gets the lift itself.
                    if (headerMoved) {
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
        }
        // Moves that pulled the header are consumed; every other event goes to ListView.
        return isPull ? true : super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Setting an adapter stamps the refresh label with the current time.
        resetRefreshTime();
    }

    public void setOnXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }


    /** Shows the given label (or a default one) followed by the current date and time*/
    public void setRefreshTime(String label, CharSequence detail) {
        if (TextUtils.isEmpty(label)) {
            label = "最近刷新 ";
        }
        if (TextUtils.isEmpty(detail)) {
        }
        String time = "yyyy-MM-dd kk:mm";
        // Adds an am/pm marker when the device is not set to 24-hour time.
        if (!DateFormat.is24HourFormat(getContext())) {
            time += " aa";
        }
        refreshTimeText.setText(label + DateFormat.format(time, new Date()));
    }

}
