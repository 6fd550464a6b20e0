/*
 * Shows the device's JPEG and PNG images in a grid and lets the user pick up to nine of them in
 * numbered order. getImage fills paths from MediaStore, and the adapter shares that list. A tap
 * calls back into the listener set in initAdapter, which either assigns the next number or, for an
 * already numbered item, renumbers the later selections through dealDeleteNum. Two records must
 * stay in step: each AlbumSL's num, where 0 means unselected, and mCountArray, which maps
 * selection number to list position for numbers 1..count. Images load at creation when storage
 * read permission is already held; otherwise they load after the permission result with request
 * code 1.
 */
package com.tencent.qcloud.uikit.common.component.picture.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.widget.GridView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.tencent.qcloud.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity {
    public GridView gridView;
    public ContentResolver contentResolver;
    public ArrayList<AlbumSL> paths = new ArrayList<>();
    public AlbumAdapter albumAdapter;
    public List<String> parentDirs = new ArrayList<>();
    /**
     * Maps selection number to index in paths. Keys above count may hold stale positions until the
     * next selection overwrites them.
     */
    public SparseArray<Integer> mCountArray = new SparseArray<>();
    /**
     * Scratch map used only inside dealDeleteNum to build the renumbered mapping before it is
     * copied back.
     */
    public SparseArray<Integer> newArray = new SparseArray<>();

    /**
     * Number of current selections, which is also the highest selection number in use.
     */
    public int count;
    public List<String> parentImage = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_album_tx;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("相册", true);
        setRightListener("确定", view -> {
            // Walks numbers 1..count in selection order and logs the list position each one maps
            // to.
            for (int i = 1; i <= count; i++) {
                HnLogUtils.e("sssssT  count =" + i + " pos=" + mCountArray.get(i));
            }
        });

        gridView = findViewById(R.id.gridView);
        contentResolver = getContentResolver();
        requestPower();
        // Checked again after the request, because requestPower returns at once. When permission
        // is granted later, onRequestPermissionsResult loads the images.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getImage();
        }
        initAdapter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Cleared first so a second load does not append duplicates; albumAdapter already
            // exists because initAdapter ran in onCreateNew.
            paths.clear();
            getImage();
            albumAdapter.notifyDataSetChanged();
        }
    }


    /**
     * removedNum is the deselected image's number. The only caller passes a nonzero value.
     * Positions held under numbers above removedNum are rewritten, and newArray is rebuilt from
     * scratch on every call.
     */
    private void dealDeleteNum(int removedNum) {
        newArray.clear();
        if (removedNum > 0) {
            HnLogUtils.e("Tc  num =" + removedNum + " count=" + count);
            // Example: numbers 1, 2, 3 at positions 5, 8, 2 with removedNum 2. This loop moves
            // position 2 to number 2 and lowers its num to 2, the next loop keeps 1→5, the last
            // loop copies 1→5 and 2→2 back, and count becomes 2.
            for (int i = removedNum + 1; i <= count; i++) {
                //减掉每个选中的编号
                int pos = mCountArray.get(i);
                HnLogUtils.e("TTTT  count =" + i + " pos=" + pos);
                paths.get(pos).setNum(paths.get(pos).getNum() - 1);
                int newNum = i - 1;
                mCountArray.remove(i);
                newArray.put(newNum, pos);
                HnLogUtils.e("QQQQ  count =" + newNum + " pos=" + pos);
            }
            for (int i = 1; i < removedNum; i++) {
                //1-removedNum的不需要变化 count不变
                int pos = mCountArray.get(i);
                newArray.put(i, pos);
                HnLogUtils.e("sfdsd  count =" + i + " pos=" + pos);
            }
            // Keys 1..count-1 are all present in newArray, because the first loop filled
            // removedNum..count-1 and the second filled 1..removedNum-1. When removedNum equals
            // count, key count stays in mCountArray but falls outside 1..count after the
            // decrement.
            for (int i = 1; i < count; i++) {
                int pos = newArray.get(i);
                mCountArray.put(i, pos);
                HnLogUtils.e("sfdsd  count =" + i + " pos=" + pos);
            }
        }
        // count drops by one on every call, including when removedNum is 0.
        count--;
    }

    private void initAdapter() {
        albumAdapter = new AlbumAdapter(this, paths,
                position -> {
                    // A nonzero num means the item is selected. Its number is released before num
                    // is reset to 0, because dealDeleteNum reads the current count and mapping.
                    if (paths.get(position).getNum() != 0) {
                        dealDeleteNum(paths.get(position).getNum());
                        paths.get(position).setNum(0);
                        albumAdapter.notifyDataSetChanged();
                    } else {
                        // count is incremented only while below 9, so numbering starts at 1 and only
                        // numbers 1..9 are stored and shown.
                        if (count < 9) {
                            count++;
                            mCountArray.put(count, position);
                            HnLogUtils.e("count =" + count + " pos=" + position);
                            paths.get(position).setNum(count);
                            albumAdapter.notifyDataSetChanged();
                        }
                    }
                });
        gridView.setAdapter(albumAdapter);
    }

    public void requestPower() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //第一个参数是上下文，第二个参数是一个数组，第三个参数是请求码
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }


    /**
     * 相册
     */
    private void getImage() {
        Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The two placeholders in the selection take the JPEG and PNG MIME types. Ordering by
        // DATE_MODIFIED with no direction sorts ascending, so the oldest images come first.
        Cursor cursor = contentResolver.query(imgUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or " +
                        MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);
        while (cursor.moveToNext()) {
            // DATA holds the file path, which the adapter passes to Glide.
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            AlbumSL albumSL = new AlbumSL();
            albumSL.setPath(path);
            paths.add(albumSL);
        }
        cursor.close();
    }

}
