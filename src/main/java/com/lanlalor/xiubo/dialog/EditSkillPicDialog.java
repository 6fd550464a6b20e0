/*
 * Presents a full-width bottom sheet with update, delete and cancel actions for an image and
 * reports the chosen action through OnEditImageCallBack. onCreate caches the host activity, and
 * onCreateDialog inflates the layout and lets ButterKnife bind the three buttons to onClick. Every
 * click ends by dismissing. The callback is set through setOnEditImageCallBack and may be left
 * null, in which case update and delete only close the sheet.
 */
package com.lanlalor.xiubo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.hn.library.utils.ScreenUtils;

import org.jetbrains.annotations.NotNull;

public class EditSkillPicDialog extends AppCompatDialogFragment {

    public Activity mActivity;
    public OnEditImageCallBack onEditImageCallBack;

    public static EditSkillPicDialog newInstance(){
        Bundle args = new Bundle();
        EditSkillPicDialog fragment = new EditSkillPicDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateDialog, which the fragment runs after onCreate, uses it to
        // inflate and size the dialog.
        mActivity = getActivity();
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_edit_skill_pic, null);
        // Binding attaches the generated listeners, which forward taps on all three buttons to
        // onClick.
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width matches the whole display width in pixels, while height is a fixed 180 dp. With
        // bottom gravity this gives a strip along the screen's lower edge.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        lp.height = ScreenUtils.dp2px(mActivity, 180);
        window.setAttributes(lp);
        return dialog;
    }


    @OnClick({R.id.tvUpdate,R.id.tvDelete,R.id.tvCancel})
    public void onClick(View v){
        // Cancel has no case of its own and only reaches dismiss.
        switch (v.getId()) {
            case R.id.tvDelete:
                if (null != onEditImageCallBack) {
                    onEditImageCallBack.onDelete();
                }
                break;
            case R.id.tvUpdate:
                if (null != onEditImageCallBack) {
                    onEditImageCallBack.onUpdate();
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnEditImageCallBack{
        void onDelete();
        void onUpdate();
    }

    public void setOnEditImageCallBack(OnEditImageCallBack onEditImageCallBack) {
        this.onEditImageCallBack = onEditImageCallBack;
    }
}
