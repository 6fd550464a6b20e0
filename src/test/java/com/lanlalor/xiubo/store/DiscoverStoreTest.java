/*
 * Opens the discover page with openDiscover, then checks its store list and category chips, a
 * category's store pages, the search, and a store's detail with its call. Each test asserts both
 * the texts shown and, through sent, the query the app sends to /shop/index/getList.
 */
package com.lanlalor.xiubo.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.store.AllStoreActivity;
import com.lanlalor.xiubo.activity.store.SearchStoreActivity;
import com.lanlalor.xiubo.activity.store.StoreDetailActivity;
import com.lanlalor.xiubo.dialog.PhoneDialog;
import com.lanlalor.xiubo.fragment.homeLive.HnHomeDiscoverStoreFragment;
import com.lanlalor.xiubo.fragment.store.DiscStoreFrag;

import org.junit.Test;

/**
 * Local stores: the discover page's stores and categories, a category's stores, the
 * search, and a store's detail with its call.
 */
public class DiscoverStoreTest extends StoreTestBase {

    @Test
    public void aCategoryOfTheDiscoverPageListsItsStores() {
        // The list's row 0 is the header that holds the categories, so stores start at row 1.
        HnHomeDiscoverStoreFragment discover = openDiscover("10001");
        // newest first; the header is row 0
        assertTrue(showsPart(item(discover.mRecycler, 1), "大壮烧烤"));
        assertTrue(showsPart(item(discover.mRecycler, 3), "小美私房菜"));
        assertTrue(showsPart(item(discover.mRecycler, 3), "| ¥68/人"));
        // back up to the header, where the categories are
        item(discover.mRecycler, 0);
        // Scrolling back to the header binds the category list so its items can be read.
        assertTrue(showsPart(item(discover.mRecyclerStoreCategory, 1), "休闲娱乐"));

        // Category index 1 opens AllStoreActivity on page 2, because page 0 is 全部. The request for
        // that page carries category_id=2.
        tap(item(discover.mRecyclerStoreCategory, 1));
        AllStoreActivity all = next(AllStoreActivity.class);
        assertTrue(waitFor(() -> all.titles.size() == 5));
        assertEquals("全部", all.titles.get(0));
        assertEquals(2, all.viewPager.getCurrentItem());
        DiscStoreFrag page = (DiscStoreFrag) all.fragments.get(2);
        // That category has only one store.
        assertTrue(waitFor(() -> page.values.size() == 1));
        assertTrue(showsPart(item(page.mRecycler, 0), "星光KTV"));
        assertTrue(sent("/shop/index/getList", "category_id=2"));
    }

    @Test
    public void theSearchFindsStoresByName() {
        HnHomeDiscoverStoreFragment discover = openDiscover("10001");
        tap(discover.tvSearchStore);
        SearchStoreActivity search = next(SearchStoreActivity.class);
        // The keyword is typed with spaces around it. The title and the kw parameter both show it
        // trimmed to KTV.
        search.etSearchStore.setText(" KTV ");
        // The search runs on the keyboard's search action. The field is focused first, both on the
        // view and as the shadow's current focus.
        search.etSearchStore.requestFocus();
        shadowOf(search).setCurrentFocus(search.etSearchStore);
        search.etSearchStore.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("与“KTV”相关的内容", search.tvSearchResult.getText().toString());
        assertTrue(waitFor(() -> search.values.size() == 1));
        assertTrue(showsPart(item(search.mRecycler, 0), "星光KTV"));
        assertTrue(sent("/shop/index/getList", "kw=KTV"));
    }

    @Test
    public void aStoreShowsItsDetailAndCallsItsPhone() {
        HnHomeDiscoverStoreFragment discover = openDiscover("10001");
        // Row 3 is 小美私房菜, the same store checked in the list test.
        tap(item(discover.mRecycler, 3));
        StoreDetailActivity detail = next(StoreDetailActivity.class);
        assertTrue(waitFor(() -> "小美私房菜".contentEquals(detail.tvStoreName.getText())));
        assertEquals("美食", detail.tvStoreType.getText().toString());
        assertEquals("¥68/人", detail.tvUnitPrice.getText().toString());
        // The address and the detail address are shown on two lines.
        assertEquals("西湖区文三路100号\n2楼", detail.tvStoreAddr.getText().toString());
        // Both phones are shown, separated by two spaces.
        assertEquals("13800000004  057188886666", detail.tvStorePhone.getText().toString());
        assertEquals("1/2", detail.tvNum.getText().toString());
        assertTrue(showsPart(item(detail.mRecyclerBTime, 0), "周一,周二,周三,周四,周五 10:00-14:00，17:00-21:30"));

        tap(detail.clStorePhone);
        PhoneDialog phone = waitDialog(detail, PhoneDialog.class);
        // The dialog shows the second number, 057188886666.
        assertTrue(showsPart(phone.getDialog().getWindow().getDecorView(), "057188886666"));
        // the user allows phone calls at the system prompt
        shadowOf(app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(phone.getDialog().findViewById(R.id.tvCallPhone));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the first number, 13800000004.
        assertEquals("tel:13800000004", call.getDataString());
    }
}
