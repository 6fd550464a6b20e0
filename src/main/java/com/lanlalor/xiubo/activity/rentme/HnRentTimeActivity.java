/*
 * Loads the user's rent profile into an editing screen, lets each section open its own editor, and
 * publishes the result. getInitData asks HnRentBiz for the profile, and requestSuccess routes
 * replies by their msgTag: the profile reply fills the intro, video, schedule and skill tags and
 * the picture gallery, and later replies handle publishing and picture uploads. Editor screens
 * report changes through EventBus events, which onEventBusCallBack applies to the in-memory
 * mRentUserInfo and the views. The publish button checks the required fields, then sends the
 * gallery picture URLs as one comma-joined string.
 */
package com.lanlalor.xiubo.activity.rentme;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.video.SimplePlayerActivity;
import com.lanlalor.xiubo.adapter.RentTagAdapter;
import com.lanlalor.xiubo.biz.user.rent.HnRentBiz;
import com.lanlalor.xiubo.dialog.EditSkillPicDialog;
import com.lanlalor.xiubo.model.RentUserInfoModel;
import com.lanlalor.xiubo.model.bean.RentUserInfo;
import com.lanlalor.xiubo.model.bean.RentViewBean;
import com.lanlalor.xiubo.model.bean.Skills;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.lanlalor.xiubo.widget.RentView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HnRentTimeActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener, RentView.AddPicListener {
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.clBaseInfo)
    public ConstraintLayout clBaseInfo;
    @BindView(R.id.clIntroduction)
    public ConstraintLayout clIntroduction;
    @BindView(R.id.clVideo)
    public ConstraintLayout clVideo;
    @BindView(R.id.clSkills)
    public ConstraintLayout clSkills;
    @BindView(R.id.clSchedule)
    public ConstraintLayout clSchedule;
    @BindView(R.id.tvBaseInfoHint)
    public TextView tvBaseInfoHint;
    @BindView(R.id.tvIntoHint)
    public TextView tvIntoHint;
    @BindView(R.id.tvVideo)
    public TextView tvVideo;
    @BindView(R.id.tvSkillsHint)
    public TextView tvSkillsHint;
    @BindView(R.id.tvSchedule)
    public TextView tvSchedule;
    @BindView(R.id.tvIntroduction)
    public TextView tvIntroduction;


    @BindView(R.id.flSchedule)
    public TagFlowLayout flSchedule;
    @BindView(R.id.flSkills)
    public TagFlowLayout flSkills;

    @BindView(R.id.mRentView)
    public RentView mRentView;

    @BindView(R.id.rlVideo)
    public RelativeLayout rlVideo;

    @BindView(R.id.ivVideoArrow)
    public ImageView ivVideoArrow;

    @BindView(R.id.fivVideo)
    public FrescoImageView fivVideo;

    /**
     * Set in getInitData with this activity as the listener, so each request ends in
     * requestSuccess or requestFail.
     */
    public HnRentBiz mHnRentBiz;
    /**
     * Null until the profile reply arrives; the click handlers and the publish button do nothing
     * while it is null.
     */
    public RentUserInfo mRentUserInfo;

    /**
     * Backing lists shared with the tag adapters; they are cleared and refilled in place so the
     * adapters keep seeing the same list objects.
     */
    public ArrayList<String> scheduleValues = new ArrayList<>();
    public ArrayList<String> skillsValues = new ArrayList<>();

    public RentTagAdapter scheduleAdapter, skillsAdapter;
    /**
     * Reused for every profile reply; cleared before refilling so a reload does not append to old
     * pictures.
     */
    public ArrayList<RentViewBean> rentViewBeanDate = new ArrayList<>();

    //发布租时间的入口
    @OnClick({R.id.clBaseInfo, R.id.clIntroduction, R.id.clVideo, R.id.clSkills,
            R.id.clSchedule, R.id.rlVideo})
    public void onViewClicked(View view) {
        // Each branch is guarded on mRentUserInfo, so taps made before the profile has loaded are
        // ignored.
        switch (view.getId()) {
            case R.id.clBaseInfo:
                //跳到基础信息
                if (mRentUserInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mRentUserInfo", mRentUserInfo);
                    openActivity(HnRentBaseInfoActivity.class, bundle);
                }
                break;
            case R.id.clIntroduction:
                //跳到个人简介页面
                if (mRentUserInfo != null) {
                    HnRentIntroActivity.launcher(this, mRentUserInfo.getIntro());
                }
                break;
            case R.id.clVideo:
                //跳到才艺展示页面
                if (mRentUserInfo != null)
                    openActivity(HnRentTalentShowActivity.class);
                break;
            case R.id.clSkills:
                //跳到技能标签列表
                if (mRentUserInfo != null) {
                    HnRentSkillsActivity.launcher(this, mRentUserInfo);
                }
                break;
            case R.id.clSchedule:
                //跳到档期设置列表
                if (mRentUserInfo != null) {
                    HnRentScheduleActivity.launcher(this, mRentUserInfo.getSchedule());
                }
                break;

            case R.id.rlVideo:
                //跳转视频播放页
                if (mRentUserInfo != null) {
                    // Plays the profile's video, passing its play URL, a fixed title and the video
                    // id to the player.
                    startActivity(new Intent(mActivity, SimplePlayerActivity.class)
                            .putExtra("videoUrl", mRentUserInfo.getPlay_url())
                            .putExtra("title", "视频")
                            .putExtra("id", mRentUserInfo.getVideo_id()));
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_rent_time;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(R.string.rent_time_edit, true);
        tvImmersionRight.setText(R.string.publish);
        tvImmersionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布租时间的时候判空
                if (mRentUserInfo == null || !checkPublishRentTimeInfo()) {
                    return;
                }

                //获取画廊图片并发布
                if (mRentView.date.size() > 0) {
                    // The buffer is a field, so it is emptied first; otherwise a second press
                    // would append to the previous string.
                    imgs.setLength(0);
                    for (int i = 0; i < mRentView.date.size(); i++) {
                        imgs.append(mRentView.date.get(i).getPicUrl()).append(",");
                    }
                    // Every URL is followed by a comma, so the last one is dropped: pictures
                    // "a.jpg" and "b.jpg" give "a.jpg,b.jpg". The size check above guarantees at
                    // least one comma exists.
                    imgs.deleteCharAt(imgs.length() - 1);
                    mHnRentBiz.updateRentImgs(imgs.toString());

                } else HnToastUtils.showToastShort("请添加技能展示图片");

            }
        });
    }

    public StringBuffer imgs = new StringBuffer();

    /**
     * Checks fields in a fixed order and stops at the first empty one, so the user sees one toast
     * naming one missing item per press. The last two checks read the tag lists filled by
     * dealSkills and dealSchedule, not mRentUserInfo directly.
     */
    private boolean checkPublishRentTimeInfo() {
        if (TextUtils.isEmpty(mRentUserInfo.getNickname())) {
            HnToastUtils.showToastShort("未填写昵称");
            return false;
        }
        if (TextUtils.isEmpty(mRentUserInfo.getSex())) {
            HnToastUtils.showToastShort("未填写性别");
            return false;
        }
        if (TextUtils.isEmpty(mRentUserInfo.getHeight())) {
            HnToastUtils.showToastShort("未填写身高");
            return false;
        }
        if (TextUtils.isEmpty(mRentUserInfo.getWeight())) {
            HnToastUtils.showToastShort("未填写体重");
            return false;
        }
        if (TextUtils.isEmpty(mRentUserInfo.getProfession())) {
            HnToastUtils.showToastShort("未填写职业");
            return false;
        }
        if (TextUtils.isEmpty(mRentUserInfo.getConstellation())) {
            HnToastUtils.showToastShort("未填写星座");
            return false;
        }
        if (TextUtils.isEmpty(mRentUserInfo.getHome_town())) {
            HnToastUtils.showToastShort("未填写现居地");
            return false;
        }
        if (TextUtils.isEmpty(mRentUserInfo.getTag())) {
            HnToastUtils.showToastShort("未填写个人标签");
            return false;
        }
        if (TextUtils.isEmpty(mRentUserInfo.getHobby())) {
            HnToastUtils.showToastShort("未填写爱好");
            return false;
        }
        if (TextUtils.isEmpty(mRentUserInfo.getIntro())) {
            HnToastUtils.showToastShort("未填写个人简介");
            return false;
        }
        if (skillsValues == null || skillsValues.size() < 1) {
            HnToastUtils.showToastShort("未填写技能标签");
            return false;
        }
        if (scheduleValues == null || scheduleValues.size() < 1) {
            HnToastUtils.showToastShort("未填写档期");
            return false;
        }

        return true;
    }

    @Override
    public void getInitData() {
        // The profile is requested here, and its reply feeds the whole screen through
        // requestSuccess.
        mHnRentBiz = new HnRentBiz(this);
        mHnRentBiz.setRegisterListener(this);
        mHnRentBiz.getRentUserInfo();

        // dealSchedule and dealSkills call notifyDataChanged on these adapters, so both must exist
        // before a profile reply is handled.
        scheduleAdapter = new RentTagAdapter(scheduleValues, this);
        flSchedule.setAdapter(scheduleAdapter);

        skillsAdapter = new RentTagAdapter(skillsValues, this);
        flSkills.setAdapter(skillsAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean bean) {
        if (bean == null) return;
        String tag = bean.getType();
        if ("RENT_INTRO".equals(tag)) {
            //个人简介
            String intro = (String) bean.getObj();
            // The new text is kept in mRentUserInfo as well as shown, so publishing and the intro
            // editor use the edited value.
            mRentUserInfo.setIntro(intro);
            tvIntroduction.setText(intro);
            if (!TextUtils.isEmpty(tvIntroduction.getText().toString())) {
                tvIntoHint.setText("去修改");
            } else {
                tvIntoHint.setText("去填写");
            }
        } else if ("RENT_SCHEDULE".equals(tag)) {
            //档期
            String schedule = (String) bean.getObj();
            // Storing the text first lets dealSchedule rebuild the tags from mRentUserInfo.
            mRentUserInfo.setSchedule(schedule);
            dealSchedule();

        } else if ("RENT_REFRESH".equals(tag)) {
            //刷新个人粗略信息
            mHnRentBiz.getRentUserInfo();

        } else if ("ADD_SKILL".equals(tag)) {
            //添加技能
            Skills skill = (Skills) bean.getObj();
            ArrayList<Skills> skills = mRentUserInfo.getSkills();
            // A profile with no skills yet may have no list, so one is created before the first
            // add.
            if (skills == null) skills = new ArrayList<>();
            skills.add(skill);
            mRentUserInfo.setSkills(skills);
            dealSkills();
        } else if ("DELETE_SKILL".equals(tag)) {
            //删除技能
            Skills skill = (Skills) bean.getObj();
            ArrayList<Skills> skills = mRentUserInfo.getSkills();
            // Removes by position from the skill objects, while the tag list below is matched by
            // the skill's name.
            skills.remove(bean.getPos());
            mRentUserInfo.setSkills(skills);
            skillsValues.remove(skill.getSkill_name());
            skillsAdapter.notifyDataChanged();
        } else if ("UPDATE_SKILL".equals(tag)) {
            //修改技能
            Skills skill = (Skills) bean.getObj();
            ArrayList<Skills> skills = mRentUserInfo.getSkills();
            // Replaces the entry at the same index so the skill keeps its place in the list.
            skills.remove(bean.getPos());
            skills.add(bean.getPos(), skill);
            mRentUserInfo.setSkills(skills);
            skills.get(bean.getPos()).setSkill_price(skill.getSkill_price());
            skillsAdapter.notifyDataChanged();
        } else if ("DR_VIDEO_DELETE".equals(tag)) {
            //删除视频
            mRentUserInfo.setCover("");
            dealHasVideo(!TextUtils.isEmpty(mRentUserInfo.getCover()));
        }
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.please_wait_time), null);
    }

    @Override
    public void requestSuccess(String msgTag, String url, Object obj) {
        if (mLoading != null) {
            // A reply that arrives while the activity is closing is dropped before any view is
            // touched.
            if (isFinishing())
                return;
            // Called for every tag before dispatch, so the waiting state from requesting ends
            // whatever the reply is.
            done();
            if (msgTag.equals("/user/profile/indexRent")) {
                mLoading.setStatus(HnLoadingLayout.SUCCESS);
                //获取发布的租信息
                mRentUserInfo = ((RentUserInfoModel) obj).getD();
                if (!TextUtils.isEmpty(mRentUserInfo.getIntro())) {
                    tvIntroduction.setText(mRentUserInfo.getIntro());
                }
                dealHasVideo(!TextUtils.isEmpty(mRentUserInfo.getCover()));
                dealSchedule();
                dealSkills();
                if (!TextUtils.isEmpty(mRentUserInfo.getImg())) {
                    rentViewBeanDate.clear();
                    // The stored image field is comma-separated: "a.jpg,b.jpg" gives two gallery
                    // entries, each created with the flag true.
                    String[] images = mRentUserInfo.getImg().split(",");
                    for (int i = 0; i < images.length; i++) {
                        rentViewBeanDate.add(new RentViewBean(images[i], true));
                    }
                    mRentView.initRentViewDate(rentViewBeanDate);
                } else {
                    // An empty image field still resets the gallery, so pictures from an earlier
                    // load do not remain.
                    rentViewBeanDate.clear();
                    mRentView.initRentViewDate(rentViewBeanDate);
                }
                // Registered after the gallery is filled so picture taps reach onAddListener.
                mRentView.setAddPicListener(this);
                if (!TextUtils.isEmpty(tvIntroduction.getText().toString())) {
                    tvIntoHint.setText("去修改");
                } else {
                    tvIntoHint.setText("去填写");
                }
                dealBaseInfoHint();
            } else if (msgTag.equals("updateRentImgs")) {
                HnToastUtils.showToastShort("发布成功");
                // The detail page is started with the current user's id before the success page,
                // so the success page is on top.
                Intent intent = new Intent(mActivity, HnRentMeDetailActivity.class);
                intent.putExtra("user_id", (UserManager.getInstance().getUser().getUser_id()));
                startActivity(intent);
                // 发布成功页在上，返回即到自己的租我主页
                openActivity(HnRentPublishSucActivity.class);
                finish();
            } else if (msgTag.equals("upload_pic_file")) {
                //替换图片
                int p = (int) obj;
                mRentView.updateImage(url, p);
            }
        }
    }

    /**
     * Tests the same nine fields as the first nine publish checks; the intro is left out because
     * it has its own hint.
     */
    private void dealBaseInfoHint() {
        if (!TextUtils.isEmpty(mRentUserInfo.getNickname()) &&
                !TextUtils.isEmpty(mRentUserInfo.getSex()) &&
                !TextUtils.isEmpty(mRentUserInfo.getHeight()) &&
                !TextUtils.isEmpty(mRentUserInfo.getWeight()) &&
                !TextUtils.isEmpty(mRentUserInfo.getProfession()) &&
                !TextUtils.isEmpty(mRentUserInfo.getConstellation()) &&
                !TextUtils.isEmpty(mRentUserInfo.getHome_town()) &&
                !TextUtils.isEmpty(mRentUserInfo.getTag()) &&
                !TextUtils.isEmpty(mRentUserInfo.getHobby())
        ) {
            tvBaseInfoHint.setText("去修改");
        } else {
            tvBaseInfoHint.setText("去填写");
        }
    }

    /**
     * The schedule is stored as comma-separated text. For example, "Mon,Tue" becomes two tags. If
     * it is empty, the tag list is hidden and its old values are cleared.
     */
    private void dealSchedule() {
        if (!TextUtils.isEmpty(mRentUserInfo.getSchedule())) {
            // Clearing before addAll keeps a reload or a schedule event from duplicating tags.
            scheduleValues.clear();
            String[] schedules = mRentUserInfo.getSchedule().split(",");
            scheduleValues.addAll(Arrays.asList(schedules));
            tvSchedule.setVisibility(View.GONE);
            flSchedule.setVisibility(View.VISIBLE);
            scheduleAdapter.notifyDataChanged();
        } else {
            scheduleValues.clear();
            scheduleAdapter.notifyDataChanged();
            tvSchedule.setVisibility(View.VISIBLE);
            flSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tag names from the skill objects in the same order, one name per skill.
     */
    private void dealSkills() {
        if (mRentUserInfo.getSkills() != null && mRentUserInfo.getSkills().size() > 0) {
            skillsValues.clear();
            for (Skills skills : mRentUserInfo.getSkills()) {
                skillsValues.add(skills.getSkill_name());
            }
            tvSkillsHint.setVisibility(View.GONE);
            flSkills.setVisibility(View.VISIBLE);
            skillsAdapter.notifyDataChanged();
        } else {
            tvSkillsHint.setVisibility(View.VISIBLE);
            flSkills.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty cover is what counts as having a video; the cover is shown as the video's
     * thumbnail.
     */
    private void dealHasVideo(boolean hasVideo) {
        if (hasVideo) {
            tvVideo.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            ivVideoArrow.setVisibility(View.VISIBLE);
            // The thumbnail is loaded through Fresco from the cover address.
            fivVideo.setController(FrescoConfig.getHeadController(mRentUserInfo.getCover()));
        } else {
            tvVideo.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            ivVideoArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String msgTag, int status, String msg) {
        if (loading != null) {
            if (isFinishing())
                return;
            done();
            // 状态 2 表示无网络
            if (2 == status) {
                mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
            } else {
                mLoading.setStatus(HnLoadingLayout.ERROR);
            }
            // The message from the failed request is shown whatever the status.
            HnToastUtils.showToastShort(msg);
        }
    }

    @Override
    public void onReload(View v) {
        // Retries the same profile request after the loading layout showed an error or no-network
        // state.
        mHnRentBiz.getRentUserInfo();
    }

    //替换图片或者编辑图片
    @Override
    public void onAddListener(boolean isAdd, final int pos) {
        // When isAdd is false the slot is uploaded to at once; when it is true a dialog offers to
        // replace or remove the picture.
        if (!isAdd) {
            //上传图片
            mHnRentBiz.updatePic(pos);
        } else {
            //编辑图片
            EditSkillPicDialog dialog = EditSkillPicDialog.newInstance();
            dialog.setOnEditImageCallBack(new EditSkillPicDialog.OnEditImageCallBack() {
                @Override
                public void onUpdate() {
                    // Replacing goes through the same upload call for the same position.
                    mHnRentBiz.updatePic(pos);
                }

                @Override
                public void onDelete() {
                    // Deletion only changes the gallery; the server sees it when the remaining
                    // pictures are published.
                    mRentView.deletePic(pos);
                }
            });
            dialog.show(getSupportFragmentManager(), "编辑图片");
        }

    }
}
