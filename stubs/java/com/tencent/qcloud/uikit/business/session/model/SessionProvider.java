// Replacement for the unpublished Tencent UI kit's SessionProvider: the loaded session list.
package com.tencent.qcloud.uikit.business.session.model;

import java.util.List;

public class SessionProvider {
    private final List<SessionInfo> dataSource;

    SessionProvider(List<SessionInfo> dataSource) {
        this.dataSource = dataSource;
    }

    public List<SessionInfo> getDataSource() {
        return dataSource;
    }
}
