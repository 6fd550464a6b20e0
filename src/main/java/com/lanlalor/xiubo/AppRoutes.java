// Stands in for the route tables that ARouter's annotation processor (arouter-compiler, not part of this
// build) generates and that ARouter finds at start: ARouter's own services (group "arouter") and the
// @Route activities of the "app" group that the jobs navigate to (video publishing, crypto deposit, the shipping
// address form, the login type screen on c 403). They are added before ARouter starts, as the generated tables would be.
package com.lanlalor.xiubo;

import com.alibaba.android.arouter.core.AutowiredServiceImpl;
import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.hn.library.utils.HnLogUtils;
import com.lanlalor.xiubo.activity.AddressAddActivity;
import com.lanlalor.xiubo.activity.HnLoginTypeSelectActivity;
import com.lanlalor.xiubo.activity.HnVideoPublishActivity;
import com.lanlalor.xiubo.activity.VirtualRechargeActivity;
import com.lanlalor.xiubo.activity.video.ChooseSmallVideoTypeActivity;
import com.lanlalor.xiubo.activity.video.PublishVideoEditActivity;

import java.util.Map;

final class AppRoutes {
    private AppRoutes() {
    }

    static void register() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", atlas -> {
                route(atlas, RouteType.PROVIDER, "/arouter/service/interceptor", "arouter", InterceptorServiceImpl.class);
                route(atlas, RouteType.PROVIDER, "/arouter/service/autowired", "arouter", AutowiredServiceImpl.class);
            });
            LogisticsCenter.addRouteGroupDynamic("app", atlas -> {
                route(atlas, RouteType.ACTIVITY, "/app/publishVideoEditActivity", "app", PublishVideoEditActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/videoPublishActivity", "app", HnVideoPublishActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/chooseSmallVideoTypeActivity", "app", ChooseSmallVideoTypeActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/VirtualRechargeActivity", "app", VirtualRechargeActivity.class);
                route(atlas, RouteType.ACTIVITY, "/main/HnLoginTypeSelectActivity", "app", HnLoginTypeSelectActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/AddressAddActivity", "app", AddressAddActivity.class);
            });
        } catch (ReflectiveOperationException e) {
            HnLogUtils.e("AppRoutes", "routes not added: " + e);
        }
    }

    private static void route(Map<String, RouteMeta> atlas, RouteType type, String path, String group, Class<?> cls) {
        atlas.put(path, RouteMeta.build(type, cls, path, group, null, -1, Integer.MIN_VALUE));
    }
}
