/*
 * Loads the tag list from the server and shows it as selectable flow tags. Tags named in the
 * incoming comma-separated hobby string are preselected. The save button sends the chosen names
 * back through HnRentBiz, and the choices are capped at three by the selection callback. HnRentBiz
 * reports each request through the requesting, requestSuccess and requestFail callbacks. A
 * successful save posts an UPDATE_HOBBY event and closes the screen.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.PersionalTagAdapter;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.model.TagsModel;
import com.lanlalor.xiubo.model.bean.Tag;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.flow.FlowLayout;
import com.hn.library.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class HnHobbyActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {


    /**
     * Stays true until the first tag list is shown, so selection callbacks fired by the
     * preselection neither add to selectValues nor raise the limit toast.
     */
    public boolean isInitTags = true;


    @BindView(R.id.flHoHobyTag)
    public TagFlowLayout flHoHobyTag;
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;
    public PersionalTagAdapter hobbyAdapter;
    /**
     * Flat list of all sub-category names; an index here is the adapter position of the tag.
     */
    public ArrayList<String> values = new ArrayList<>();
    /**
     * Names that will be saved, including saved hobbies that match no current tag.
     */
    public ArrayList<String> selectValues = new ArrayList<>();
    public HnRentBiz mHnRentBiz;
    public String hobby;
    /**
     * hobby is the current comma-separated value used to preselect tags; isFromSF defaults to
     * false here.
     */
    public static void launcher(Activity context, String hobby) {
        Intent intent = new Intent(context, HnHobbyActivity.class);
        intent.putExtra("hobby", hobby);
        context.startActivity(intent);
    }
    public boolean isFromSF;

    public static void launcher(Activity context, String hobby, boolean isFromSF) {
        Intent intent = new Intent(context, HnHobbyActivity.class);
        intent.putExtra("hobby", hobby);
        intent.putExtra("isFromSF", isFromSF);
        context.startActivity(intent);
    }
    @Override
    public int getContentViewId() {
        return R.layout.act_rent_hobby;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("兴趣爱好", getResources().getColor(R.color.bg_page_main), true);
        tvImmersionRight.setText(R.string.save);
        tvImmersionRight.setTextColor(getResources().getColor(R.color.themeBlue));
        // Saving does not check isInitTags, so a tap before tags load saves what was preselected,
        // which is nothing yet.
        tvImmersionRight.setOnClickListener(view -> {
            saveHobby();
        });
        hobby = getIntent().getStringExtra("hobby");
        isFromSF = getIntent().getBooleanExtra("isFromSF",false);
        hobbyAdapter = new PersionalTagAdapter(values, this, R.layout.tv_flow_tag) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Once three are chosen, a further tap only shows the toast and is not added to
                // selectValues.
                if (!isInitTags && selectValues.size() >= 3) {
                    HnToastUtils.showToastShort("兴趣最多只能选择3个");
                }
                if (!isInitTags && selectValues.size() < 3) {
                    selectValues.add(values.get(position));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Removes by name, the first equal entry only.
                selectValues.remove(values.get(position));
            }
        };
        flHoHobyTag.setAdapter(hobbyAdapter);
        flHoHobyTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
    }

    /**
     * Joins the names with commas and drops the trailing one, e.g. [a, b] gives "a,b". The empty
     * case is split off because deleteCharAt on an empty buffer would throw. isFromSF picks
     * saveHobbySF over saveHobby in both branches.
     */
    private void saveHobby() {
        if (selectValues.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String s : selectValues) {
                stringBuffer.append(s);
                stringBuffer.append(",");
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            if (isFromSF) {
                mHnRentBiz.saveHobbySF(stringBuffer.toString());
            } else {
                mHnRentBiz.saveHobby(stringBuffer.toString());
            }
        } else {
            if (isFromSF) {
                mHnRentBiz.saveHobbySF("");
            } else {
                mHnRentBiz.saveHobby("");
            }
        }
    }


    @Override
    public void getInitData() {
        // saveHobby uses this instance, so it must exist before the save button is used; the
        // listener is set before getTags so its callbacks arrive here.
        mHnRentBiz = new HnRentBiz(this);
        mHnRentBiz.setRegisterListener(this);
        mHnRentBiz.getTags(2);
    }



    @Override
    public void onReload(View v) {

    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String method, String requestNo, Object result) {
        // Ignores late callbacks once the views are unbound or the activity is finishing.
        if (mLoading == null || isFinishing()) {
            return;
        }
        done();

        // Dispatches on the request name that HnRentBiz reports.
        if (method.equals("tags")) {
            TagsModel tagsModel = (TagsModel) result;
            List<Tag> ts = tagsModel.getD();
            for (Tag tag : ts) {
                // Sub-categories are appended group by group, which fixes the positions matched
                // below.
                values.addAll(tag.getSub_category());
            }

            if (!TextUtils.isEmpty(hobby)) {
                String[] split = hobby.split(",");
                Set<Integer> selectedPositions = new HashSet<>();
                // Each saved hobby preselects its first matching position. A hobby that no longer
                // matches is still kept in selectValues and is saved again. Example: "x,y" with
                // values [y,z] gives selectedPositions {0} and selectValues [x,y].
                for (int i = 0; i <= split.length - 1; i++) {
                    for (int j = 0; j <= values.size() - 1; j++) {
                        if (split[i].equals(values.get(j))) {
                            selectedPositions.add(j);
                            break;
                        }
                    }
                    selectValues.add(split[i]);
                }
                // Marks the matched positions as selected; otherwise the list is shown with
                // nothing selected.
                hobbyAdapter.setSelectedListNotify(selectedPositions);
            } else {
                hobbyAdapter.notifyDataChanged();
            }


            // From here on, user taps update selectValues and are held to the three-item cap.
            isInitTags = false;
        } else if (method.equals("saveHobby")) {
            // Passes the save result to subscribers before closing.
            EventBus.getDefault().post(new EventBusBean(0, "UPDATE_HOBBY", result));
            finish();
        }
    }

    @Override
    public void requestFail(String method, int type, String error) {
        if (mLoading == null || isFinishing()) {
            return;
        }
        done();
        // Only failure type 2 switches the loading layout to the no-network state; every failure
        // shows the error text.
        if (2 == type) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        }
        HnToastUtils.showToastShort(error);
    }
}
