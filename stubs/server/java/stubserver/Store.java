// Stand-in for the app's backend: the in-memory store (accounts, uploads, install records, gifts, call records, earnings, audits, promotions) seeded from data.json.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All state of the server. Endpoint handlers run one at a time under the store's lock (see
 * Server), so the fields are plain collections.
 */
public class Store {

    /** An ordinary user (type 0); IM id "user_" + id. */
    public static class User {
        public int id;
        public String userToken;
        public String username;
        public String headImg = "";
        public int balance;
        public boolean isfirst = true;
        public boolean isbindWechat;
        public String deviceid;
        public String wechat;
        public String city = "";
        public String province = "";
        /** Last change of the account (ms); the anchors' user list shows the latest first. */
        public long modifyTime = System.currentTimeMillis();
        /** Seed only: how many minutes before the server start a data.json user was last active. */
        public int minutesAgo;
        /** Certification: "-2" never applied, "0" under review, "1" passed, "2" refused, "-1" details wrong. */
        public String auditState = "-2";
        /** The certification last submitted, or null. */
        public Audit audit;
    }

    /** A certification request: avatar, photos and voice signature (URLs) and the asked prices. */
    public static class Audit {
        public String headimg;
        public String pics;
        public String voice;
        public int price;
        public int videoPrice;
    }

    /** A line of an earnings, withdrawal or promotion list. */
    public static class Record {
        public long time;
        public double amount;
        public String text;

        public Record(long time, double amount, String text) {
            this.time = time;
            this.amount = amount;
            this.text = text;
        }
    }

    /** Promotion (invite) earnings of one account, by IM id ("user_3", "girl_1"). */
    public static class Promotion {
        public double balance;
        public String account = "";
        public String accountName = "";
        /** Invited accounts, and the accounts they invited. */
        public int onelevel;
        public int twolevel;
        public List<Record> earnings = new ArrayList<>();
        public List<Record> withdrawals = new ArrayList<>();
    }

    /** Seed only: an earnings line of data.json. */
    private static class IncomeSeed {
        int girl;
        double amount;
        String text;
        int minutesAgo;
    }

    /** Seed only: a promotion account of data.json. */
    private static class PromotionSeed {
        String who;
        int onelevel;
        int twolevel;
        List<IncomeSeed> earnings = new ArrayList<>();
    }

    /** An anchor (type 1); IM id "girl_" + id. Seeded from data.json. */
    public static class Girl {
        public int id;
        public String girlToken;
        public String username;
        public String headImg = "";
        public String info = "";
        public int price;
        public int videoPrice;
        public int status;
        public String deviceid;
        public int age;
        /** 0 = voice calls only, 1 = video calls too. */
        public int videoStatus;
        /** Voice signature file name, or empty. */
        public String voice = "";
        /** Diary pictures (file names), newest first. */
        public List<String> diary = new ArrayList<>();
        /** Popularity; the hot list is ordered by it. */
        public int hot;
        /** Earnings not yet withdrawn (yuan; calls, gifts and messages pay YUAN_PER_COIN a coin), the Alipay account they go to, and the history. */
        public double incomeYuan;
        public String aliAccount = "";
        public String aliName = "";
        public List<Record> incomes = new ArrayList<>();
        /** The greeting last sent and when (ms); one a day. */
        public String hi = "";
        public long hiTime;
    }

    /** A gift of the gift panel; imgUrl is a file name under stubs/server/files or empty. Seeded from data.json. */
    public static class Gift {
        public int id;
        public String name;
        public int price;
        public String imgUrl = "";
    }

    /** A home banner: picture and the page it opens (file names or URLs). */
    public static class Banner {
        public String image;
        public String url;
    }

    /** A stored upload, served back by GET /files/name. */
    public static class StoredFile {
        public final String filename;
        public final byte[] bytes;

