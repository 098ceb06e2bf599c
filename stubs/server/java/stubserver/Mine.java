// Stand-in for the app's backend: the mine tab's endpoints (profile, anchor avatar/name/signature, call switch, audit state).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Mine {

    static void register(Server server) {
        Store store = server.store;

        server.route("api/user/my", req -> {
            Store.User user = req.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nickname", user.username);
            data.put("headimgurl", user.headImg);
            data.put("balance", user.balance);
            data.put("isbindWechat", user.isbindWechat);
            data.put("kefu", store.kefu);
            return Server.ok(data);
        });

        server.route("api/girl/my", req -> {
            Store.Girl girl = req.girl();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("username", girl.username);
            data.put("headImg", girl.headImg);
            data.put("info", girl.info);
            // iscall 0: she takes calls (shown online), 1: she does not
            data.put("iscall", girl.status == 1 ? 0 : 1);
            data.put("isbindWechat", false);
            data.put("kefu", store.kefu);
            return Server.ok(data);
        });

        server.route("api/girl/updateHeadimg", req -> {
            Store.Girl girl = req.girl();
            girl.headImg = req.upload("headimg");
            return Server.ok(girl.headImg);
        });

        server.route("api/girl/updateUsername", req -> {
            Store.Girl girl = req.girl();
            String username = req.param("username");
            if (username == null || username.trim().isEmpty()) {
                throw new Server.Fail(400, "昵称不能为空");
            }
            girl.username = username.trim();
            return Server.ok(null);
        });

        server.route("api/girl/updateInfo", req -> {
            Store.Girl girl = req.girl();
            String info = req.param("info");
            if (info == null || info.trim().isEmpty()) {
                throw new Server.Fail(400, "签名不能为空");
            }
            girl.info = info;
            return Server.ok(null);
        });

        server.route("api/girl/updateCall", req -> {
            Store.Girl girl = req.girl();
            String iscall = req.param("iscall");
            if (!"0".equals(iscall) && !"1".equals(iscall)) {
                throw new Server.Fail(400, "参数错误");
            }
            girl.status = iscall.equals("0") ? 1 : 0;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("iscall", Integer.parseInt(iscall));
            return Server.ok(data);
        });

        // an account that never applied gets code 1802 with its state, as the app expects
        server.route("api/user/auditstatus", req -> {
            Store.User user = req.user();
            if (user.auditState.equals("-2")) {
                Map<String, Object> res = Server.fail(1802, "未申请认证");
                res.put("data", user.auditState);
                return res;
            }
            return Server.ok(user.auditState);
        });
    }
}
