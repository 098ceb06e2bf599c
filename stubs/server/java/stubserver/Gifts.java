// Stand-in for the app's backend: gift endpoints (the gift list and sending a gift to an anchor).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Gifts {

    static void register(Server server) {
        Store store = server.store;

        server.route("api/gift/list", req -> Server.ok(giftList(server)));

        server.route("api/gift/listMore", req -> Server.ok(giftList(server)));

        server.route("api/user/sendgift", req -> {
            Store.User user = req.user();
            int count = Calls.number(req.param("count"));
            if (count < 1) {
                throw new Server.Fail(400, "参数错误");
            }
            Store.Gift gift = store.giftById(Calls.number(req.param("giftid")));
            if (gift == null) {
                throw new Server.Fail(404, "礼物不存在");
            }
            Store.Girl girl = Calls.girl(store, req);
            if (!store.pay(user, girl, (long) count * gift.price)) {
                throw new Server.Fail(400, "余额不足");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", user.balance);
            return Server.ok(data);
        });
    }

    /** GiftBean.data: every gift with its image as an absolute URL (empty when it has none). */
    private static List<Map<String, Object>> giftList(Server server) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Gift gift : server.store.gifts) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", gift.id);
            item.put("name", gift.name);
            item.put("price", gift.price);
            item.put("imgUrl", gift.imgUrl.isEmpty() ? "" : server.fileUrl(gift.imgUrl));
            list.add(item);
        }
        return list;
    }
}
