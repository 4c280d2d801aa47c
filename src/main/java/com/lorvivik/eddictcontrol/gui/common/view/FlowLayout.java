/*
 * Lays out children left to right and wraps to a new row when the next child would pass the
 * available width, showing search-history entries. onMeasure measures each child, groups the
 * children into Line objects kept in lines, and adds up the row heights. onLayout then places each
 * Line from that cached list, so it relies on onMeasure having run first. addViews rebuilds the
 * children from a string list, with a delete-all view first, and styles each item's text with
 * fields that come from XML attributes or the setters.
 */
package com.lorvivik.eddictcontrol.gui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:可根据宽度自动换行的搜索记录布局
*/
public class FlowLayout extends RelativeLayout {
    /**
     * Gap added after every child in a row. Line.layout reads it as well, so measuring and layout
     * use the same value.
     */
    private int horizontalSpacing = dp2px(15); //每个item横向间距
    private int verticalSpacing = dp2px(15); //每个item纵向间距
    /**
     * Rows built by the last onMeasure pass; onLayout reads them without measuring again.
     */
    private List<Line> lines = new ArrayList<>(); //每一行对象的集合
    /**
     * Row being filled during onMeasure; it joins lines either in newLine or after the loop.
     */
    private Line line; //行对象

    /**
     * Running width of the current row in pixels, including the spacing after each child placed so
     * far.
     */
    private int lineSize = 0;

