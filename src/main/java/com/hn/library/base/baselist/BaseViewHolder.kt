/*
 * ViewHolder that looks up each child view by id once and caches it in a SparseArray keyed by that
 * id, so repeated binds skip findViewById.
 */
package com.hn.library.base.baselist

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * CommRecyclerAdapter 的 ViewHolder：按 id 找子 View 并缓存。
 * getView(id) 得到 View；Kotlin 里 getView<T>(id)、Java 里 getView(id) 得到转成所需类型的 View。
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mViews = SparseArray<View>()

    /**
     * Renamed on the JVM because the generic overload erases to the same signature; Java calls
     * this one as getViewPlain.
     */
    @JvmName("getViewPlain")
    fun getView(viewId: Int): View {
        var view = mViews.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            mViews.put(viewId, view)
        }
        return view
    }

    /**
     * Unchecked cast: asking for the wrong type fails with ClassCastException at the call site.
     */
    fun <T : View> getView(viewId: Int): T {
        @Suppress("UNCHECKED_CAST")
        return getView(viewId) as T
    }

    /**
     * Does nothing when the view is not a TextView.
     */
    fun setTextViewText(viewId: Int, text: String?) {
        (getView(viewId) as? TextView)?.text = text
    }
}
