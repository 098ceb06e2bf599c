// Stand-in for the app's backend: follows (a user's anchors, an anchor's users; paged lists) and the charge per chat message.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Chat {

    /** Rows per page of a follow list. */
    static final int PAGE_SIZE = 10;

    static void register(Server server) {
        Store store = server.store;

        server.route("api/user/focusList", req -> {
            List<Store.Girl> girls = new ArrayList<>();
            for (int id : follows(store.userFocus, req.user().id)) {
                girls.add(store.girlById(id));
            }
            return Server.ok(Home.page(girls, Home.page(req), PAGE_SIZE, g -> Home.girlRow(server, g)));
        });

        server.route("api/girl/focusList", req -> {
            List<Store.User> users = new ArrayList<>();
            for (int id : follows(store.girlFocus, req.girl().id)) {
                users.add(store.userById(id));
            }
            return Server.ok(Home.page(users, Home.page(req), PAGE_SIZE, u -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", u.id);
                row.put("nickname", u.username);
                row.put("headimgurl", Home.url(server, u.headImg));
                return row;
            }));
        });

        server.route("api/user/focusAdd", req -> follow(store.userFocus, req.user().id, Calls.girl(store, req).id, true));
        server.route("api/user/focusDel", req -> follow(store.userFocus, req.user().id, Calls.girl(store, req).id, false));
        server.route("api/girl/focusAdd", req -> follow(store.girlFocus, req.girl().id, Calls.user(store, req).id, true));
        server.route("api/girl/focusDel", req -> follow(store.girlFocus, req.girl().id, Calls.user(store, req).id, false));

        // type 0 text (emoji, gif), 1 image, 2 voice, paid to the anchor; nothing is charged when the
        // balance cannot pay
        server.route("api/user/msgSubScore", req -> {
            Store.User user = req.user();
            Store.Girl girl = Calls.girl(store, req);
            if (!store.pay(user, girl, price(store, req.param("type")))) {
                throw new Server.Fail(10000, "余额不足");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", user.balance);
            return Server.ok(data);
        });
    }

    /** The ids followed by owner, latest first. */
    static List<Integer> follows(Map<Integer, List<Integer>> all, int owner) {
        List<Integer> ids = all.get(owner);
        return ids == null ? new ArrayList<Integer>() : ids;
    }

    /** Follows (on) or unfollows; doing either twice changes nothing. */
    private static Object follow(Map<Integer, List<Integer>> all, int owner, int target, boolean on) {
        List<Integer> ids = all.computeIfAbsent(owner, k -> new ArrayList<>());
        if (!on) {
            ids.remove(Integer.valueOf(target));
        } else if (!ids.contains(target)) {
            ids.add(0, target);
        }
        return Server.ok(null);
    }

    private static int price(Store store, String type) {
        int index = Calls.number(type);
        if (index < 0 || index >= store.messagePrices.length) {
            throw new Server.Fail(400, "参数错误");
        }
        return store.messagePrices[index];
    }
}
