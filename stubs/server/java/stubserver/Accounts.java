// Stand-in for the app's backend: account endpoints (tourist/WeChat login, IM tokens, avatar, nickname, activation, install records).
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Accounts {

    static void register(Server server) {
        Store store = server.store;

        server.route("api/tourist/login", req -> {
            String deviceid = req.param("deviceid");
            if (deviceid == null || deviceid.isEmpty()) {
                throw new Server.Fail(400, "缺少设备号");
            }
            Store.Girl girl = store.girlByDevice(deviceid);
            if (girl != null) {
                return Server.ok(loginData(girl));
            }
            Store.User user = store.userByDevice(deviceid);
            if (user == null) {
                user = store.newUser();
                user.deviceid = deviceid;
                user.username = "游客" + user.id;
            }
            return Server.ok(loginData(user));
        });

        server.route("api/wechat/login", req -> {
            String code = req.param("code");
            if (code == null || code.isEmpty()) {
                throw new Server.Fail(400, "微信授权失败");
            }
            Store.User user = store.userByWechat(code);
            if (user == null) {
                user = store.newUser();
                user.wechat = code;
                user.username = "微信用户" + user.id;
                user.isbindWechat = true;
                user.isfirst = false;
            }
            return Server.ok(loginData(user));
        });

        server.route("api/user/getRYunToken", req -> Server.ok(server.im.issueToken("user_" + req.user().id)));

        server.route("api/girl/getRYunToken", req -> Server.ok(server.im.issueToken("girl_" + req.girl().id)));

        server.route("api/user/updateHeadimg", req -> {
            Store.User user = req.user();
            user.headImg = req.upload("headimg");
            return Server.ok(user.headImg);
        });

        server.route("api/user/updateNickname", req -> {
            Store.User user = req.user();
            String nickname = req.param("nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                throw new Server.Fail(400, "昵称不能为空");
            }
            user.username = nickname.trim();
            return Server.ok(null);
        });

        server.route("api/tourist/activate", req -> {
            req.user().isfirst = false;
            return Server.ok(null);
        });

        server.route("api/openinstall/addDevice", req -> {
            store.devices.add(withoutSig(req.params));
            return Server.ok(null);
        });

        server.route("api/openinstall/addRegUser", req -> {
            store.regUsers.add(withoutSig(req.params));
            return Server.ok(null);
        });
    }

    /** LoginBean.data for an ordinary user: type 0, no girl. */
    static Map<String, Object> loginData(Store.User user) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", user.id);
        node.put("userToken", user.userToken);
        node.put("username", user.username);
        node.put("headImg", user.headImg);
        node.put("balance", user.balance);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", 0);
        data.put("isfirst", user.isfirst);
        data.put("isbindWechat", user.isbindWechat);
        data.put("user", node);
        data.put("girl", null);
        return data;
    }

    /** LoginBean.data for an anchor: type 1, the girl node plus a user node with the same id/name/avatar. */
    static Map<String, Object> loginData(Store.Girl girl) {
        Map<String, Object> girlNode = new LinkedHashMap<>();
        girlNode.put("id", girl.id);
        girlNode.put("girlToken", girl.girlToken);
        girlNode.put("username", girl.username);
        girlNode.put("headImg", girl.headImg);
        Map<String, Object> userNode = new LinkedHashMap<>();
        userNode.put("id", girl.id);
        userNode.put("userToken", "");
        userNode.put("username", girl.username);
        userNode.put("headImg", girl.headImg);
        userNode.put("balance", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", 1);
        data.put("isfirst", false);
        data.put("isbindWechat", false);
        data.put("user", userNode);
        data.put("girl", girlNode);
        return data;
    }

    private static Map<String, String> withoutSig(Map<String, String> params) {
        Map<String, String> record = new HashMap<>(params);
        record.remove("sig");
        return record;
    }
}
