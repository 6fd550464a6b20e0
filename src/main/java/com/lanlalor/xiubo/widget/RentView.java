/*
 * Shows up to six picture slots, the first a large square spanning two small ones, and keeps them
 * in step with a list of RentViewBean pictures held in date. initRentViewDate and updateImage fill
 * the first slots with the list's pictures and put the add placeholder in the slot after them.
 * setListener then makes only the filled slots and that placeholder clickable. A click reports the
 * slot index to AddPicListener, together with whether that slot already holds a picture, and the
 * caller answers with updateImage to replace or append, or with deletePic to remove.
 * initRentViewDate must run before any click, updateImage or deletePic, since each of them reads
 * date.
 */
package com.lanlalor.xiubo.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.RentViewBean;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.ScreenUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

/**
 * 承租View的辅助类
 */
public class RentView extends RelativeLayout implements View.OnClickListener {


    public RelativeLayout rlFirst, rlSecond, rlThird, rlFour, rlFive, rlSix;
    public FrescoImageView ivFirst, ivSecond, ivThird, ivFour, ivFive, ivSix;
    public boolean isThree = false;
    public int smallSquareSide, bigSquareSide;
    public Context context;
    public AddPicListener mAddPicListener;
    /**
     * This is the same list object the caller passed to initRentViewDate, not a copy, so the
     * in-place changes made by updateImage and deletePic are visible to the caller.
     */
    public ArrayList<RentViewBean> date;
    public int defaultResId = R.mipmap.m_rent_btn_increase_nor;

    public RentView(Context context) {
        super(context);
    }

