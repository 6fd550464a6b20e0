package com.lanlalor.xiubo.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.store.MyStoreListActivity;
import com.lanlalor.xiubo.activity.store.PublishDiscStoreActivity;
import com.lanlalor.xiubo.activity.store.StoreCategoryActivity;
import com.lanlalor.xiubo.activity.store.good.GoodsListActivity;
import com.lanlalor.xiubo.dialog.PublishDiscStoreDialog;

import org.junit.Test;

import stubserver.StoreApi;

/**
 * My stores (jobs 12.4, 12.5): the user's own stores, deleting one, editing one through the publish form (its
 * category picked again), and a store's goods.
 */
public class MyStoreTest extends StoreTestBase {

    /** Logs the user in and opens the my-stores screen (nothing in the app opens it) with its stores loaded. */
    public MyStoreListActivity openMyStores(String userId, int count) {
        login(userId);
        MyStoreListActivity mine = start(new Intent(app(), MyStoreListActivity.class));
        assertTrue(waitFor(() -> mine.values.size() == count));
        return mine;
    }

    @Test
    public void myStoresListsTheOwnStoresAndDeletesOne() {
        MyStoreListActivity mine = openMyStores("10005", 1);
        assertTrue(showsPart(item(mine.mRecycler, 0), "大壮烧烤"));
        assertTrue(showsPart(item(mine.mRecycler, 0), "人均价格：¥55/人"));
        assertTrue(showsPart(item(mine.mRecycler, 0), "朝阳区工体北路3号"));

        tap(item(mine.mRecycler, 0).findViewById(R.id.mTvDelete));
        tap(dialogHolding(R.id.mTvRight).findViewById(R.id.mTvRight));
        assertTrue(waitFor(() -> mine.values.isEmpty()));
        assertEquals(1, mine.mLoading.getStatus());
        synchronized (server.state) {
            assertTrue(stores().storesOf("10005").isEmpty());
            assertNull(stores().store("3"));
        }
    }

    @Test
    public void editingAStoreSavesTheChangedForm() {
        MyStoreListActivity mine = openMyStores("10004", 2);
        assertTrue(showsPart(item(mine.mRecycler, 0), "星光KTV"));
        assertTrue(showsPart(item(mine.mRecycler, 1), "热线电话：13800000004"));
        tap(item(mine.mRecycler, 1).findViewById(R.id.tvEditStore));
        PublishDiscStoreActivity form = next(PublishDiscStoreActivity.class);
        assertTrue(waitFor(() -> "小美私房菜".contentEquals(form.etStoreName.getText())));
        assertEquals("美食", form.tvStoreCategory.getText().toString());
        assertEquals("杭州", form.tvCity.getText().toString());
        assertEquals("去修改", form.tvBusinessTime.getText().toString());

        form.etStoreName.setText("小美私房菜馆");
        form.etUnitPrice.setText("75");
        form.etPhone.setText("13900000004");
        tap(form.tvStoreCategory);
        StoreCategoryActivity pick = next(StoreCategoryActivity.class);
        assertTrue(waitFor(() -> pick.adapter != null && pick.oldSLPosition == 0));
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
            assertEquals("13900000004", s.phone);
            assertEquals(1, s.times.size());
        }
        // the list reloads on the refresh event the form posts
        assertTrue(waitFor(() -> "小美私房菜馆".equals(mine.values.get(1).getName())));
    }

    @Test
    public void aStoreOpensItsGoods() {
        MyStoreListActivity mine = openMyStores("10004", 2);
        tap(item(mine.mRecycler, 1).findViewById(R.id.tv_goods));
        GoodsListActivity goods = next(GoodsListActivity.class);
        assertEquals("1", goods.mShopId);
        assertTrue(sent("/shop/goods/getMyShopList", "shop_id=1"));
    }
}
