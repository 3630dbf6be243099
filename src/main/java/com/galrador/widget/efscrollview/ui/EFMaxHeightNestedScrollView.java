/*
 * A NestedScrollView that sizes itself to its content but never exceeds maxHeight pixels; taller
 * content is clipped to that height and scrolls. The cap comes from the maxHeight styleable
 * attribute when the view is inflated with attributes, and otherwise defaults to 320 px. It can be
 * changed later in pixels or dp. onMeasure enforces the cap by replacing the parent's height
 * constraint with an AT_MOST spec of maxHeight.
 */
package com.galrador.widget.efscrollview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.galrador.efpopupwindow.R;

import widget.base.DensityUtil;

/**
 * 有最大高度的根据需求自适应的NestedScrollView
 * 超过最大高度，就固定最大高度，就可以滚动条
 */
public class EFMaxHeightNestedScrollView extends NestedScrollView {

    /**
     * 默认最大高度
     */
    public final int defaultMaxHeight = 320;
    /**
     * 最大高度
     */
    public int maxHeight = defaultMaxHeight;

    /**
     * Passing null attributes leaves the cap at the 320 px default.
     */
    public EFMaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public EFMaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        loadAttributes(context, attrs);
    }

    public EFMaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * 加载自定义属性
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        // Without attributes the field keeps its default of 320 px until setMaxHeight or
        // setMaxHeightDp is called.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EFMaxHeightNestedScrollView);
        try {
            // getDimensionPixelSize converts an XML dp or sp value to whole pixels and falls back
            // to 320 when the attribute is absent. For example, 200dp at density 2.0 becomes 400
            // px.
            int maxHeight = typedArray.getDimensionPixelSize(R.styleable.EFMaxHeightNestedScrollView_maxHeight,
                    defaultMaxHeight);
            setMaxHeight(maxHeight);
        } finally {
            // Recycling in finally releases the TypedArray even if reading the attribute throws.
            typedArray.recycle();
        }
    }

    /**
     * 获取最大高度，像素
     *
     * @return int
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * 获取最大高度，转换成dp
     *
     * @return int
     */
    public int getMaxHeightDp() {
        // The value is converted from the stored pixels using the current context's density, so
        // the result can differ from the dp value originally set once rounding is applied.
        return DensityUtil.Metrics.pxToDp(getContext(), maxHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so even an EXACTLY or smaller AT_MOST limit from
        // the parent is replaced. With maxHeight 320, content 500 px tall measures to 320 and
        // scrolls, while content 200 px tall measures to 200.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }

    /**
     * 设置最大高度，像素
     *
     * @param maxHeight 最大高度，像素
     */
    public void setMaxHeight(int maxHeight) {
        // The value is only stored and no new layout is requested, so the new cap applies at the
        // next measure pass.
        this.maxHeight = maxHeight;
    }

    /**
     * 设置最大高度，dp
     *
     * @param maxHeight 最大高度，dp
     */
    public void setMaxHeightDp(int maxHeight) {
        // The dp value is converted to pixels once, at call time, with the current density. Only
        // the pixel result is kept.
        this.maxHeight = DensityUtil.Metrics.dpToPx(getContext(), maxHeight);
    }
}
