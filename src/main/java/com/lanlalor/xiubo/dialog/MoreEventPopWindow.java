/*
 * Shows a small popup menu with share and report rows, anchored just below a given view and
 * aligned to its right edge. The constructor inflates the layout and wires both rows to this class
 * as the click handler. It then sets the popup's size and touch behaviour and measures the
 * content, so that show() can work out the position. Tapping either row calls the optional
 * OnItemClickListener and then closes the popup.
 */
package com.lanlalor.xiubo.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.utils.HnDimenUtil;

public class MoreEventPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Measured content size set in setPopConfig; popupWidth feeds the horizontal offset in show.
     */
    public int popupWidth;
    public int popupHeight;
    public View parentView;
    public RelativeLayout rlShare;
    public RelativeLayout rlReport;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onReport();

        void onShare();
    }

    public MoreEventPopWindow(Context context) {
        super(context);
        // initView must run before setPopConfig, because setPopConfig measures parentView.
        initView(context);
        setPopConfig();
    }

    private void initView(Context context) {
        parentView = View.inflate(context, R.layout.popupwindow_more_event, null);

        rlShare = parentView.findViewById(R.id.rlShare);
        rlReport = parentView.findViewById(R.id.rlReport);
        rlShare.setOnClickListener(this);
        rlReport.setOnClickListener(this);

        setContentView(parentView);
    }

    @Override
    public void onClick(View view) {
        // Any other id skips both cases and goes straight to dismiss.
        switch (view.getId()) {
            case R.id.rlShare:
                if (listener != null) {
                    listener.onShare();
                }
                break;
            case R.id.rlReport:
                if (listener != null) {
                    listener.onReport();
                }
                break;
        }
        dismiss();
    }


    private void setPopConfig() {
        setWidth(HnDimenUtil.dp2px(HnUiUtils.getContext(), 97));
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With the popup not focusable and outside touches allowed, a tap outside closes it; older
        // platform versions also need the background drawable set next for this to work.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Measuring with UNSPECIFIED gives the content's natural size before it is attached, which
        // show needs.
        parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = parentView.getMeasuredHeight();
        popupWidth = parentView.getMeasuredWidth();
    }

    public void show(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        // x = anchor left + anchor width - popup width, which lines up the popup's right edge with
        // the anchor's. For example, an anchor at 900 with width 60 and a popup 290 wide gives
        // 670. y places the popup 12 dp below the anchor's bottom. Any exception thrown while
        // showing is caught and ignored.
        try {
            // 在指定坐标处布局
            showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWidth + view.getWidth(),
                    location[1] + view.getHeight() + HnDimenUtil.dp2px(HnUiUtils.getContext(), 12));
        } catch (Exception e) {

        }
    }

    /**
     * The listener may stay null; clicks then only dismiss.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
