/*
 * A RecyclerView that sizes its height to fit every item and reports that it cannot scroll either
 * way, so scrolling is left to whatever contains it.
 */
package com.hn.library.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView : RecyclerView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
//        将高度设置为wrap_content
        val expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, expandSpec)
    }

    /**
     * Returning false in both directions means the list never moves its own content.
     */
    override fun canScrollVertically(direction: Int)=false

    override fun canScrollHorizontally(direction: Int)=false
}
