/*
 * Shows one line of tip text in a non-focusable popup above an anchor view. The constructor
 * inflates the layout and measures it, and setTip re-measures after changing the text so showUp
 * can place the popup using its current size. Tapping the text calls the listener's itemClick and
 * then dismisses, and every dismissal calls dismissLis.
 */
package com.peltabex.livelibrary.ui.anchor.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnUiUtils;
import com.peltabex.livelibrary.R;

public class HnTextPopWindow extends PopupWindow implements View.OnClickListener{
    public TextView mTvInfo;
    public  int popupWidth;
    public View parentView;
    public  int popupHeight;
    public OnItemClickListener listener;

    public HnTextPopWindow(Context context) {
        super(context);
        initView(context);
        setPopConfig();
    }
    private void initView(Context context){
        parentView= View.inflate(context, R.layout.popupwindow_text,null);
        mTvInfo=parentView.findViewById(R.id.mTvInfo);
        mTvInfo.setOnClickListener(this);
        setContentView(parentView);
    }

    public void setTip(String tip){
        mTvInfo.setText(tip);
        setPopConfig();
    }
    @Override
    public void onClick(View v) {
        // The popup is dismissed whether or not a listener is set, so a tap produces itemClick
        // followed by dismissLis.
        if(v.getId()==R.id.mTvInfo){
            if(listener!=null){
                listener.itemClick();
            }
        }
        dismiss();
    }
    /**
     * UNSPECIFIED measure specs give the content's natural size, so popupWidth and popupHeight
     * track the current text.
     */
    private void setPopConfig(){
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new poponDismissListener());
        this.setBackgroundDrawable(new BitmapDrawable());
        parentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        popupHeight = parentView.getMeasuredHeight();
        popupWidth = parentView.getMeasuredWidth();

    }
    public void showUp(View parent){
        int[] location=new int[2];
        parent.getLocationOnScreen(location);
        try {
            // For an anchor at x=500, a popup 200 wide and 14dp equal to 28px, x = 500-100-28 =
            // 372. The y value puts the popup's bottom 5dp above the anchor's top.
            showAtLocation(parent, Gravity.NO_GRAVITY,
                    (location[0]-popupWidth/2-HnDimenUtil.dp2px(HnUiUtils.getContext(),14)),
                    (location[1]-popupHeight-HnDimenUtil.dp2px(HnUiUtils.getContext(),5)));
        } catch (Exception e) {
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public interface OnItemClickListener{
        void dismissLis();
        void itemClick();
    }
    /**
     * As an inner class it reads the listener when the popup is dismissed, so a listener set after
     * construction still gets the callback.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            if(listener!=null){
                listener.dismissLis();
            }
        }
    }

}
