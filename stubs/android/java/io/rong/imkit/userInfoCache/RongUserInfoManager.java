// Stand-in for the RongCloud IM kit's user-info manager: cached user info, else the app's provider.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(String userId) {
        return RongContext.getInstance().getUserInfo(userId);
    }
}
