// Stand-in for the app's backend: home endpoints (anchor lists, anchor detail and diary, search, random-call prices, banners, an anchor's user list).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Home {

    /** Rows per page of the anchor and user lists. */
    static final int PAGE_SIZE = 6;
    /** Pictures per page of a diary. */
    static final int DIARY_PAGE_SIZE = 3;

    static void register(Server server) {
        Store store = server.store;

        // hot: most popular first; all: online first, then by id; new: latest joined (highest id) first
        server.route("api/user/girlHotList", req -> girls(server, req,
                Comparator.comparingInt((Store.Girl g) -> -g.hot).thenComparingInt(g -> g.id)));
        server.route("api/user/girlList", req -> girls(server, req,
                Comparator.comparingInt((Store.Girl g) -> -g.status).thenComparingInt(g -> g.id)));
        server.route("api/user/girlNewList", req -> girls(server, req,
                Comparator.comparingInt((Store.Girl g) -> -g.id)));

        server.route("api/girl/userList", req -> {
            req.girl();
            List<Store.User> users = new ArrayList<>(store.users);
            users.sort(Comparator.comparingLong((Store.User u) -> -u.modifyTime));
            return Server.ok(page(users, page(req), PAGE_SIZE, u -> userRow(server, u)));
        });

        server.route("api/user/getGirlInfo", req -> Server.ok(girlRow(server, Calls.girl(store, req))));

        server.route("api/user/getGirlDiary", req -> Server.ok(page(Calls.girl(store, req).diary, page(req), DIARY_PAGE_SIZE, name -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("imgUrl", url(server, name));
            return row;
        })));

        server.route("api/user/searchGirl", req -> {
            req.user();
            // a blank name matches nobody
            String name = req.param("param") == null ? "" : req.param("param").trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Store.Girl girl : store.girls) {
                if (!name.isEmpty() && girl.username.toLowerCase().contains(name)) {
                    found.add(girlRow(server, girl));
                }
            }
            return Server.ok(found);
        });

        server.route("api/user/randomView", req -> {
            req.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("voice", store.randomVoicePrice);
            data.put("video", store.randomVideoPrice);
            return Server.ok(data);
        });

        server.route("api/banner/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Banner banner : store.banners) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("image_path", url(server, banner.image));
                row.put("url", url(server, banner.url));
                list.add(row);
            }
            return Server.ok(list);
        });
    }

    private static Object girls(Server server, Server.Request req, Comparator<Store.Girl> order) {
        List<Store.Girl> girls = new ArrayList<>(server.store.girls);
        girls.sort(order);
        return Server.ok(page(girls, page(req), PAGE_SIZE, g -> girlRow(server, g)));
    }

    /** The page parameter (from 1), else Fail 400. */
    static int page(Server.Request req) {
        try {
            int page = Integer.parseInt(req.param("page"));
            if (page >= 1) {
                return page;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Server.Fail(400, "页码错误");
    }

    /** {list, lastPage, pageSize}: rows of that page (none past the end); lastPage when nothing follows it. */
    static <T> Map<String, Object> page(List<T> all, int page, int size, Function<T, Map<String, Object>> row) {
        List<Map<String, Object>> list = new ArrayList<>();
        int from = (page - 1) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(row.apply(all.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("lastPage", from + size >= all.size());
        data.put("pageSize", size);
        return data;
    }

    static Map<String, Object> girlRow(Server server, Store.Girl girl) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", girl.id);
        row.put("username", girl.username);
        row.put("age", girl.age);
        row.put("headImg", url(server, girl.headImg));
        row.put("info", girl.info);
        row.put("status", girl.status);
        row.put("price", girl.price);
        row.put("videoPrice", girl.videoPrice);
        row.put("videoStatus", girl.videoStatus);
        row.put("voice", girl.voice.isEmpty() ? null : url(server, girl.voice));
        return row;
    }

    private static Map<String, Object> userRow(Server server, Store.User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.id);
        row.put("nickname", user.username);
        row.put("headimgurl", url(server, user.headImg));
        row.put("city", user.city);
        row.put("province", user.province);
        row.put("modifyTime", user.modifyTime);
        return row;
    }

    /** A file name from data.json as the URL the server serves it under; URLs and "" stay as they are. */
    static String url(Server server, String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : server.fileUrl(name);
    }
}
