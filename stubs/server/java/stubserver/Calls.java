// Stand-in for the app's backend: call endpoints (call time, per-minute charges, anchor pay checks, random match, topics, peer info, call records, frame upload).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Calls {

    private static final Random RANDOM = new Random();

    static void register(Server server) {
        Store store = server.store;

        server.route("api/user/callTime", req -> Server.ok(req.user().balance / girl(store, req).price));

        server.route("api/user/vedioTime", req -> Server.ok(req.user().balance / girl(store, req).videoPrice));

        server.route("api/user/randomTime", req -> {
            Store.User user = req.user();
            return Server.ok(user.balance / randomPrice(store, req.param("type")));
        });

        server.route("api/user/callSubScore", req -> {
            Store.User user = req.user();
            Store.Girl girl = girl(store, req);
            return chargeMinute(store, user, girl, girl.price);
        });

        server.route("api/user/videoSubScore", req -> {
            Store.User user = req.user();
            Store.Girl girl = girl(store, req);
            return chargeMinute(store, user, girl, girl.videoPrice);
        });

        server.route("api/user/randomSubScore", req -> {
            Store.User user = req.user();
            return chargeMinute(store, user, girl(store, req), randomPrice(store, req.param("type")));
        });

        server.route("api/girl/isUserPay", req -> {
            Store.Girl girl = req.girl();
            Store.User user = user(store, req);
            int price;
            String scoreType = String.valueOf(req.param("score_type"));
            switch (scoreType) {
                case "2": price = girl.price; break;
                case "3": price = girl.videoPrice; break;
                case "4": price = store.randomVoicePrice; break;
                case "5": price = store.randomVideoPrice; break;
                default: throw new Server.Fail(400, "参数错误");
            }
            if (user.balance < price) {
                throw new Server.Fail(400, "用户余额不足");
            }
            return Server.ok(null);
        });

        server.route("api/user/getRandomGirl", req -> {
            int previous = number(req.param("girlid"));
            List<Store.Girl> online = new ArrayList<>();
            for (Store.Girl girl : store.girls) {
                if (girl.status == 1 && girl.id != previous) {
                    online.add(girl);
                }
            }
            if (online.isEmpty()) {
                throw new Server.Fail(400, "暂无主播");
            }
            return Server.ok(girlData(online.get(RANDOM.nextInt(online.size()))));
        });

        server.route("api/calltopic/getR", req -> {
            if (store.topics.isEmpty()) {
                throw new Server.Fail(404, "暂无话题");
            }
            return Server.ok(store.topics.get(RANDOM.nextInt(store.topics.size())));
        });

        server.route("api/callhistory/send", req -> {
            store.callHistory.add(withoutSig(req.params));
            return Server.ok(null);
        });

        server.route("api/call/result", req -> {
            store.callResults.add(withoutSig(req.params));
            return Server.ok(null);
        });

        server.route("api/girl/imgScan", req -> {
            req.girl();
            return Server.ok(req.upload("img"));
        });

        server.route("api/user/getGirl", req -> {
            Store.Girl girl = girl(store, req);
            Map<String, Object> data = girlData(girl);
            Store.User asking = store.userByToken(req.param("usertoken"));
            data.put("isfocus", asking != null && Chat.follows(store.userFocus, asking.id).contains(girl.id));
            return Server.ok(data);
        });

        server.route("api/girl/getUser", req -> {
            Store.User user = user(store, req);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", user.id);
            data.put("nickname", user.username);
            data.put("headimgurl", Home.url(server, user.headImg));
            Store.Girl asking = store.girlByToken(req.param("girltoken"));
            data.put("isfocus", asking != null && Chat.follows(store.girlFocus, asking.id).contains(user.id));
            return Server.ok(data);
        });
    }

    /** The anchor named by the girlid parameter, else Fail 404. */
    static Store.Girl girl(Store store, Server.Request req) {
        Store.Girl girl = store.girlById(number(req.param("girlid")));
        if (girl == null) {
            throw new Server.Fail(404, "主播不存在");
        }
        return girl;
    }

    /** The user named by the userid parameter, else Fail 404. */
    static Store.User user(Store store, Server.Request req) {
        Store.User user = store.userById(number(req.param("userid")));
        if (user == null) {
            throw new Server.Fail(404, "用户不存在");
        }
        return user;
    }

    /** The number in a parameter, else -1. */
    static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Per-minute price of a random call: type "0" voice, "1" video. */
    private static int randomPrice(Store store, String type) {
        if ("0".equals(type)) {
            return store.randomVoicePrice;
        }
        if ("1".equals(type)) {
            return store.randomVideoPrice;
        }
        throw new Server.Fail(400, "参数错误");
    }

    /** Charges one minute at price (code 400, nothing charged, when the balance cannot pay it). */
    private static Map<String, Object> chargeMinute(Store store, Store.User user, Store.Girl girl, int price) {
        if (!store.pay(user, girl, price)) {
            throw new Server.Fail(400, "余额不足，通话已结束");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", user.balance);
        data.put("last_min", user.balance / price);
        return Server.ok(data);
    }

    private static Map<String, Object> girlData(Store.Girl girl) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", girl.id);
        data.put("username", girl.username);
        data.put("headImg", girl.headImg);
        data.put("price", girl.price);
        data.put("videoPrice", girl.videoPrice);
        data.put("info", girl.info);
        return data;
    }

    private static Map<String, String> withoutSig(Map<String, String> params) {
        Map<String, String> record = new HashMap<>(params);
        record.remove("sig");
        return record;
    }
}
