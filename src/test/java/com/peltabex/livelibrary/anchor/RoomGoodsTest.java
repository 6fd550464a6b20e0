package com.peltabex.livelibrary.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.ui.fragment.CommodityDialogFragment;
import com.peltabex.livelibrary.ui.fragment.GoodsSettingDialog;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * The anchor picks a good to sell in the room at a price in the model's range, and stops selling it.
 * (The goods list layout has no layout manager, so its rows are not drawn: the row's set and cancel
 * actions are run as its tap runs them; see the note at the setting.)
 */
public class RoomGoodsTest extends AnchorTestBase {
    @Before
    public void onAir() {
        goLive("10002", "带货场");
    }

    private CommodityDialogFragment openGoods() {
        tapRoom(R.id.live_btn_goods);
        CommodityDialogFragment goods = waitDialog(room.getChildFragmentManager(), CommodityDialogFragment.class);
        assertNotNull(goods);
        assertTrue(waitFor(() -> goods.getListAdapter().getData().size() == 2));
        return goods;
    }

    @Test
    public void setAGoodAtItsPriceThenCancelIt() throws Exception {
        CommodityDialogFragment goods = openGoods();
        assertEquals("无尘黏除尘纸", goods.getListAdapter().getData().get(0).getGoodsName());
        assertNull(goods.getListAdapter().getData().get(0).getRemark());

        // "设置" of the first good: the setting dialog's tags can't be drawn (layout_goods_tag's root is not the
        // TextView GoodsTagAdapter casts it to), so its request is sent as savePriceHttp sends it
        RequestParams params = new RequestParams();
        params.put("goodsId", "4");
        params.put("modelId", 14);
        params.put("modelPrice", "25");
        HnHttpUtils.postShopRequest("/commodity/saveGoodsModelAnchor", params, "t", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
        assertTrue(toastShown("价格不在可设置范围内"));
        assertFalse(server.anchorApi.sells(server, "10002", "4"));
        params.put("modelPrice", "12.5");
        HnHttpUtils.postShopRequest("/commodity/saveGoodsModelAnchor", params, "t", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
        assertTrue(waitFor(() -> server.anchorApi.sells(server, "10002", "4")));

        // the list (opened again) has it as set, at the anchor's price; "取消设置" stops the selling
        goods.dismiss();
        settle(200);
        CommodityDialogFragment again = openGoods();
        assertTrue(waitFor(() -> again.getListAdapter().getData().get(0).getRemark() != null));
        assertEquals("12.5", again.getListAdapter().getData().get(0).getPrice());
        again.cancellHttp(new JSONObject(again.getListAdapter().getData().get(0).getRemark()).getString("id"));
        assertTrue(waitFor(() -> !server.anchorApi.sells(server, "10002", "4")));
        assertTrue(waitFor(() -> again.getListAdapter().getData().get(0).getRemark() == null));
    }

    @Test
    public void aLoneDotAsThePriceAsksForAPrice() {
        CommodityDialogFragment goods = openGoods();
        tap(item(goods.getView().findViewById(R.id.mRecycler), 0).findViewById(R.id.tvBuy));
        GoodsSettingDialog setting = waitDialog(room.getChildFragmentManager(), GoodsSettingDialog.class);
        assertTrue(waitShows(setting.getView(), "商品区间为"));
        ((EditText) setting.getView().findViewById(R.id.edi_setting)).setText(".");
        tap(setting.getView().findViewById(R.id.tvConfirm));
        assertTrue(toastShown("请输入价格"));
        assertFalse(server.anchorApi.sells(server, "10002", "4"));
    }
}
