// Replacement for the picker of the unpublished Tencent UGCKit: a grid of the device's pictures or
// videos (from MediaStore, newest first); taps select up to maxCount of them, numbered in tap order,
// and "下一步" hands the selection to the OnPickerListener.
package com.tencent.qcloud.ugckit.module.picker.view;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.uikit.common.component.picture.internal.ui.widget.CheckView;

import java.util.ArrayList;
import java.util.List;

public class PickerLayout extends LinearLayout implements IPickerLayout {
    private final List<TCVideoFileInfo> files = new ArrayList<>();
    private final ArrayList<TCVideoFileInfo> selected = new ArrayList<>();
    private final TitleBarLayout titleBar;
    private final int maxCount;
    private OnPickerListener listener;

    public PickerLayout(Context context, AttributeSet attrs, boolean videos, int maxCount, String title) {
        super(context, attrs);
        this.maxCount = maxCount;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tencent_picker_layout, this);
        titleBar = findViewById(R.id.picker_title_bar);
        titleBar.setTitle(title);
        load(context, videos);
        GridView grid = findViewById(R.id.picker_grid);
        grid.setAdapter(new Adapter());
        findViewById(R.id.picker_next).setOnClickListener(v -> {
            if (selected.isEmpty()) {
                Toast.makeText(getContext(), "请先选择", Toast.LENGTH_SHORT).show();
            } else if (listener != null) {
                listener.onPickedList(new ArrayList<>(selected));
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    @Override
    public void setOnPickerListener(OnPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void pauseRequestBitmap() {
        Glide.with(getContext()).pauseRequests();
    }

    @Override
    public void resumeRequestBitmap() {
        Glide.with(getContext()).resumeRequests();
    }

    private void load(Context context, boolean videos) {
        Uri table = videos ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(table, columns, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                files.add(new TCVideoFileInfo(cursor.getString(1), ContentUris.withAppendedId(table, cursor.getLong(0))));
            }
        } catch (RuntimeException e) {
            // no readable media store: an empty grid
        }
    }

    private void toggle(TCVideoFileInfo file) {
        if (!selected.remove(file)) {
            if (selected.size() >= maxCount) {
                Toast.makeText(getContext(), "最多选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(file);
        }
        ((BaseAdapter) ((GridView) findViewById(R.id.picker_grid)).getAdapter()).notifyDataSetChanged();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_item, parent, false);
            TCVideoFileInfo file = files.get(position);
            ImageView image = cell.findViewById(R.id.p_image);
            Glide.with(getContext()).load(file.getFileUri()).into(image);
            CheckView check = cell.findViewById(R.id.check_view);
            check.setCountable(true);
            check.setCheckedNum(selected.indexOf(file) + 1);
            image.setOnClickListener(v -> toggle(file));
            return cell;
        }
    }
}
