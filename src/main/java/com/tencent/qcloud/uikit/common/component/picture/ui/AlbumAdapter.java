/*
 * Binds the shared list of AlbumSL items to grid cells, each showing the image at its path and a
 * CheckView with its selection number. The list reference comes from the caller, so changes the
 * caller makes are shown on the next bind once it calls notifyDataSetChanged. Taps on a cell's
 * image are passed by position to the OnCheckViewClickListener, and the adapter changes no
 * selection state itself.
 */
package com.tencent.qcloud.uikit.common.component.picture.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.component.picture.internal.ui.widget.CheckView;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    public Context mContext;
    public final OnCheckViewClickListener onCheckViewClickListener;

    public List<AlbumSL> Images;

    public interface OnCheckViewClickListener {
        void onCheckViewClicked(int position);
    }

    public AlbumAdapter(Context context, List<AlbumSL> Images, OnCheckViewClickListener onCheckViewClickListener) {
        mContext = context;
        this.Images = Images;
        this.onCheckViewClickListener = onCheckViewClickListener;
    }

    @Override
    public int getCount() {
        return Images.size();
    }

    @Override
    public Object getItem(int position) {
        return Images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A view without a ViewHolder tag is inflated fresh; otherwise the recycled view's holder
        // is reused.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.parent_item, null);
            viewHolder.imageView = convertView.findViewById(R.id.p_image);
            viewHolder.checkView = convertView.findViewById(R.id.check_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(Images.get(position).getPath()).into(viewHolder.imageView);


        // Both branches keep the check view countable; an unselected item shows number 0.
        if (Images.get(position).getNum() != 0) {
            viewHolder.checkView.setCountable(true);
            viewHolder.checkView.setCheckedNum(Images.get(position).getNum());
        } else {
            viewHolder.checkView.setCountable(true);
            viewHolder.checkView.setCheckedNum(0);
        }

        // The listener is set on every bind, so a recycled cell reports its current position
        // rather than the one it was first inflated for.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckViewClickListener.onCheckViewClicked(position);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
        public CheckView checkView;

        private ViewHolder() {
        }
    }


}
