/*
 * Screen for editing a rent user's basic profile, seeded in getInitData from a serialized
 * RentUserInfo in the intent extras. Height, weight, constellation and home place are picked in
 * dialogs and written straight into their text views. Nickname, sex, profession, tags and hobby
 * come back from other screens as EventBus events that update mRentUserInfo and the views.
 * isNOSaving marks pending edits so the back button can ask for confirmation. save sends the
 * values through HnRentBiz, which reports to this activity's request callbacks; on success the
 * friend info cached in preferences is rewritten and the screen closes.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnHobbyActivity;
import com.lanlalor.xiubo.activity.HnPersionalTagsActivity;
import com.lanlalor.xiubo.activity.HnProfessionSLActivity;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.dialog.DataPickerDialog;
import com.lanlalor.xiubo.dialog.HnEditSexDialog;
import com.lanlalor.xiubo.eventbus.FriendFinishEvent;
import com.lanlalor.xiubo.model.bean.RentUserInfo;
import com.lanlalor.xiubo.model.bean.SFInfo;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.picker.address_picker.City;
import com.hn.library.picker.address_picker.HnAddressPickerTask;
import com.hn.library.picker.address_picker.Province;
import com.hn.library.utils.DateUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HnRentBaseInfoActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mTvN)
    public TextView mTvN;
    @BindView(com.luskk.jskg.R.id.tv_nick)
    public TextView tvNick;
    @BindView(com.luskk.jskg.R.id.mRlNick)
    public RelativeLayout mRlNick;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(com.luskk.jskg.R.id.mRlSex)
    public RelativeLayout mRlSex;
    @BindView(com.luskk.jskg.R.id.mTvHeight)
    public TextView mTvHeight;
    @BindView(com.luskk.jskg.R.id.mRlHeight)
    public RelativeLayout mRlHeight;
    @BindView(com.luskk.jskg.R.id.mTvWeight)
    public TextView mTvWeight;
    @BindView(com.luskk.jskg.R.id.mRlWeight)
    public RelativeLayout mRlWeight;
    @BindView(R.id.mTvProfessional)
    public TextView mTvProfessional;
    @BindView(R.id.mRlProfessional)
    public RelativeLayout mRlProfessional;
    @BindView(R.id.mTvConstellation)
    public TextView mTvConstellation;
    @BindView(R.id.mRlConstellation)
    public RelativeLayout mRlConstellation;
    @BindView(com.luskk.jskg.R.id.mTvHomePlace)
    public TextView mTvHomePlace;
    @BindView(com.luskk.jskg.R.id.mRlHomePlace)
    public RelativeLayout mRlHomePlace;
    @BindView(R.id.mTvSign)
    public TextView mTvSign;
    @BindView(R.id.mRlSign)
    public RelativeLayout mRlSign;
    @BindView(R.id.mTvUserLove)
    public TextView mTvUserLove;
    @BindView(R.id.mRlUserLove)
    public RelativeLayout mRlUserLove;

    /**
     * Recreated on each sex-row tap; this screen applies a new sex only when an Update_User_Sex
     * event reaches onEventBusCallBack.
     */
    public HnEditSexDialog mSexDialog;

    /**
     * Set in getInitData and dereferenced by save, the tag and hobby launches and the event
     * handler, so it must be loaded before any of them run.
     */
    public RentUserInfo mRentUserInfo;
    /**
     * Created and executed in getInitData; the home-place row reads its current province and city
     * selection.
     */
    public HnAddressPickerTask mAreaTask;
    /**
     * Filled in getInitData from 200cm down to 100cm, 101 entries, so index 30 is "170cm".
     */
    public ArrayList<String> heights = new ArrayList<>();
    /**
     * Filled from 100kg down to 35kg, 66 entries, so index 40 is "60kg".
     */
    public ArrayList<String> weights = new ArrayList<>();
    public DataPickerDialog chooseDialog;
    /**
     * Arrays.asList gives a fixed-size list backed by the shared array; it must not be resized.
     */
    public List<String> constellations = Arrays.asList(DateUtils.constellationArray);
    /**
     * Last sex received by event; "1" is shown as male text, any other value as female.
     */
    public String sex;
    /**
     * Set by the height, weight, constellation and home-place pickers and by profession, tag and
     * hobby events; nickname and sex events leave it unchanged.
     */
    public boolean isNOSaving = false;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("基本信息",true);
        tvImmersionRight.setText(R.string.save);
        tvImmersionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        ivImmersionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pending edits the dialog's right button finishes; leftClick is empty, so
                // the screen stays open.
                if(isNOSaving){
                    CommDialog.Builder chModeDialog = new CommDialog.Builder(HnRentBaseInfoActivity.this);
                    chModeDialog.setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void rightClick() {
                            finish();
                        }
                        @Override
                        public void leftClick() {
                        }
                    });
                    chModeDialog.setTitle("提示").setContent("您修改的信息尚未保存是否退出？").build().show();
                }else{
                    finish();
                }
            }
        });
    }



    /**
     * Registering this activity as listener routes the result to requesting, requestSuccess and
     * requestFail. Sex, profession, tag and hobby are read from mRentUserInfo, while height,
     * weight, constellation and home place are read from the text views, because the pickers only
     * update the views.
     */
    private void save() {
        HnRentBiz hnRentBiz = new HnRentBiz(this);
        hnRentBiz.setRegisterListener(this);
        hnRentBiz.saveRentBaseInfo(mRentUserInfo.getSex(),
                mTvHeight.getText().toString(),
                mTvWeight.getText().toString(),
                mRentUserInfo.getProfession(),
                mRentUserInfo.getTag(),
                mRentUserInfo.getHobby(),
                mTvConstellation.getText().toString(), mTvHomePlace.getText().toString()
                );

    }

    /**
     * selection is an index into datas marking the initially selected entry; the title is both
     * shown and used to decide which field receives the pick.
     */
    private void showChooseDialog(List<String> datas, String title, int selection) {
        chooseDialog = new DataPickerDialog.Builder(this)
                .setData(datas)
                .setSelection(selection)// 初始化默认选择
                .setTitle(title)// 提示标题
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {// 选择数据后的回调
                    @Override
                    public void onDataSelected(String data, int position) {
                        // Routing relies on the exact title strings passed from onClick; a title
                        // matching none of the three writes nothing.
                        if ("身高".equals(title)) {
                            mTvHeight.setText(data);
                            isNOSaving = true;
                        } else if ("体重".equals(title)) {
                            mTvWeight.setText(data);
                            isNOSaving = true;
                        } else if ("星座".equals(title)) {
                            mTvConstellation.setText(data);
                            isNOSaving = true;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create();

        chooseDialog.show();
    }



    @OnClick({com.luskk.jskg.R.id.mRlNick, com.luskk.jskg.R.id.mRlSex, com.luskk.jskg.R.id.mRlHeight, com.luskk.jskg.R.id.mRlWeight, R.id.mRlProfessional, R.id.mRlConstellation, com.luskk.jskg.R.id.mRlHomePlace, R.id.mRlSign, R.id.mRlUserLove})
    public void onClick(View view) {
        Province p;
        City c;
        // Dispatches on the clicked row's id; the ids come from two R classes, matching the
        // @OnClick list.
        switch (view.getId()) {
            //修改昵称
            case com.luskk.jskg.R.id.mRlNick:
                // Passes the current nickname; the edited one comes back as a RENT_NICK event.
                HnRentEditNickActivity.launcher(this, tvNick.getText().toString());
                break;
            //修改性别
            case com.luskk.jskg.R.id.mRlSex:
                mSexDialog = HnEditSexDialog.newInstance();
                mSexDialog.show(getSupportFragmentManager(), "sex");
                break;
            //修改身高
            case com.luskk.jskg.R.id.mRlHeight:
                // Index 30 preselects "170cm".
                showChooseDialog(heights, "身高", 30);
                break;
            //修改体重
            case com.luskk.jskg.R.id.mRlWeight:
                // Index 40 preselects "60kg".
                showChooseDialog(weights, "体重", 40);
                break;
            //工作内容
            case R.id.mRlProfessional:
                openActivity(HnProfessionSLActivity.class);
                break;
            //修改星座
            case R.id.mRlConstellation:
                // Index 0 preselects the first entry of DateUtils.constellationArray.
                showChooseDialog(constellations, "星座", 0);
                break;
            //修改家乡
            case com.luskk.jskg.R.id.mRlHomePlace:
                // Reopens at the previous choice only when both province and city are known;
                // otherwise empty Province and City objects are passed as the starting point.
                p = mAreaTask.getSelectProvince();
                c = mAreaTask.getSelectCity();
                if (p != null && c != null) {
                    mAreaTask.showAddressDialog(p, c, null, false, new HnAddressPickerTask.onPickedListener() {
                        @Override
                        public void onPicked(String province, String city, String district) {
                            // The district is ignored; a pick of province "A" and city "B" is
                            // shown as "A-B".
                            mTvHomePlace.setText(String.format("%s-%s", province, city));
                            isNOSaving = true;
                        }
                    });
                } else {
                    mAreaTask.showAddressDialog(new Province(""), new City(""), null, false, new HnAddressPickerTask.onPickedListener() {
                        @Override
                        public void onPicked(String province, String city, String district) {
                            mTvHomePlace.setText(String.format("%s-%s", province, city));
                            isNOSaving = true;
                        }
                    });
                }
                break;
            //个签
            case R.id.mRlSign:
                HnPersionalTagsActivity.launcher(this,mRentUserInfo.getTag());
                break;
            //爱好
            case R.id.mRlUserLove:
                HnHobbyActivity.launcher(this,mRentUserInfo.getHobby());
                break;
        }
    }

    @Override
    public void getInitData() {

        // Requires the extras to carry a RentUserInfo under "mRentUserInfo"; without extras or
        // with no such entry the following lines throw NullPointerException.
        Bundle dataBundle = getIntent().getExtras();
        mRentUserInfo = (RentUserInfo) dataBundle.getSerializable("mRentUserInfo");
        tvNick.setText(mRentUserInfo.getNickname());
        // The sex must be non-null here; "1" is shown as male and any other value as female, as in
        // the event handler.
        if(mRentUserInfo.getSex().equals("1")){
            tvSex.setText("男");
        }else{
            tvSex.setText("女");
        }

        mTvHeight.setText(mRentUserInfo.getHeight());
        mTvWeight.setText(mRentUserInfo.getWeight());
        mTvProfessional.setText(mRentUserInfo.getProfession());
        mTvConstellation.setText(mRentUserInfo.getConstellation());
        mTvHomePlace.setText(mRentUserInfo.getHome_town());
        mTvSign.setText(mRentUserInfo.getTag());
        mTvUserLove.setText(mRentUserInfo.getHobby());


        mAreaTask = new HnAddressPickerTask(this, mTvHomePlace);
        mAreaTask.execute();
        // Built descending so the picker lists the largest value first.
        for (int i = 200; i >= 100; i--) {
            heights.add(i + "cm");
        }

        for (int i = 100; i >= 35; i--) {
            weights.add(i + "kg");
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are only delivered between
        // these two lifecycle calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets the handler touch views directly. Each branch casts obj to String, so
     * an event of a known type with a non-String payload throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean eventBusBean){
        if(eventBusBean != null){
            if("RENT_NICK".equals(eventBusBean.getType())){
                String passStr = (String)eventBusBean.getObj();
                tvNick.setText(passStr);
            }else if("RENT_PROFESSION".equals(eventBusBean.getType())){
                isNOSaving = true;
                String passStr = (String)eventBusBean.getObj();
                mRentUserInfo.setProfession(passStr);
                mTvProfessional.setText(passStr);
            }else if("Update_User_Sex".equals(eventBusBean.getType())){
                sex = (String)eventBusBean.getObj();
                mRentUserInfo.setSex(sex);
                if("1".equals(sex)){
                    tvSex.setText("男");
                }else{
                    tvSex.setText("女");
                }
            }else if("UPDATE_TAGS".equals(eventBusBean.getType())){
                isNOSaving = true;
                String passStr = (String)eventBusBean.getObj();
                mRentUserInfo.setTag(passStr);
                mTvSign.setText(mRentUserInfo.getTag());
            }else if("UPDATE_HOBBY".equals(eventBusBean.getType())){
                isNOSaving = true;
                String passStr = (String)eventBusBean.getObj();
                mRentUserInfo.setHobby(passStr);
                mTvUserLove.setText(mRentUserInfo.getHobby());
            }
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.act_base_info;
    }

    @Override
    public void requesting() {
        // Shows a wait dialog while the save request runs.
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String loadType, String msg, Object obj) {
        // Acts only while the inherited loading dialog exists and the activity is not finishing;
        // otherwise the result is dropped.
        if (loading != null && !isFinishing()) {
            done();
            // RENT_REFRESH is posted so other subscribers can reload the rent data.
            EventBus.getDefault().post(new EventBusBean(0, "RENT_REFRESH", null));

            HnMineBiz hnMineBiz = new HnMineBiz(this);
            // The cached friend info is overwritten with this screen's avatar, sex, nickname and
            // height and saved as JSON under FINISH_FRIEND_INFO before FriendFinishEvent is
            // posted, so subscribers reading that key see the new values.
            SFInfo sfInfo = hnMineBiz.getFriendInfo();
            sfInfo.setAvatar(mRentUserInfo.getAvatar());
            sfInfo.setSex(mRentUserInfo.getSex());
            sfInfo.setNickname(tvNick.getText().toString());
            // The height comes from mTvHeight, which holds the picked value.
            sfInfo.setHeight(mTvHeight.getText().toString());
            String sFInfoStr = new Gson().toJson(sfInfo);
            HnPrefUtils.setString("FINISH_FRIEND_INFO", sFInfoStr);
            EventBus.getDefault().post(new FriendFinishEvent());

            finish();
        }
    }

    @Override
    public void requestFail(String loadType, int errCode, String msg) {
        // Shows the server message and keeps the screen open, so unsaved edits stay in place for
        // another try.
        if (loading != null && !isFinishing()) {
            done();
            HnToastUtils.showToastShort(msg);
        }
    }

}
