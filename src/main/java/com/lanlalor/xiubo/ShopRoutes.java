// Stands in for the part of ARouter's generated route tables (arouter-compiler is not part of this build)
// that the shop screens navigate to: the "app" group's address screen (@Route "/app/AddressAddActivity"),
// opened by the shipping-address list to add or edit an address. Added before ARouter starts, as
// AppRoutes adds the others.
package com.lanlalor.xiubo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.hn.library.utils.HnLogUtils;
import com.lanlalor.xiubo.activity.AddressAddActivity;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register() {
        try {
            LogisticsCenter.addRouteGroupDynamic("app", atlas -> atlas.put("/app/AddressAddActivity",
                    RouteMeta.build(RouteType.ACTIVITY, AddressAddActivity.class, "/app/AddressAddActivity", "app", null, -1,
                            Integer.MIN_VALUE)));
        } catch (ReflectiveOperationException e) {
            HnLogUtils.e("ShopRoutes", "routes not added: " + e);
        }
    }
}
