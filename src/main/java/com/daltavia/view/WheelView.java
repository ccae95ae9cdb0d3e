/*
 * Builds one TextView per entry in a vertical LinearLayout inside this ScrollView, and fixes the
 * height to whole rows once the first row has been measured. Scroll and selection are tied by
 * selectedIndex = scrollY / itemHeight + offset, so scrolling to position * itemHeight centres
 * that item. Scroll changes only recolour the rows. The choice is reported from snap, which
 * snapTask runs after the finger lifts or another row is tapped, checking again and again until
 * the scroll stops and settling it on a whole row.
 */
package com.daltavia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the row in the middle is the chosen one. offset empty rows pad both ends, so
 * the wheel shows offset * 2 + 1 rows and the index handed to onSelected counts the padding rows
 * (item index + offset). Tapping the chosen row confirms it (onSureSelected).
 */
public class WheelView extends ScrollView {

    /**
     * Text colour of the centred row; every other row, padding included, uses COLOR_NORMAL.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout container;
    /**
     * The padded list: offset blanks, the given strings, then offset blanks; every index in this
     * class counts into it.
     */
    private List<String> items = new ArrayList<String>();
    private int offset = 1;
    /**
     * Height of one row in px, zero until the first measure with rows; every conversion between
     * scroll and row uses it.
     */
    private int itemHeight;
    /**
     * Index into items of the centred row, padding included.
     */
    private int selectedIndex = 1;
    /**
     * Scroll Y at the last snap check; snap compares with it to tell whether the scroll is still
     * moving.
     */
    private int lastSnapY;
    private OnWheelViewListener listener;
    private final Paint linePaint = new Paint();
    /**
     * One shared instance, so each new schedule can first cancel the pending one with
     * removeCallbacks.
     */
    private final Runnable snapTask = new Runnable() {
        @Override
        public void run() {
            snap();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds a single child, so all rows live in container.
        addView(container);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setItems(List<String> list) {
        // offset is read here to build the padding, so setOffset has to come before this call.
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            container.addView(createRow(i));
        }
        // Selects the first real item and recolours the rows; the scroll position itself is not
        // touched here.
        selectedIndex = offset;
        refreshRows();
    }

    /**
     * Shows displayCount rows: the padding becomes displayCount / 2 on each end.
     */
    public void setItems(List<String> list, int displayCount) {
        // displayCount 5 gives offset 2; an even count such as 4 also gives 2, and so shows 5
        // rows.
        offset = displayCount / 2;
        setItems(list);
    }

    /**
     * Chooses the item at this position (an index into the items given, without padding).
     */
    public void setSeletion(final int position) {
        // position 0 with offset 2 selects items[2], the first real item.
        selectedIndex = position + offset;
        refreshRows();
        // Posted so the scroll waits for the pending layout pass; itemHeight stays zero until the
        // first measure.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private TextView createRow(final int index) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setGravity(Gravity.CENTER);
        // 12 dp padding on every side; with 18 sp single-line text this sets the row height that
        // onMeasure reads.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(items.get(index));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the centred row confirms it; tapping a blank padding row does nothing;
                // any other row scrolls to the middle and snap reports it.
                if (index == selectedIndex) {
                    if (listener != null) {
                        listener.onSureSelected();
                    }
                } else if (index >= offset && index < items.size() - offset) {
                    // The row index minus offset is the item position, and position * itemHeight
                    // is the scroll that centres it.
                    smoothScrollTo(0, (index - offset) * itemHeight);
                    removeCallbacks(snapTask);
                    // snap first runs 300 ms later and keeps checking until the smooth scroll has
                    // stopped.
                    postDelayed(snapTask, 300);
                }
            }
        });
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first row is measured, and only once; every row is built the same way by
        // createRow, so they share one height.
        if (itemHeight == 0 && container.getChildCount() > 0) {
            View row = container.getChildAt(0);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = row.getMeasuredHeight();
        }
        if (itemHeight > 0) {
            // With offset 1 and 48 px rows the view is exactly 144 px, three rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After a size change the scroll is rebuilt from selectedIndex: index 4 with offset 1 and
        // 48 px rows scrolls to 144.
        if (changed) {
            scrollTo(0, (selectedIndex - offset) * itemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // snap is scheduled only on finger up or cancel; scrolling during the drag or fling only
        // updates the colours.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(snapTask);
            // Recording the scroll now means the first check sees movement if a fling is still
            // running, and checks again.
            lastSnapY = getScrollY();
            postDelayed(snapTask, 100);
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // Rounds to the nearest row: scroll 70 with 48 px rows gives 1, so with offset 1
            // selectedIndex is 2.
            selectedIndex = Math.round((float) t / itemHeight) + offset;
            refreshRows();
        }
    }

    /**
     * Once the fling has stopped, centres the nearest row and reports it.
     */
    private void snap() {
        if (itemHeight == 0 || items.isEmpty()) {
            return;
        }
        int y = getScrollY();
        // Still moving since the last check, so note the new position and look again in 100 ms.
        if (y != lastSnapY) {
            lastSnapY = y;
            postDelayed(snapTask, 100);
            return;
        }
        int position = Math.round((float) y / itemHeight);
        // Keeps to the real items: 5 items with offset 1 make 7 entries, and position stays within
        // 0 to 4.
        position = Math.max(0, Math.min(position, items.size() - offset * 2 - 1));
        // Not yet on a row boundary, so scroll there and check again; later checks see y changing
        // until it settles.
        if (y != position * itemHeight) {
            smoothScrollTo(0, position * itemHeight);
            postDelayed(snapTask, 100);
            return;
        }
        // Reached only when the scroll has stopped on a boundary, so the listener hears one index
        // per settled gesture.
        selectedIndex = position + offset;
        refreshRows();
        if (listener != null) {
            // selectedIndex counts the padding; subtract offset for the position in the list given
            // to setItems.
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshRows() {
        // Colours every row, padding included; the blank padding rows have no text, so their
        // colour never shows.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            // The middle row starts offset rows below the visible top; adding getScrollY keeps the
            // two lines fixed on screen while the content scrolls.
            int top = getScrollY() + itemHeight * offset;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    /**
     * A class, not an interface: callers override both and call super.onSureSelected().
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }

        public void onSureSelected() {
        }
    }
}
