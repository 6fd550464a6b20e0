/*
 * A ListView adapter for brands grouped by sort letter, which also implements SectionIndexer. A
 * row shows the letter header, and a divider unless it is the first row, only when it is the first
 * row of its group. A group's section number is the char code of the first character of
 * sortLetters. Every brand therefore needs a non-empty sortLetters, and the list must be non-null.
 * updateListView swaps the whole list and redraws.
 */
package com.lanlalor.xiubo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Brand;

import java.util.List;

@SuppressLint({"DefaultLocale", "InflateParams"})
public class CigaretteAdapter extends BaseAdapter implements SectionIndexer {
    public List<Brand> list = null;
    public Context mContext;

    public CigaretteAdapter(Context mContext, List<Brand> list) {
        this.mContext = mContext;
        this.list = list;
    }

    // The list reference is replaced, not copied, so the caller's later changes to that list
    // affect the adapter.
    public void updateListView(List<Brand> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final Brand mContent = list.get(position);
        // A new row is inflated only when there is no view to recycle. Its child views are cached
        // in a ViewHolder tag to avoid repeated lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cigarette, null);
            viewHolder.tvTitle = view.findViewById(R.id.title);
            viewHolder.tvLetter = view.findViewById(R.id.catalog);
            viewHolder.tvDiver = view.findViewById(R.id.tvDiver);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (position == 0) {
            viewHolder.tvDiver.setVisibility(View.GONE);
        }
        // 分组的第一项显示首字母
        int section = getSectionForPosition(position);
        // Example with sortLetters "A","A","B". Row 1 has section 65, whose first row is 0, so its
        // header is hidden. Row 2 has section 66, whose first row is 2, so it shows "B" with a
        // divider.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvDiver.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.tvDiver.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getCnName());
        return view;
    }

    // Returns a character code: sortLetters "B" gives 66.
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    // A linear scan that returns the first row whose upper-cased initial equals the section, or -1
    // if none does. This is O(n) per call, and getView calls it once for every row.
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String strUpKey = list.get(i).getSortLetters().toUpperCase();
            if (strUpKey.charAt(0) == section)
                return i;
        }
        return -1;
    }

    // Takes the first non-space character, upper-cased, and returns it if it is A–Z, otherwise
    // "#". For example, " zhong" gives "Z" and "1x" gives "#".
    private String getAlpha(String str) {
        String sortLetter = str.trim().substring(0, 1).toUpperCase();
        if (sortLetter.matches("[A-Z]")) {
            return sortLetter;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    // Caches a row's letter header, title and divider views.
    public static final class ViewHolder {
        public TextView tvLetter;
        public TextView tvTitle;
        public TextView tvDiver;
    }
}
