/*
 * Shows up to three picture slots in a row, filled in order from a list of RentViewBean entries,
 * with an add image in the first empty slot. Every method works on the shared list in date:
 * initRentViewDate renders it and attaches the tap handlers, deletePic removes an entry and
 * re-renders, updateImage replaces or appends an entry, and a tap reports to AddPicListener.
 * initRentViewDate must run before the other methods or any tap, and a listener must be set before
 * taps. Only the two-argument constructor inflates the layout and finds the slots.
 */
package com.lanlalor.xiubo.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.RentViewBean;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

public class NearView extends RelativeLayout implements View.OnClickListener{
    public int defaultResId=R.drawable.near_view_add;//默认位置图片
    public Context context;
    public RelativeLayout rlFirst,rlSecond,rlThird;
    public FrescoImageView ivFirst,ivSecond,ivThird;
    public AddPicListener mAddPicListener;
    /**
     * Holds the very list the caller passes in, so deletePic and updateImage change the caller's
     * list as well.
     */
    public ArrayList<RentViewBean> date;
    public NearView(Context context) {
        super(context);
    }

    public NearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Inflating with attachToRoot true makes the slot views children of this view, so
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.near_view, this,true);
        rlFirst= (RelativeLayout) findViewById(R.id.rlFirst);
        rlSecond= (RelativeLayout) findViewById(R.id.rlSecond);
        rlThird= (RelativeLayout) findViewById(R.id.rlThird);
        ivFirst= (FrescoImageView) findViewById(R.id.ivFirst);
        ivSecond= (FrescoImageView) findViewById(R.id.ivSecond);
        ivThird= (FrescoImageView) findViewById(R.id.ivThird);
        //第一个View是加号，其他为空
        ivFirst.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
    }
    //初始化 数据
    public void initRentViewDate(ArrayList<RentViewBean> date){
        this.date=date;
        //如果数据等于0，第一个位置是加号
        //如果数据等于1，第一个位置是url，第二个位置是加号，第三个位置是空
        //如果数据等于2，第一个位置是url，第二个位置是url，第三个位置是加号
        //如果数据等于3到6，前三个位置都是url
        if(date.size()==0){
            ivFirst.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
        }else if(date.size()==1){
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
        }else if (date.size()==2){
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
        }else if (date.size()==3){
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setController(FrescoConfig.getController(date.get(2).getPicUrl()));
        }else if (date.size()==4){
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setController(FrescoConfig.getController(date.get(2).getPicUrl()));
        }else if (date.size()==5){
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setController(FrescoConfig.getController(date.get(2).getPicUrl()));
        }else if (date.size()==6){
            ivFirst.setController(FrescoConfig.getController(date.get(0).getPicUrl()));
            ivSecond.setController(FrescoConfig.getController(date.get(1).getPicUrl()));
            ivThird.setController(FrescoConfig.getController(date.get(2).getPicUrl()));
        }

        // Handlers are attached only here, so the slots ignore taps until the first render.
        ivFirst.setOnClickListener(this);
        ivSecond.setOnClickListener(this);
        ivThird.setOnClickListener(this);
    }
    public void setAddPicListener(AddPicListener addListener) {
        this.mAddPicListener = addListener;
    }
    /**
     * Reports a tapped slot: flag is true when that slot already holds a picture and false for the
     * add or empty slot, and position runs from 0 to 2.
     */
    public interface AddPicListener{
        void onAddListener(boolean flag,int position);
    }
    //删除某个位置的图片
    public void deletePic(int position){
      // Later entries shift down, so deleting index 0 of [a, b, c] renders b, c and then the add
      // image.
      date.remove(position);
        initRentViewDate(date);
        // Re-rendering leaves the slot one past the add image untouched, so when zero or one
        // pictures remain, that slot is set to a fixed drawable.
        switch (date.size()){
            case 0:
                ivSecond.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131100391"));
                break;
            case 1:
                ivThird.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/2131100391"));
                break;
        }
    }
    //某个位置新加的图片
    public void updateImage(String picUrl,int position) {
        // A position inside the list replaces that entry; otherwise the entry is appended and, for
        // slots 0 and 1, the add image moves to the next slot. With one picture, updateImage(url,
        // 1) appends, shows url in the second slot and the add image in the third. Positions
        // outside 0 to 2 change nothing.
        switch (position) {
            case 0:
                if (date.size() > position) {
                    date.set(position, new RentViewBean(picUrl, true));
                    ivFirst.setController(FrescoConfig.getController(picUrl));
                } else {
                    date.add(new RentViewBean(picUrl,true));
                    ivFirst.setController(FrescoConfig.getController(picUrl));
                    ivSecond.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
                }
                break;
            case 1:
                if (date.size()>position){
                    date.set(position, new RentViewBean(picUrl,true));
                    ivSecond.setController(FrescoConfig.getController(picUrl));
                } else {
                    date.add(new RentViewBean(picUrl,true));
                    ivSecond.setController(FrescoConfig.getController(picUrl));
                    ivThird.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + defaultResId));
                }
                break;
            case 2:
                if (date.size() > position) {
                    date.set(position, new RentViewBean(picUrl,true));
                    ivThird.setController(FrescoConfig.getController(picUrl));
                } else {
                    date.add(new RentViewBean(picUrl,true));
                    ivThird.setController(FrescoConfig.getController(picUrl));
                }
                break;
        }
    }



    @Override
    public void onClick(View v) {
        // The flag compares the list size with the slot index, so with one picture, tapping the
        // second slot sends (false, 1).
        switch (v.getId()){
            case R.id.ivFirst:
                mAddPicListener.onAddListener(date.size()>0,0);
                break;
            case R.id.ivSecond:
                mAddPicListener.onAddListener(date.size()>1,1);
                break;
            case R.id.ivThird:
                mAddPicListener.onAddListener(date.size()>2,2);
                break;
        }

    }
}
