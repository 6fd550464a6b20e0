/*
 * Covers a user's own stores. openMyStores goes from the discover page through the store manager
 * to MyStoreListActivity and waits for a given count. The tests then drive the publish form and
 * its category, hours, place, phone, photo and video pickers. Each checks the store record through
 * stores() while holding the server.state lock. Results that the form would receive from another
 * screen are delivered through Robolectric's shadows. The edit test relies on the list reloading
 * once the form is saved.
 */
package com.lanlalor.xiubo.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalriro.activity.TXVideoRecordActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.lanlalor.xiubo.HnMainActivity;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.amap.HnPublishLocationActivity;
import com.lanlalor.xiubo.activity.store.EditStoreInfoActivity;
import com.lanlalor.xiubo.activity.store.MyStoreListActivity;
import com.lanlalor.xiubo.activity.store.PublishDiscStoreActivity;
import com.lanlalor.xiubo.activity.store.SettingBusinessTimeActiviy;
import com.lanlalor.xiubo.activity.store.StoreCategoryActivity;
import com.lanlalor.xiubo.activity.store.good.GoodsListActivity;
import com.lanlalor.xiubo.dialog.HnPublishSLTypeDialog;
import com.lanlalor.xiubo.dialog.PublishDiscStoreDialog;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeDiscoverStoreFragment;
import com.lanlalor.xiubo.rent.RentTestBase;
import com.peltabex.livelibrary.model.HnLocationEntity;

import org.junit.Test;

import stubserver.StoreApi;

/**
 * My stores, reached through the discover page's store manager: a new store published with
 * its category, hours, place and photo; the user's own stores, deleting one, editing one through the publish form
 * (its category picked again, its second phone on the phone editor), and a store's goods.
 */
public class MyStoreTest extends StoreTestBase {

    /** Opens the discover page and, through the store manager, the user's stores, loaded. */
    public MyStoreListActivity openMyStores(String userId, int count) {
        // The store manager view comes from the discover page, and its tvMyStore entry opens the
        // user's store list.
        tap(manager(openDiscover(userId)).findViewById(R.id.tvMyStore));
        MyStoreListActivity mine = next(MyStoreListActivity.class);
        assertTrue(waitFor(() -> mine.values.size() == count));
        return mine;
    }

    @Test
    public void aNewStoreIsPublishedWithItsAddress() {
        HnHomeDiscoverStoreFragment discover = openDiscover("10001");
        // where the main screen located the device (the host's geocoder names no city)
        HnMainActivity.mLocEntity = new HnLocationEntity("30.27", "120.15", "杭州市", "浙江省");
        // tvOtherStore opens an empty publish form for a new store.
        tap(manager(discover).findViewById(R.id.tvOtherStore));
        PublishDiscStoreActivity form = next(PublishDiscStoreActivity.class);
        form.etStoreName.setText("阿鹭咖啡");
        form.etUnitPrice.setText("30");
        tap(form.tvStoreCategory);
        StoreCategoryActivity pick = next(StoreCategoryActivity.class);
        // The four categories are loaded. Row 0 is picked and confirmed with the title's right
        // button.
        assertTrue(waitFor(() -> pick.adapter != null && pick.adapter.getItemCount() == 4));
        tap(item(pick.mRecycler, 0));
        tap(pick.findViewById(R.id.tvImmersionRight));

        tap(form.tvBusinessTime);
        SettingBusinessTimeActiviy time = next(SettingBusinessTimeActiviy.class);
        tap(time.rlMorningBTimeStart);
        // The start and end pickers are each confirmed with their preset value. The dialog is
        // found by the imlibrary confirm button it holds. This sets one morning span, which the
        // server later stores as a single time entry.
        tap(dialogHolding(com.imlibrary.R.id.tvConfirm).findViewById(com.imlibrary.R.id.tvConfirm));
        tap(time.rlMorningBTimeEnd);
        tap(dialogHolding(com.imlibrary.R.id.tvConfirm).findViewById(com.imlibrary.R.id.tvConfirm));
        tap(time.findViewById(R.id.tvImmersionRight));
        assertTrue(time.isFinishing());
        // The button then reads 去修改, showing that hours have been set.
        assertEquals("去修改", form.tvBusinessTime.getText().toString());

        // the place: the typed address, in the located city
        tap(form.tvAddr);
        HnPublishLocationActivity place = next(HnPublishLocationActivity.class);
        assertTrue(showsPart(item(place.mRecycler, 0), "杭州市"));
        // The typed address is matched trimmed in row 0. Picking that row returns the city and the
        // address to the form and closes the picker.
        place.etSearch.setText(" 文三路100号 ");
        assertTrue(showsPart(item(place.mRecycler, 0), "文三路100号"));
        tap(item(place.mRecycler, 0));
        assertTrue(place.isFinishing());
        assertEquals("杭州市", form.tvCity.getText().toString());
        assertEquals("文三路100号", form.tvAddr.getText().toString());
        form.etAddrdetail.setText("1楼");
        form.etPhone.setText("13800000001");

        tap(item(form.rcvPic, 0).findViewById(R.id.ivAddPhoto));
        HnPublishSLTypeDialog photo = waitDialog(form, HnPublishSLTypeDialog.class);
        tap(photo.getDialog().findViewById(R.id.tv_take_photo));
        // The camera result is answered with the dialog's mTempPhotoUri. The form then records one
        // uploaded URL in mDataUrl.
        RentTestBase.cameraAnswers(form, photo.mTempPhotoUri);
        assertTrue(waitFor(() -> form.mDataUrl.size() == 1));
        assertTappable(item(form.rcvPic, 0).findViewById(R.id.ivPhoto)); // its ground shows while the photo loads
        tap(form.tvCommit);
        // The publish dialog appearing shows the submission went through, so the store record can
        // be read.
        waitDialog(form, PublishDiscStoreDialog.class);
        synchronized (server.state) {
            StoreApi.Store s = stores().storesOf("10001").get(0);
            assertEquals("阿鹭咖啡", s.name);
            assertEquals("杭州市", s.homeTown);
            assertEquals("文三路100号", s.address);
            assertEquals("1楼", s.detailAddress);
            // The stored image is the URL the form got for the photo.
            assertEquals(form.mDataUrl.get(0), s.img);
            assertEquals(1, s.times.size());
        }
    }