        StoredFile(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A pay channel of the recharge screen: type "wechat" or "alipay", its packages. Seeded from data.json. */
    public static class PayChannel {
        public String type;
        public boolean select;
        public List<RechargeItem> recharge_list = new ArrayList<>();
    }

    /** A recharge package: score coins for money yuan. */
    public static class RechargeItem {
        public int id;
        public int score;
        public int money;
        public String remark = "";
    }

    /** A recharge order; created unpaid and never paid by the server (billing is not rebuilt). */
    public static class Order {
        public String orderNo;
        public int userId;
        public String channel;
        public RechargeItem item;
        public boolean paid;
    }

    /** The shape of data.json. */
    private static class Data {
        List<Girl> girls = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        List<String> topics = new ArrayList<>();
        int randomVoicePrice;
        int randomVideoPrice;
        String kefu;
        List<IncomeSeed> incomes = new ArrayList<>();
        List<PromotionSeed> promotions = new ArrayList<>();
        List<PayChannel> pay_channel = new ArrayList<>();
        int[] messagePrices = new int[0];
    }

    public final List<User> users = new ArrayList<>();
    public final List<Girl> girls = new ArrayList<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    public final List<Banner> banners = new ArrayList<>();
    /** Records of api/openinstall/addDevice and addRegUser: the request parameters without sig. */
    public final List<Map<String, String>> devices = new ArrayList<>();
    public final List<Map<String, String>> regUsers = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    /** Call topics (api/calltopic/getR). */
    public final List<String> topics = new ArrayList<>();
    /** Coins per minute of a random voice / video call. */
    public int randomVoicePrice;
    public int randomVideoPrice;
    /** The customer-service QQ number the mine tab shows. */
    public String kefu = "";
    /** Records of api/callhistory/send and api/call/result: the request parameters without sig. */
    public final List<Map<String, String>> callHistory = new ArrayList<>();
    public final List<Map<String, String>> callResults = new ArrayList<>();
    public final Map<String, Promotion> promotions = new HashMap<>();
    public final List<PayChannel> payChannels = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Follows, latest first: user id -> the anchors' ids; anchor id -> the users' ids. */
    public final Map<Integer, List<Integer>> userFocus = new HashMap<>();
    public final Map<Integer, List<Integer>> girlFocus = new HashMap<>();
    /** Coins a chat message costs, by its api/user/msgSubScore type: 0 text, 1 image, 2 voice. */
    public int[] messagePrices;

    private int nextUserId = 1;
    private int nextFileId = 1;

    public static Store load(Path dataFile) throws IOException {
        String json = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        Data data = new Gson().fromJson(json, Data.class);
        Store store = new Store();
        for (Girl girl : data.girls) {
            girl.girlToken = newToken();
            if (girl.headImg == null) {
                girl.headImg = "";
            }
            if (girl.info == null) {
                girl.info = "";
            }
            if (girl.voice == null) {
                girl.voice = "";
            }
            if (girl.diary == null) {
                girl.diary = new ArrayList<>();
            }
            store.girls.add(girl);
        }
        for (User user : data.users) {
            user.isfirst = false;
            user.modifyTime = System.currentTimeMillis() - user.minutesAgo * 60000L;
            store.users.add(user);
            store.nextUserId = Math.max(store.nextUserId, user.id + 1);
        }
        store.banners.addAll(data.banners);
        for (Gift gift : data.gifts) {
            if (gift.imgUrl == null) {
                gift.imgUrl = "";
            }
            store.gifts.add(gift);
        }
        store.topics.addAll(data.topics);
        store.randomVoicePrice = data.randomVoicePrice;
        store.randomVideoPrice = data.randomVideoPrice;
        store.kefu = data.kefu == null ? "" : data.kefu;
        long now = System.currentTimeMillis();
        for (IncomeSeed seed : data.incomes) {
            Girl girl = store.girlById(seed.girl);
            girl.incomes.add(0, new Record(now - seed.minutesAgo * 60000L, seed.amount, seed.text));
            girl.incomeYuan += seed.amount;
        }
        for (PromotionSeed seed : data.promotions) {
            Promotion promotion = store.promotion(seed.who);
            promotion.onelevel = seed.onelevel;
            promotion.twolevel = seed.twolevel;
            for (IncomeSeed earning : seed.earnings) {
                promotion.earnings.add(0, new Record(now - earning.minutesAgo * 60000L, earning.amount, earning.text));
                promotion.balance += earning.amount;
            }
        }
        store.payChannels.addAll(data.pay_channel);
        store.messagePrices = data.messagePrices;
        return store;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new ordinary user with a fresh id and token, no coins, not yet activated. */
    public Promotion promotion(String who) {
        Promotion promotion = promotions.get(who);
        if (promotion == null) {
            promotion = new Promotion();
            promotions.put(who, promotion);
        }
        return promotion;
    }

    /**
     * Passes the user's certification: she becomes a new anchor from it, signed in by the same
     * device, and her next audit check answers "1".
     */
    public Girl approveAudit(User user) {
        if (user.audit == null) {
            throw new IllegalStateException("no audit to approve");
        }
        Girl girl = new Girl();
        for (Girl g : girls) {
            girl.id = Math.max(girl.id, g.id);
        }
        girl.id++;
        girl.girlToken = newToken();
        girl.username = user.username;
        girl.headImg = user.audit.headimg;
        girl.voice = user.audit.voice;
        girl.diary = new ArrayList<>(Arrays.asList(user.audit.pics.split(",")));
        girl.price = user.audit.price;
        girl.videoPrice = user.audit.videoPrice;
        girl.videoStatus = 1;
        girl.status = 1;
        girl.deviceid = user.deviceid;
        girls.add(girl);
        user.auditState = "1";
        return girl;
    }

    public User newUser() {
        User user = new User();
        user.id = nextUserId++;
        user.userToken = newToken();
        users.add(user);
        return user;
    }

    public User userById(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    public Girl girlById(int id) {
        for (Girl girl : girls) {
            if (girl.id == id) {
                return girl;
            }
        }
        return null;
    }

    public Gift giftById(int id) {
        for (Gift gift : gifts) {
            if (gift.id == id) {
                return gift;
            }
        }
        return null;
    }

    /** What a coin is worth in yuan: the recharge packages sell 10 coins a yuan. */
    public static final double YUAN_PER_COIN = 0.1;

    /** Takes amount coins from the user's balance into the anchor's earnings; false (nothing moved) when the balance is short. */
    public boolean pay(User user, Girl girl, long amount) {
        if (amount > user.balance) {
            return false;
        }
        user.balance -= (int) amount;
        girl.incomeYuan += amount * YUAN_PER_COIN;
        girl.incomes.add(0, new Record(System.currentTimeMillis(), amount * YUAN_PER_COIN, "撩币收入"));
        return true;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (token.equals(user.userToken)) {
                return user;
            }
        }
        return null;
    }

    public Girl girlByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Girl girl : girls) {
            if (token.equals(girl.girlToken)) {
                return girl;
            }
        }
        return null;
    }

    public User userByDevice(String deviceid) {
        for (User user : users) {
            if (deviceid.equals(user.deviceid)) {
                return user;
            }
        }
        return null;
    }

    public Girl girlByDevice(String deviceid) {
        for (Girl girl : girls) {
            if (deviceid.equals(girl.deviceid)) {
                return girl;
            }
        }
        return null;
    }

    public User userByWechat(String code) {
        for (User user : users) {
            if (code.equals(user.wechat)) {
                return user;
            }
        }
        return null;
    }

    /** Keeps the bytes under a fresh name (with the original file's extension) and returns the name. */
    public String saveFile(String filename, byte[] bytes) {
        String ext = "";
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0 && dot < filename.length() - 1) {
            ext = filename.substring(dot).toLowerCase();
        }
        String name = "f" + (nextFileId++) + "_" + Long.toHexString(System.nanoTime()) + ext;
        files.put(name, new StoredFile(filename, bytes));
        return name;
    }
}
