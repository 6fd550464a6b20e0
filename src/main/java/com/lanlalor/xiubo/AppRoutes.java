// Stands in for the route tables that ARouter's annotation processor (arouter-compiler, not part of this
// build) generates and that ARouter finds at start: ARouter's own services (group "arouter") and the
// @Route activities and every path the code builds (groups "app" and "minilive"). They are added before ARouter
// starts, as the generated tables would be.
package com.lanlalor.xiubo;

import com.alibaba.android.arouter.core.AutowiredServiceImpl;
import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.hn.library.utils.HnLogUtils;
import com.lanlalor.xiubo.activity.AddressAddActivity;
import com.lanlalor.xiubo.activity.HnFansContributeListActivity;
import com.lanlalor.xiubo.activity.HnGuardFansActivity;
import com.lanlalor.xiubo.activity.HnLoginActivity;
import com.lanlalor.xiubo.activity.HnLoginTypeSelectActivity;
import com.lanlalor.xiubo.activity.HnMyAdminActivity;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.activity.HnWebActivity;
import com.lanlalor.xiubo.activity.account.HnMyAccountActivity;
import com.lanlalor.xiubo.activity.amap.HnLocationMsgActivity;
import com.lanlalor.xiubo.activity.videocommu.VideoCommuHintAcitivty;
import com.lanlalor.xiubo.activity.HnVideoPublishActivity;
import com.lanlalor.xiubo.activity.VirtualRechargeActivity;
import com.lanlalor.xiubo.activity.video.ChooseSmallVideoTypeActivity;
import com.lanlalor.xiubo.activity.video.PublishVideoEditActivity;
import com.peltabex.livelibrary.ui.anchor.activity.AnchorListActivity;
import com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity;

import java.util.Map;

final class AppRoutes {
    private AppRoutes() {
    }

    /**
     * Each addRouteGroupDynamic call names a group and passes a lambda that fills that group's map
     * from path to RouteMeta. HnApplication calls this before its super.onCreate.
     */
    static void register() {
        try {
            // These are the two paths ARouter itself looks up for its interceptor service and its
            // autowired-injection service.
            LogisticsCenter.addRouteGroupDynamic("arouter", atlas -> {
                // PROVIDER routes are fetched as service objects rather than started as screens.
                route(atlas, RouteType.PROVIDER, "/arouter/service/interceptor", "arouter", InterceptorServiceImpl.class);
                route(atlas, RouteType.PROVIDER, "/arouter/service/autowired", "arouter", AutowiredServiceImpl.class);
            });
            // Paths are exact map keys, so callers must match spelling and case, as in
            // VirtualRechargeActivity against publishVideoEditActivity.
            LogisticsCenter.addRouteGroupDynamic("app", atlas -> {
                // ACTIVITY routes are started with an Intent to the given class.
                route(atlas, RouteType.ACTIVITY, "/app/publishVideoEditActivity", "app", PublishVideoEditActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/videoPublishActivity", "app", HnVideoPublishActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/chooseSmallVideoTypeActivity", "app", ChooseSmallVideoTypeActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/VirtualRechargeActivity", "app", VirtualRechargeActivity.class);
                route(atlas, RouteType.ACTIVITY, "/main/HnLoginTypeSelectActivity", "app", HnLoginTypeSelectActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/AddressAddActivity", "app", AddressAddActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/HnUserHomeActivity", "app", HnUserHomeActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/HnWebActivity", "app", HnWebActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/HnMyAccountActivity", "app", HnMyAccountActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/HnGuardFansActivity", "app", HnGuardFansActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/HnMyAdminActivity", "app", HnMyAdminActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/HnFansContributeListActivity", "app", HnFansContributeListActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/HnLocationMsgActivity", "app", HnLocationMsgActivity.class);
                route(atlas, RouteType.ACTIVITY, "/app/VideoCommuHintAcitivty", "app", VideoCommuHintAcitivty.class);
                route(atlas, RouteType.ACTIVITY, "/app/HnMainActivity", "app", HnMainActivity.class);
                route(atlas, RouteType.ACTIVITY, "/main/HnLoginActivity", "app", HnLoginActivity.class);
            });
            // Screens from the com.peltabex.livelibrary packages, kept in their own group.
            LogisticsCenter.addRouteGroupDynamic("minilive", atlas -> {
                route(atlas, RouteType.ACTIVITY, "/minilive/HnAudienceActivity", "minilive", HnAudienceActivity.class);
                route(atlas, RouteType.ACTIVITY, "/minilive/AnchorListActivity", "minilive", AnchorListActivity.class);
            });
        } catch (ReflectiveOperationException e) {
            HnLogUtils.e("AppRoutes", "routes not added: " + e);
        }
    }

    /**
     * Every entry gets no parameter-type map and the same fixed priority and extra values. Putting
     * the same path twice keeps the later class.
     */
    private static void route(Map<String, RouteMeta> atlas, RouteType type, String path, String group, Class<?> cls) {
        atlas.put(path, RouteMeta.build(type, cls, path, group, null, -1, Integer.MIN_VALUE));
    }
}