    @Test
    public void myStoresListsTheOwnStoresAndDeletesOne() {
        // User 10005 owns one store, 大壮烧烤, which the server stores as id 3.
        MyStoreListActivity mine = openMyStores("10005", 1);
        assertTrue(showsPart(item(mine.mRecycler, 0), "大壮烧烤"));
        assertTrue(showsPart(item(mine.mRecycler, 0), "人均价格：¥55/人"));
        assertTrue(showsPart(item(mine.mRecycler, 0), "朝阳区工体北路3号"));

        tap(item(mine.mRecycler, 0).findViewById(R.id.mTvDelete));
        // The delete is confirmed with the right button of the dialog it opens.
        tap(dialogHolding(R.id.mTvRight).findViewById(R.id.mTvRight));
        assertTrue(waitFor(() -> mine.values.isEmpty()));
        // With no stores left, the loading layout switches to EMPTY.
        assertEquals(HnLoadingLayout.EMPTY, mine.mLoading.getStatus());
        synchronized (server.state) {
            assertTrue(stores().storesOf("10005").isEmpty());
            assertNull(stores().store("3"));
        }
    }

    @Test
    public void editingAStoreSavesTheChangedForm() {
        // User 10004 owns two stores: 星光KTV (id 2) in row 0 and 小美私房菜 (id 1) in row 1.
        MyStoreListActivity mine = openMyStores("10004", 2);
        assertTrue(showsPart(item(mine.mRecycler, 0), "星光KTV"));
        assertTrue(showsPart(item(mine.mRecycler, 1), "热线电话：13800000004"));
        tap(item(mine.mRecycler, 1).findViewById(R.id.tvEditStore));
        PublishDiscStoreActivity form = next(PublishDiscStoreActivity.class);
        // The form is filled from the stored record, including its hours.
        assertTrue(waitFor(() -> "小美私房菜".contentEquals(form.etStoreName.getText())));
        assertEquals("美食", form.tvStoreCategory.getText().toString());
        assertEquals("杭州", form.tvCity.getText().toString());
        assertEquals("去修改", form.tvBusinessTime.getText().toString());

        // the phones: the second one changed on its editor
        assertTrue(showsPart(item(form.findViewById(R.id.rcvPhone), 1), "057188886666"));
        tap(item(form.findViewById(R.id.rcvPhone), 1).findViewById(R.id.rlAddr));
        // nextStarted keeps the request intent ask. receiveResult then hands the editor's result
        // back to the form for that same request, which updates the second phone row.
        Intent ask = nextStarted();
        EditStoreInfoActivity phone = start(ask);
        assertEquals("057188886666", phone.mEdSingle.getText().toString());
        phone.mEdSingle.setText("13700000004");
        tap(phone.findViewById(R.id.tvImmersionRight));
        assertTrue(phone.isFinishing());
        shadowOf(form).receiveResult(ask, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        assertTrue(showsPart(item(form.findViewById(R.id.rcvPhone), 1), "13700000004"));

        form.etStoreName.setText("小美私房菜馆");
        form.etUnitPrice.setText("75");
        form.etPhone.setText("13900000004");
        tap(form.tvStoreCategory);
        StoreCategoryActivity pick = next(StoreCategoryActivity.class);
        // The store's current category, 美食, comes in preselected at position 0.
        assertTrue(waitFor(() -> pick.adapter != null && pick.oldSLPosition == 0));
        // Row 1, 休闲娱乐, is selected and becomes category id 2 on the server.
        tap(item(pick.mRecycler, 1));
        assertTrue(showsPart(item(pick.mRecycler, 1), "休闲娱乐"));
        assertTrue(item(pick.mRecycler, 1).findViewById(R.id.tvCategoryName).isSelected());
        tap(pick.findViewById(R.id.tvImmersionRight));
        assertTrue(pick.isFinishing());
        assertEquals("休闲娱乐", form.tvStoreCategory.getText().toString());
        tap(form.tvCommit);
        waitDialog(form, PublishDiscStoreDialog.class);
        synchronized (server.state) {
            StoreApi.Store s = stores().store("1");
            assertEquals("小美私房菜馆", s.name);
            assertEquals("75", s.cost);
            assertEquals("2", s.categoryId);
            // phone comes from etPhone; phone2 comes from the phone editor.
            assertEquals("13900000004", s.phone);
            assertEquals("13700000004", s.phone2);
            assertEquals(1, s.times.size());
        }
        // the list reloads on the refresh event the form posts
        assertTrue(waitFor(() -> "小美私房菜馆".equals(mine.values.get(1).getName())));
    }

    @Test
    public void aRecordedVideoIsUploadedAndSavedWithTheStore() {
        // Media permissions are granted before the recorder is opened.
        grantMedia();
        MyStoreListActivity mine = openMyStores("10004", 2);
        tap(item(mine.mRecycler, 0).findViewById(R.id.tvEditStore));
        PublishDiscStoreActivity form = next(PublishDiscStoreActivity.class);
        assertTrue(waitFor(() -> "星光KTV".contentEquals(form.etStoreName.getText())));
        tap(item(form.rcvVideo, 0).findViewById(R.id.ivAddVideo));
        tap(waitDialog(form, HnPublishSLTypeDialog.class).getDialog().findViewById(R.id.tv_shoot_video));
        TXVideoRecordActivity recorder = next(TXVideoRecordActivity.class);
        tap(recorder.mTvRecord);
        // The recording runs 2.2 s between the two taps on the record button.
        settle(2200);
        tap(recorder.mTvRecord);
        // The form's first video entry has type video once the recording comes back.
        assertTrue(waitFor(() -> "video".equals(form.videos.get(0).getType())));
        form.etAddrdetail.setText("3楼"); // the form asks for the detail address this store lacks
        tap(form.tvCommit);
        assertNotNull(waitDialog(form, PublishDiscStoreDialog.class));
        String video;
        synchronized (server.state) {
            // Store 2 is 星光KTV, the row-0 store whose form was edited.
            video = stores().store("2").video;
        }
        // the store keeps the address of the uploaded file, not the phone's path
        assertTrue(video, video.startsWith("http://127.0.0.1:"));
        // The server's mine API holds a file at that address.
        assertNotNull(server.mineApi.file(video));
    }

    @Test
    public void aStoreOpensItsGoods() {
        MyStoreListActivity mine = openMyStores("10004", 2);
        // Row 1 is store 1, so the goods screen gets shop id 1 and requests shop_id=1.
        tap(item(mine.mRecycler, 1).findViewById(R.id.tv_goods));
        GoodsListActivity goods = next(GoodsListActivity.class);
        assertEquals("1", goods.mShopId);
        assertTrue(sent("/shop/goods/getMyShopList", "shop_id=1"));
    }
}
