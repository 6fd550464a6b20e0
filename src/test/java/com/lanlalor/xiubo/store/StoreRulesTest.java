/*
 * Drives the local-store publish form and the discover page's call and edit actions, checking each
 * refusal by its toast and, while holding the server.state lock, what the server's store data
 * holds. The first test commits an empty form, then fills one field per commit. The second refuses
 * a call to a store without a phone, then removes a store on the server while its edit form is
 * open.
 */
package com.lanlalor.xiubo.store;

import static org.junit.Assert.assertTrue;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.store.MyStoreListActivity;
import com.lanlalor.xiubo.activity.store.PublishDiscStoreActivity;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeDiscoverStoreFragment;

import org.junit.Test;

/**
 * The rules of local stores: the publish form's required fields, a store without a phone, and an edit of
 * a store that is gone.
 */
public class StoreRulesTest extends StoreTestBase {

    @Test
    public void thePublishFormAsksForItsFieldsInTurn() {
        HnHomeDiscoverStoreFragment discover = openDiscover("10001");
        tap(manager(discover).findViewById(R.id.tvOtherStore));
        PublishDiscStoreActivity form = next(PublishDiscStoreActivity.class);
        // Each commit is refused at the first empty field, in the order name, price, category;
        // filling one field per tap moves the toast on to the next.
        tap(form.tvCommit);
        assertTrue(toastShown("请输入店名"));
        form.etStoreName.setText("阿鹭咖啡");
        tap(form.tvCommit);
        assertTrue(toastShown("请输入价格"));
        form.etUnitPrice.setText("30");
        tap(form.tvCommit);
        assertTrue(toastShown("请设置店铺分类"));
        synchronized (server.state) {
            // The three refused commits left user 10001 with no stores at all.
            assertTrue(stores().storesOf("10001").isEmpty());
        }
    }

    @Test
    public void aStoreWithoutPhoneOrGoneIsRefused() {
        HnHomeDiscoverStoreFragment discover = openDiscover("10004");
        // 大壮烧烤 (newest, row 1 under the header) has no phone
        tap(item(discover.mRecycler, 1).findViewById(R.id.ivPhone));
        assertTrue(toastShown("店家没有设置电话"));

        tap(manager(discover).findViewById(R.id.tvMyStore));
        MyStoreListActivity mine = next(MyStoreListActivity.class);
        // Both stores must have loaded so that row 1 exists before its edit button is tapped.
        assertTrue(waitFor(() -> mine.values.size() == 2));
        tap(item(mine.mRecycler, 1).findViewById(R.id.tvEditStore));
        PublishDiscStoreActivity form = next(PublishDiscStoreActivity.class);
        assertTrue(waitFor(() -> "小美私房菜".contentEquals(form.etStoreName.getText())));
        synchronized (server.state) {
            // The store is removed only after the form has filled from it, so the commit goes to a
            // store that no longer exists.
            stores().remove("1");
        }
        tap(form.tvCommit);
        assertTrue(toastShown("店铺不存在"));
    }
}
