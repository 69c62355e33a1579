/*
 * Limits a ConstraintLayout's height to 40% of the screen height, read once at construction.
 * Measuring swaps the parent's height spec for an AT_MOST cap when the offered size is larger or
 * the spec is UNSPECIFIED, so content can wrap shorter but never grow taller.
 */
package com.norvovia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 最大高度约束布局视图
 */
class MaxHeightConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 布局的最大可用高度
     */
    private var maxHeight = -1

    init {
        // 初始化布局时就计算好最大高度
        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val heightRatio = 0.4
        // For example, a 2400 px tall screen gives a cap of 960 px; the value is not recomputed
        // when the view is rotated later.
        maxHeight = (screenHeight * heightRatio).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 在测量时处理最大高度约束
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0 && (View.MeasureSpec.getSize(heightMeasureSpec) > maxHeight || View.MeasureSpec.getMode(
                    heightMeasureSpec
                ) == View.MeasureSpec.UNSPECIFIED)
            ) {
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            } else {
                heightMeasureSpec
            }
        )
    }
}
