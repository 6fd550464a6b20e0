/*
 * Implements the view-holder pattern for adapters: a holder inflates one row layout, stores itself
 * as the row's tag and caches child lookups by id. getViewHolder reuses the tagged holder when a
 * recycled row is passed in, and the text setters look children up through that cache.
 */
package com.hn.library.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * 旨在封装基本的适配器
 */

public class HnViewHolder  {

    /**
     * 引用缓存
     */
    public SparseArray<View> mSparseArray = new SparseArray<>();
    public View convertView;

    /**
     * 旨在封装两个初始化的对象
     */
    public HnViewHolder(int layoutRes, LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        convertView = inflater.inflate(layoutRes, viewGroup, false);
        convertView.setTag(this);
    }


    /**
     * 获取viewHolder
     */
    public static HnViewHolder getViewHolder(View convertView, int layoutRes, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (convertView == null) {
            return new HnViewHolder(layoutRes, layoutInflater, viewGroup);
        }else {
            // Assumes the recycled view was created by this class, so its tag is an HnViewHolder.
            return (HnViewHolder) convertView.getTag();
        }
    }


    /**
     * 获取view
     */
    public View getViews(@IdRes int id) {
        // The first lookup of an id calls findViewById and stores the result; later lookups for
        // that id return the stored view.
        View view = mSparseArray.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            mSparseArray.put(id, view);
        }
        return view;
    }


    /**
     * 设置文本内容
     */
    public void setTextViewText(int id, String s) {
        View views = getViews(id);
        // A missing view (null) also fails this check and throws.
        if (views instanceof TextView) {
            ((TextView) views).setText(s);
        }else {
            throw new ClassCastException("类型转换异常。。。");
        }
    }


    /**
     * 设置文本内容
     */
    public void setTextViewText(int id, CharSequence s) {
        View views = getViews(id);
        if (views instanceof TextView) {
            ((TextView) views).setText(s);
        }else {
            throw new ClassCastException("类型转换异常。。。");
        }
    }


    /**
     * 获取缓存的对象
     */
    public View getConvertView() {
        return convertView;
    }
}
