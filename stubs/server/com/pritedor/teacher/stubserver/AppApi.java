package com.pritedor.teacher.stubserver;

import java.util.Map;

/** App-wide actions: the splash advert (Index/index2) and the version check (Work/versionNew). */
final class AppApi {

    private AppApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        // WelcomeActivity: SplashBean (STARTPAGE_PHOTO, STARTPAGE_TYPE, STARTPAGE_URL, FIND_TYPE_FORMAT).
        routes.put("Index/index2", req -> req.store.object("splash"));
        // LoginUtil.checkNewVersion: NewVersionInfo (VCODE, VCONTENT, VURL).
        routes.put("Work/versionNew", req -> req.store.object("version"));
    }
}
