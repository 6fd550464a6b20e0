/*
 * Lets the anchor pick a friend to challenge: a bottom sheet lists friends loaded page by page
 * from the friend endpoint. Tapping a friend's invite button, or the send-to-all button, reports
 * the choice through onDiologEvent and closes the dialog. Invite taps on idle friends go through a
 * PublishSubject with a one-second throttle, so rapid repeat taps produce one event. newInstance
 * records the newest dialog in a static field; dismiss disposes the subscription and clears that
 * field only while it still points here. Refresh reloads page 1, load-more appends the next page,
 * and a failed load-more rolls the page back.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.pk;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.RxHelper;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.adapter.PkInviteAdapter;
import com.peltabex.livelibrary.model.PKFirendsModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PkInviteDialog extends Dialog {
    public Context context;
    public RecyclerView mRecycler;

    public List<PKFirendsModel.DBean.ItemsBean> mData = new ArrayList<>();
    public PkInviteAdapter mAdapter;
    public PtrClassicFrameLayout mRefresh;
    /**
     * Holds the most recent instance created by newInstance. It is replaced on every call and
     * cleared when that instance is dismissed.
     */
    public static PkInviteDialog dialog;

    /**
     * init runs inside the constructor, so the first friend request is already sent by the time
     * the dialog is returned.
     */
    public PkInviteDialog(Context context) {

        super(context, R.style.PXDialog);
        this.context = context;
        init();
    }

    public static PkInviteDialog newInstance(Context context) {
        dialog = new PkInviteDialog(context);
        return dialog;
    }

    public String pk_id;

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.live_dialog_pk_invite, null);
        setContentView(view);

        mRecycler = view.findViewById(R.id.mRecycler);

        mRefresh = view.findViewById(R.id.mRefresh);


        findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.mIvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null)
                    event.onBack();
                dismiss();
            }
        });
        // Send-to-all notifies onSendAllPk and closes directly, without going through the
        // throttle.
        findViewById(R.id.mTvSendPk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null)
                    event.onSendAllPk();
                dismiss();
            }
        });
        initRecycler();


        // Registered after initRecycler because mAdapter is only created there.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.mTvInvite) {
                    // Only a status of "0" counts as free to invite. Any other value, including
                    // null, shows a short refusal toast and emits nothing.
                    if (TextUtils.equals("0", mData.get(position).getAnchor_pk_status()))
                        subject.onNext(position);
                    else
                        HnToastUtils.showToastShort("对方正在PK中，不能邀请");
                }
            }
        });

        // The first request uses TOP, so its response replaces the empty list.
        page = 1;
        getData(HnRefreshDirection.TOP, page);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        // The subject is already created, because field initializers run before the constructor
        // calls init. throttleFirst passes the first position and drops others that arrive within
        // the following second: taps at 0 ms and 400 ms yield one event. The accepted event also
        // dismisses the dialog, which disposes this subscription.
        disposable = subject.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(RxHelper.<Integer>io_main())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The position is looked up in mData when the event is delivered, not at
                        // the moment of the tap.
                        if (event != null)
                            event.onItemClick(mData.get(integer));
                        dismiss();
                    }
                });
    }

    private void initRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PkInviteAdapter(mData);
        mRecycler.setAdapter(mAdapter);


        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request; hnErr steps it back on failure.
                page = page + 1;
                getData(HnRefreshDirection.BOTH, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData(HnRefreshDirection.TOP, page);
            }
        });
    }

    public onDiologEvent event;

    public void setDialogEvent(onDiologEvent event) {
        this.event = event;
    }

    public int page = 1;
    /**
     * Carries tapped positions from the adapter callback to the throttled subscriber.
     */
    public PublishSubject<Integer> subject = PublishSubject.create();
    /**
     * Kept so dismiss can stop the subscriber.
     */
    public Disposable disposable;

    public interface onDiologEvent {
        void onBack();

        void onSendAllPk();

        void onItemClick(PKFirendsModel.DBean.ItemsBean item);
    }

    @Override
    public void dismiss() {
        this.context = null;
        // Disposing here stops any later taps from reaching the listener once the dialog is gone.
        if (disposable != null)
            disposable.dispose();
        // Identity check leaves a newer dialog created by newInstance in the static field.
        if (dialog == this)
            dialog = null;
        super.dismiss();
    }

    /**
     * The page parameter shadows the field. The request uses the value passed in, while hnErr
     * changes the field through PkInviteDialog.this.
     */
    public void getData(final HnRefreshDirection state, int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pagesize", 10);
        HnHttpUtils.postRequest("/pk/pkv2/friend", params, "/pk/pkv2/friend", new HnResponseHandler<PKFirendsModel>(PKFirendsModel.class) {
            @Override
            public void hnSuccess(String message) {
                refreshFinish();
                // TOP (refresh) replaces the list; BOTH (load-more) appends to it.
                if (HnRefreshDirection.TOP == state) {
                    mData.clear();
                }

                mData.addAll(model.getD().getItems());

                // An empty result hides the refresh layout, and the list with it.
                if (mData.size() == 0) {
                    mRefresh.setVisibility(View.GONE);
                } else {
                    mRefresh.setVisibility(View.VISIBLE);

                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int status, String message) {
                // Undoing the load-more increment makes the next load-more ask for the same page
                // again; a failed refresh leaves page at 1.
                if (HnRefreshDirection.BOTH == state && PkInviteDialog.this.page > 1) PkInviteDialog.this.page--;
                refreshFinish();
                HnToastUtils.showToastShort(message);
            }
        });
    }

    /**
     * Called on both success and failure, so the refresh or load-more indicator always stops after
     * a response.
     */
    public void refreshFinish() {
        if (mRefresh != null)
            mRefresh.refreshComplete();
    }
}
