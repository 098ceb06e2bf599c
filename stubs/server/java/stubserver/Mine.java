// Stand-in for the app's backend: the mine tab's endpoints (profile, anchor avatar/name/signature, call switch, audit state, earnings, greeting, WeChat binding).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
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

        server.route("api/girl/income", req -> {
            Store.Girl girl = req.girl();
            List<Map<String, Object>> historys = new ArrayList<>();
            for (int i = 0; i < girl.incomes.size(); i++) {
                Store.Record record = girl.incomes.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", girl.incomes.size() - i);
                row.put("create_time", time(record.time));
                row.put("score", record.amount);
                row.put("girl_id", girl.id);
                row.put("user_id", 0);
                row.put("msg", record.text + " " + money(record.amount) + "元");
                historys.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ali_account", girl.aliAccount);
            data.put("ali_name", girl.aliName);
            data.put("balance", girl.incomeYuan);
            data.put("historys", historys);
            return Server.ok(data);
        });

        server.route("api/girl/updateAliAccount", req -> {
            Store.Girl girl = req.girl();
            girl.aliAccount = required(req.param("ali_account"), "请输入支付宝账号");
            girl.aliName = required(req.param("ali_name"), "请输入支付宝实名");
            return Server.ok(null);
        });

        Server.Handler withdraw = req -> {
            Store.Girl girl = req.girl();
            double amount = withdrawAll(girl.incomeYuan, girl.aliAccount);
            girl.incomeYuan = 0;
            girl.incomes.add(0, new Store.Record(System.currentTimeMillis(), -amount, "提现到支付宝"));
            return Server.ok(balance(girl.incomeYuan));
        };
        server.route("api/girl/withdrawAlipay", withdraw);
        server.route("api/girl/withdraw", withdraw);

        server.route("api/girl/sayHiView", req -> {
            Store.Girl girl = req.girl();
            boolean canSend = !sentToday(girl);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("btn_status", canSend);
            data.put("btn_msg", canSend ? "" : "今天已发送过招呼");
            return Server.ok(data);
        });

        server.route("api/girl/sayHi", req -> {
            Store.Girl girl = req.girl();
            String hi = required(req.param("hi"), "请输入内容");
            if (sentToday(girl)) {
                throw new Server.Fail(400, "今天已发送过招呼");
            }
            girl.hi = hi;
            girl.hiTime = System.currentTimeMillis();
            return Server.ok(null);
        });

        server.route("api/user/bindWechat", req -> {
            Store.User user = req.user();
            String code = required(req.param("code"), "微信授权失败");
            Store.User owner = store.userByWechat(code);
            if (owner != null && owner != user) {
                throw new Server.Fail(400, "该微信已绑定其他账号");
            }
            user.wechat = code;
            user.isbindWechat = true;
            return Server.ok(null);
        });
    }

    static String required(String value, String msg) {
        if (value == null || value.trim().isEmpty()) {
            throw new Server.Fail(400, msg);
        }
        return value.trim();
    }

    /** A withdrawal takes the whole balance to the Alipay account: at least 1 yuan, account set. */
    static double withdrawAll(double balance, String account) {
        if (account.isEmpty()) {
            throw new Server.Fail(400, "请先填写支付宝账号");
        }
        if (balance < 1) {
            throw new Server.Fail(400, "满1元才能提现");
        }
        return balance;
    }

    static Map<String, Object> balance(double balance) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", balance);
        return data;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static boolean sentToday(Store.Girl girl) {
        return girl.hiTime > 0 && time(girl.hiTime).substring(0, 10).equals(time(System.currentTimeMillis()).substring(0, 10));
    }
}