    //文字相关
    private int textSize = sp2px(15);
    /**
     * The text styling values are read only inside addViews, so changes affect only items added
     * afterward.
     */
    private int textColor = Color.BLACK;
    private int backgroundResource = R.drawable.shape_search_history_bg;
    private int textPaddingL = dp2px(10);
    private int textPaddingR = dp2px(10);
    private int textPaddingV = dp2px(0);

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性（按FlowLayoutAttrs中的属性下标）
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayoutAttrs, defStyleAttr, 0);
        // getIndexCount covers only the attributes given a value, so any attribute left out keeps
        // its field initializer value rather than the fallback passed to the getter.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            // Styleable indexes map to fields as follows: 1 horizontal spacing, 7 vertical
            // spacing, 3 text size, 2 text color, 0 background, 4 and 5 left and right padding,
            // and 6 vertical padding.
            if (index == 1) {
                horizontalSpacing = typedArray.getDimensionPixelSize(index, dp2px(10));
            } else if (index == 7) {
                verticalSpacing = typedArray.getDimensionPixelSize(index, dp2px(10));
            } else if (index == 3) {
                textSize = typedArray.getDimensionPixelSize(index, sp2px(15));
            } else if (index == 2) {
                textColor = typedArray.getColor(index, Color.BLACK);
            } else if (index == 0) {
                backgroundResource = typedArray.getResourceId(index, R.drawable.shape_search_history_bg);
            } else if (index == 4) {
                textPaddingL = typedArray.getDimensionPixelSize(index, dp2px(7));
            } else if (index == 5) {
                textPaddingR = typedArray.getDimensionPixelSize(index, dp2px(7));
            } else if (index == 6) {
                textPaddingV = typedArray.getDimensionPixelSize(index, dp2px(0));
            }

        }
        // Returns the TypedArray to the pool once its values have been copied into fields.
        typedArray.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children under RelativeLayout rules; the loop below measures
        // them again, and setMeasuredDimension replaces the size it set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取可用宽高和测量模式
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //清除之前的缓存
        restoreLine();

        //遍历子view
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            //流式布局宽、高自适应
            int childWidthSpec = MeasureSpec.makeMeasureSpec(selfWidth, widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(selfHeight, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode);
            childAt.measure(childWidthSpec, childHeightSpec);
            //获取当前行的对象
            if (line == null) {
                // restoreLine has already created a row, so this only guards against a null row.
                line = new Line();
            }
            int measuredWidth = childAt.getMeasuredWidth();
            // The width is added before the check, so the test includes the spacing already
            // counted for earlier children. With width 300 and spacing 15, children of 100 and 120
            // give totals of 100 and then 235; both fit, leaving 250. A 90-wide child then gives
            // 340, so it starts a new row.
            lineSize += measuredWidth;
            //如果没能过超出flowlayout的宽度就添加
            if (lineSize <= selfWidth) {
                line.addChild(childAt);
                lineSize += horizontalSpacing;
            } else {
                //超出后需要换行
                //新建一个line对象来辅助换行
                newLine();
                line.addChild(childAt);
                // newLine reset lineSize to zero, so the running total restarts from this child
                // alone. In the example above that gives 90 + 15 = 105.
                lineSize += childAt.getMeasuredWidth() + horizontalSpacing;
            }
        }

        // The last row is still only held in line; the contains check keeps it from being added
        // twice. With no children, an empty row of height 0 is added, so the height comes out as
        // padding alone.
        if (line != null && !lines.contains(line)) {
            lines.add(line);
        }
        int flowlayoutHeight = 0;
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            flowlayoutHeight += line.getHeight();
        }
        // Adds one vertical gap between each pair of rows plus the vertical padding. Two rows of
        // 40 with spacing 15 and no padding give 40 + 40 + 15 = 95.
        flowlayoutHeight += (lines.size() - 1) * verticalSpacing + getPaddingBottom() + getPaddingTop();
        // Width always takes the spec size; resolveSize keeps, clamps or replaces the content
        // height according to the height mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(flowlayoutHeight, heightMeasureSpec));

    }

    //清除之前的缓存
    private void restoreLine() {
        lines.clear();
        // A fresh Line means onMeasure always has a current row, even before any child is seen.
        line = new Line();
        lineSize = 0;
    }

    /**
     * Closes the current row into lines and starts an empty one with a zero running width; the
     * caller adds the wrapping child itself.
     */
    private void newLine() {
        if (line != null) {
            lines.add(line);
        }
        line = new Line();
        lineSize = 0;

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout places the children first; the loop then overwrites each child's position
        // through Line.layout.
        super.onLayout(changed, l, t, r, b);
        //定义每个子view的坐标
        int curL = getPaddingLeft();
        int curT = getPaddingTop();
        //遍历所有行
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layout(curL, curT);
            // Rows stack downward, each offset by the height of the row above plus
            // verticalSpacing.
            curT += line.getHeight() + verticalSpacing;
        }
    }

    /**
     * Fired when the delete-all icon is tapped.
     */
    public interface OnDeleteAllListener {
        void onDeleteAllListener();
    }

    /**
     * Receives the text of the clicked item. addViews uses it for both the item click and that
     * item's delete icon.
     */
    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    private OnDeleteAllListener mOnDeleteAllListener;

    public void setOnDeleteAllListener(OnDeleteAllListener onDeleteAllListener) {
        mOnDeleteAllListener = onDeleteAllListener;
    }

    /**
     * Replaces all children: first the delete-all view, then one inflated item per string in list
     * order, so the delete-all view is always the first child measured and placed. Null item
     * listeners are skipped; itemList itself is dereferenced without a check.
     */
    public void addViews(List<String> itemList, OnItemClickListener onItemClickListener, OnItemClickListener onDeleteClickListener) {
        removeAllViews();
        View delete_all_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_delete, null);
        ImageView iv_delete_all = delete_all_view.findViewById(R.id.iv_delete_all);
        // The listener field is read at click time, so setOnDeleteAllListener works whether it is
        // called before or after addViews.
        iv_delete_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteAllListener != null) {
                    mOnDeleteAllListener.onDeleteAllListener();
                }
            }
        });
        addView(delete_all_view);
        for (int i = 0; i < itemList.size(); i++) {
            View item_history_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_item, null);
            TextView tv_name_history = item_history_view.findViewById(R.id.tv_name_history);
            ImageView iv_delete_history = item_history_view.findViewById(R.id.iv_delete_history);
            tv_name_history.setText(itemList.get(i));
            // textSize is already in pixels, hence the PX unit.
            tv_name_history.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv_name_history.setTextColor(textColor);
            tv_name_history.setBackgroundResource(backgroundResource);
            tv_name_history.setPadding(textPaddingL, textPaddingV, textPaddingR, textPaddingV);
            addView(item_history_view);
            if (onItemClickListener != null) {
                tv_name_history.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the view's current text at click time rather than capturing the
                        // list element.
                        onItemClickListener.onItemClick(tv_name_history.getText().toString());
                    }
                });
            }
            if (onDeleteClickListener != null) {
                iv_delete_history.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteClickListener.onItemClick(tv_name_history.getText().toString());
                    }
                });
            }

        }
    }

    //行对象类，辅助换行
    class Line {
        /**
         * Tallest measured child added so far; it becomes the row height.
         */
        int height;
        private List<View> children = new ArrayList<>();

        //添加子view
        public void addChild(View view) {
            children.add(view);
            //获取行高
            if (height < view.getMeasuredHeight()) {
                height = view.getMeasuredHeight();
            }
        }

        //布置行的位置
        public void layout(int l, int t) {
            // Children go left to right from the given origin, all top-aligned at t, each
            // advancing by its measured width plus horizontalSpacing from the outer layout.
            int curL = l;
            int curT = t;
            int line_wid = getMeasuredWidth();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            //遍历行里所有子view
            for (int i = 0; i < children.size(); i++) {
                View view = children.get(i);
                int childWid = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();
                int childL = curL;
                int childT = curT;

                //放置子view
                view.layout(childL, childT, childL + childWid, childT + childHeight);
                curL += childWid + horizontalSpacing;

            }
        }

        public int getHeight() {
            return height;
        }

        public int getChildCount() {
            return children.size();
        }
    }

    /**
     * The spacing setters take dp and convert it to pixels. They do not request a layout, so the
     * change shows on the next measure and layout pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = dp2px(horizontalSpacing);
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = dp2px(verticalSpacing);
    }

    /**
     * Takes sp; like the other text setters, it only affects items created by later addViews
     * calls.
     */
    public void setTextSize(int textSize) {
        this.textSize = sp2px(textSize);
    }

    /**
     * Stored as a color int with no conversion or resource lookup.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public void setTextPaddingL(int textPaddingL) {
        this.textPaddingL = dp2px(textPaddingL);
    }

    public void setTextPaddingR(int textPaddingR) {
        this.textPaddingR = dp2px(textPaddingR);
    }

    public void setTextPaddingV(int textPaddingV) {
        this.textPaddingV = dp2px(textPaddingV);
    }

    //dp转px
    private int dp2px(float dp) {
        // The cast truncates the float result; 15 dp at density 2.75 gives 41.25 and returns 41.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //sp转px
    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
