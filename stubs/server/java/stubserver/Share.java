// Stand-in for the app's backend: the share centre (invite text and picture, promotion earnings, Alipay account, withdrawal, detail) for users and anchors.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Registers five share-centre routes for each of the user and anchor roles. Every handler keys a
 * Store promotion record by the caller's IM id, which is "user_" or "girl_" plus the id. The
 * routes give the invite text and picture, the balance with its Alipay account and withdrawals, an
 * account update, a withdrawal that zeroes the balance, and the earnings history with invite
 * counts.
 */
public class Share {

    static void register(Server server) {
        add(server, "user", req -> "user_" + req.user().id);
        add(server, "girl", req -> "girl_" + req.girl().id);
    }

    /** The five endpoints of one role; who gives the caller's IM id. */
    private static void add(Server server, String role, Function<Server.Request, String> who) {
        Store store = server.store;

        server.route("api/promote/" + role + "Share", req -> {
            String id = who.apply(req);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("context", "我在这里聊天交朋友，声音好听的小姐姐都在线！注册时填写邀请码 " + id + "，一起来玩吧。");
            data.put("imgurl", server.fileUrl("share.png"));
            return Server.ok(data);
        });

        server.route("api/promote/" + role + "Promote", req -> {
            Store.Promotion promotion = store.promotion(who.apply(req));
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("balance", promotion.balance);
            account.put("ali_name", promotion.accountName);
            account.put("ali_account", promotion.account);
            List<Map<String, Object>> historys = new ArrayList<>();
            for (Store.Record record : promotion.withdrawals) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("createTime", record.time);
                row.put("remark", record.text + " " + Mine.money(record.amount) + "元");
                historys.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("account", account);
            data.put("historys", historys);
            return Server.ok(data);
        });

        server.route("api/promote/" + role + "PromoteUpdate", req -> {
            Store.Promotion promotion = store.promotion(who.apply(req));
            promotion.account = Mine.required(req.param("account"), "请输入支付宝账号");
            promotion.accountName = Mine.required(req.param("accountname"), "请输入支付宝实名");
            return Server.ok(null);
        });

        server.route("api/promote/" + role + "Withdraw", req -> {
            Store.Promotion promotion = store.promotion(who.apply(req));
            double amount = Mine.withdrawAll(promotion.balance, promotion.account);
            promotion.balance = 0;
            promotion.withdrawals.add(0, new Store.Record(System.currentTimeMillis(), amount, "提现到支付宝"));
            return Server.ok(Mine.balance(promotion.balance));
        });

        server.route("api/promote/" + role + "PromoteHistory", req -> {
            Store.Promotion promotion = store.promotion(who.apply(req));
            List<Map<String, Object>> history = new ArrayList<>();
            for (Store.Record record : promotion.earnings) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("create_time", Mine.time(record.time));
                row.put("remark", record.text + " " + Mine.money(record.amount) + "元");
                history.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("onelevel", promotion.onelevel);
            data.put("twolevel", promotion.twolevel);
            data.put("history", history);
            return Server.ok(data);
        });
    }
}