    public RentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.rent_view, this, true);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display width minus a 24 dp margin is split into three equal columns. For a 1080 px
        // display where 24 dp is 72 px, the usable width is 1008 and each small side is 336.
        int screenWidth = manager.getDefaultDisplay().getWidth() - ScreenUtils.dp2px(context, 24.0F);
        smallSquareSide = screenWidth / 3;
        // The big slot covers two small columns plus a 6 dp gap; with 6 dp at 18 px, that gives
        // 336 * 2 + 18 = 690.
        bigSquareSide = smallSquareSide * 2 + ScreenUtils.dp2px(context, 6.0F);

        rlFirst = (RelativeLayout) findViewById(R.id.rlFirst);
        rlSecond = (RelativeLayout) findViewById(R.id.rlSecond);
        rlThird = (RelativeLayout) findViewById(R.id.rlThird);
        rlFour = (RelativeLayout) findViewById(R.id.rlFour);
        rlFive = (RelativeLayout) findViewById(R.id.rlFive);
        rlSix = (RelativeLayout) findViewById(R.id.rlSix);

        ivFirst = (FrescoImageView) findViewById(R.id.ivFirst);
        ivSecond = (FrescoImageView) findViewById(R.id.ivSecond);
        ivThird = (FrescoImageView) findViewById(R.id.ivThird);
        ivFour = (FrescoImageView) findViewById(R.id.ivFour);
        ivFive = (FrescoImageView) findViewById(R.id.ivFive);
        ivSix = (FrescoImageView) findViewById(R.id.ivSix);
        setHW(rlFirst, true);
        setHW(rlSecond, false);
        setHW(rlThird, false);
        setHW(rlFour, false);
        setHW(rlFive, false);
        setHW(rlSix, false);

        // The first slot starts with a resource image addressed by package name and numeric id, so
        // it shows something before any data is bound.
        ivFirst.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131624325"));


    }

    /**
     * Hides or shows slots four to six only. The list, the images and the click listeners are left
     * as they are, so a hidden slot can still hold a picture.
     */
    public void isThree(boolean isThree) {
        this.isThree = isThree;
        if (isThree) {
            rlFour.setVisibility(GONE);
            rlFive.setVisibility(GONE);
            rlSix.setVisibility(GONE);
        } else {
            rlFour.setVisibility(VISIBLE);
            rlFive.setVisibility(VISIBLE);
            rlSix.setVisibility(VISIBLE);
        }
    }

    /**
     * Only placeholders drawn after this call use the new id. A placeholder already on screen
     * keeps the old image until the slots are bound again.
     */
    public void setDefaultResId(@DrawableRes int resId) {
        defaultResId = resId;
    }

    /**
     * The cast to RelativeLayout.LayoutParams requires each slot to sit directly in a
     * RelativeLayout in rent_view. Setting the params again makes the new size take effect.
     */
    private void setHW(RelativeLayout rl, boolean needBig) {
        RelativeLayout.LayoutParams params = (LayoutParams) rl.getLayoutParams();
        if (needBig) {
            params.width = bigSquareSide;
            params.height = bigSquareSide;

        } else {
            params.width = smallSquareSide;
            params.height = smallSquareSide;
        }
        rl.setLayoutParams(params);

    }

    /**
     * For n pictures from 1 to 5, slots 0 to n-1 get the pictures and slot n gets the defaultResId
     * placeholder; with 3 pictures, ivFour shows the placeholder. Six pictures fill every slot and
     * leave no placeholder.
     */
    public void initRentViewDate(final ArrayList<RentViewBean> date) {
        this.date = date;
        // An empty list puts a fixed resource image in the first slot rather than defaultResId. No
        // branch resets the slots beyond the placeholder, so they keep what they showed before,
        // and a list longer than six matches no branch and leaves the images as they were.
        if (date.size() == 0) {
            ivFirst.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131624325"));
        } else if (date.size() == 1) {
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
        } else if (date.size() == 2) {
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
        } else if (date.size() == 3) {
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setController(FrescoConfig.getController(date.get(2).getPicUrl()));
            ivFour.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
        } else if (date.size() == 4) {
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setController(FrescoConfig.getController(date.get(2).getPicUrl()));
            ivFour.setController(FrescoConfig.getController(date.get(3).getPicUrl()));
            ivFive.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
        } else if (date.size() == 5) {
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setController(FrescoConfig.getController(date.get(2).getPicUrl()));
            ivFour.setController(FrescoConfig.getController(date.get(3).getPicUrl()));
            ivFive.setController(FrescoConfig.getController(date.get(4).getPicUrl()));
            ivSix.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
        } else if (date.size() == 6) {
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setController(FrescoConfig.getController(date.get(2).getPicUrl()));
            ivFour.setController(FrescoConfig.getController(date.get(3).getPicUrl()));
            ivFive.setController(FrescoConfig.getController(date.get(4).getPicUrl()));
            ivSix.setController(FrescoConfig.getController(date.get(5).getPicUrl()));
        }
        // Listeners are refreshed after the images so that the clickable range matches the new
        // size.
        setListener(date.size());

    }

    /**
     * Enables slots 0 to size and clears the rest, so the filled slots and the one placeholder
     * respond; for example, size 2 makes the first three slots clickable. Sizes outside 0 to 5
     * match no case and leave the listeners unchanged.
     */
    private void setListener(int size) {
        switch (size) {
            case 0:
                ivFirst.setOnClickListener(this);
                ivSecond.setOnClickListener(null);
                ivThird.setOnClickListener(null);
                ivFour.setOnClickListener(null);
                ivFive.setOnClickListener(null);
                ivSix.setOnClickListener(null);
                break;
            case 1:
                ivFirst.setOnClickListener(this);
                ivSecond.setOnClickListener(this);
                ivThird.setOnClickListener(null);
                ivFour.setOnClickListener(null);
                ivFive.setOnClickListener(null);
                ivSix.setOnClickListener(null);
                break;
            case 2:
                ivFirst.setOnClickListener(this);
                ivSecond.setOnClickListener(this);
                ivThird.setOnClickListener(this);
                ivFour.setOnClickListener(null);
                ivFive.setOnClickListener(null);
                ivSix.setOnClickListener(null);
                break;
            case 3:
                ivFirst.setOnClickListener(this);
                ivSecond.setOnClickListener(this);
                ivThird.setOnClickListener(this);
                ivFour.setOnClickListener(this);
                ivFive.setOnClickListener(null);
                ivSix.setOnClickListener(null);
                break;
            case 4:
                ivFirst.setOnClickListener(this);
                ivSecond.setOnClickListener(this);
                ivThird.setOnClickListener(this);
                ivFour.setOnClickListener(this);
                ivFive.setOnClickListener(this);
                ivSix.setOnClickListener(null);
                break;
            case 5:
                ivFirst.setOnClickListener(this);
                ivSecond.setOnClickListener(this);
                ivThird.setOnClickListener(this);
                ivFour.setOnClickListener(this);
                ivFive.setOnClickListener(this);
                ivSix.setOnClickListener(this);
                break;
        }

    }

    public void setAddPicListener(AddPicListener mAddPicListener) {
        this.mAddPicListener = mAddPicListener;
    }

    /**
     * Receives the clicked slot index, from 0 to 5, and isUpdate. isUpdate is true when that slot
     * already holds a picture and false when it is the placeholder.
     */
    public interface AddPicListener {
        void onAddListener(boolean isUpdate, int position);
    }

    /**
     * Removing shifts later pictures one index down, and a position outside the list makes
     * ArrayList.remove throw.
     */
    public void deletePic(int position) {
        date.remove(position);
        // Rebinding redraws the pictures and moves the placeholder back one slot, but it does not
        // touch the slot that held the placeholder before.
        initRentViewDate(date);
        // This switch covers that old placeholder slot: at the new size n it is slot n + 1, and it
        // gets a fixed resource image. Deleting one of 3 pictures leaves 2, so ivFour is
        // overwritten. At size 5 the old placeholder position lay past the sixth slot, so nothing
        // needs clearing.
        switch (date.size()) {
            case 0:
                ivSecond.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131100391"));
                break;
            case 1:
                ivThird.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131100391"));
                break;
            case 2:
                ivFour.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131100391"));
                break;
            case 3:
                ivFive.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131100391"));
                break;
            case 4:
                ivSix.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131100391"));
                break;
        }

    }

    /**
     * @param picUrl   选择的图片
     * @param position 选择的位置
     */
    public void updateImage(String picUrl, int position) {
        // A position below the list size replaces the picture at that index. Otherwise a new bean
        // is appended at the end of the list, not inserted at position, and the placeholder moves
        // to the next slot. With 2 pictures, position 2 appends, ivThird shows picUrl and ivFour
        // shows the placeholder.
        switch (position) {
            case 0:
                if (date.size() > position) {
                    date.set(position, new RentViewBean(picUrl, true));
                    ivFirst.setController(FrescoConfig.getController(picUrl));
                } else {
                    date.add(new RentViewBean(picUrl, true));
                    ivFirst.setController(FrescoConfig.getController(picUrl));
                    ivSecond.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
                }
                break;
            case 1:
                if (date.size() > position) {
                    date.set(position, new RentViewBean(picUrl, true));
                    ivSecond.setController(FrescoConfig.getController(picUrl));
                } else {
                    date.add(new RentViewBean(picUrl, true));
                    ivSecond.setController(FrescoConfig.getController(picUrl));
                    ivThird.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
                }
                break;
            case 2:
                if (date.size() > position) {
                    date.set(position, new RentViewBean(picUrl, true));
                    ivThird.setController(FrescoConfig.getController(picUrl));
                } else {
                    date.add(new RentViewBean(picUrl, true));
                    ivThird.setController(FrescoConfig.getController(picUrl));
                    ivFour.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
                }
                break;
            case 3:
                if (date.size() > position) {
                    date.set(position, new RentViewBean(picUrl, true));
                    ivFour.setController(FrescoConfig.getController(picUrl));
                } else {
                    date.add(new RentViewBean(picUrl, true));
                    ivFour.setController(FrescoConfig.getController(picUrl));
                    ivFive.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
                }
                break;

            case 4:
                if (date.size() > position) {
                    date.set(position, new RentViewBean(picUrl, true));
                    ivFive.setController(FrescoConfig.getController(picUrl));
                } else {
                    date.add(new RentViewBean(picUrl, true));
                    ivFive.setController(FrescoConfig.getController(picUrl));
                    ivSix.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
                }
                break;
            // The sixth slot has no slot after it, so appending here draws no placeholder.
            // Positions outside 0 to 5 change nothing in the list but still refresh the listeners.
            case 5:
                if (date.size() > position) {
                    date.set(position, new RentViewBean(picUrl, true));
                    ivSix.setController(FrescoConfig.getController(picUrl));
                } else {
                    date.add(new RentViewBean(picUrl, true));
                    ivSix.setController(FrescoConfig.getController(picUrl));
                }
                break;
        }
        // Refreshes the clickable range to match the new list size.
        setListener(date.size());
    }

    @Override
    public void onClick(View v) {
        // The view id selects the slot index, and isUpdate is true when the list already has a
        // picture at that index. setAddPicListener must have been called first, because the
        // listener is used without a null check.
        switch (v.getId()) {
            case R.id.ivFirst:
                mAddPicListener.onAddListener(date.size() > 0, 0);
                break;

            case R.id.ivSecond:
                mAddPicListener.onAddListener(date.size() > 1, 1);
                break;

            case R.id.ivThird:
                mAddPicListener.onAddListener(date.size() > 2, 2);
                break;

            case R.id.ivFour:
                mAddPicListener.onAddListener(date.size() > 3, 3);
                break;

            case R.id.ivFive:
                mAddPicListener.onAddListener(date.size() > 4, 4);
                break;

            case R.id.ivSix:
                mAddPicListener.onAddListener(date.size() > 5, 5);
                break;
            default:
                break;
        }
    }
}
