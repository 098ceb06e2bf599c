// Stand-in for the app's backend: recharge (balance and packages per channel, unpaid WeChat and Alipay orders, the stand-in Alipay pay page).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Orders are created unpaid and stay unpaid: billing is not rebuilt. The Alipay form posts to this
 * server's own pay page (alipay/pay), which answers with the order's state.
 */
public class Recharge {

    private static final String WECHAT = "wechat";
    private static final String APP_ID = "wx_stub_app";
    private static final String PARTNER_ID = "stub_partner";

    static void register(Server server) {
        Store store = server.store;

        server.route("api/recharge/list", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", req.user().balance);
            data.put("pay_channel", store.payChannels);
            return Server.ok(data);
        });

        server.route("api/user/getPayOrderInfo", req -> {
            Store.Order order = newOrder(store, req, true);
            Map<String, String> pay = new LinkedHashMap<>();
            pay.put("appId", APP_ID);
            pay.put("partnerId", PARTNER_ID);
            pay.put("prepayId", "prepay_" + order.orderNo);
            pay.put("packageValue", "Sign=WXPay");
            pay.put("nonceStr", Store.newToken());
            pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", Server.sig(pay));
            return Server.ok(pay);
        });

        server.route("api/user/aliPayOrderInfo", req -> {
            Store.Order order = newOrder(store, req, false);
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("out_trade_no", order.orderNo);
            fields.put("sig", Server.sig(fields));
            StringBuilder form = new StringBuilder("<form name=\"alipaysubmit\" method=\"post\" action=\"http://127.0.0.1:")
                    .append(server.port()).append("/alipay/pay\">");
            for (Map.Entry<String, String> field : fields.entrySet()) {
                form.append("<input type=\"hidden\" name=\"").append(field.getKey()).append("\" value=\"").append(field.getValue()).append("\">");
            }
            form.append("</form><script>document.forms['alipaysubmit'].submit();</script>");
            return Server.ok(form.toString());
        });

        // The stand-in Alipay pay page: nothing is charged, so an order only reads as paid once a test paid it.
        server.route("alipay/pay", req -> {
            Store.Order order = null;
            for (Store.Order o : store.orders) {
                if (o.orderNo.equals(req.param("out_trade_no"))) {
                    order = o;
                }
            }
            if (order == null) {
                throw new Server.Fail(400, "订单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("out_trade_no", order.orderNo);
            data.put("trade_status", order.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
            return Server.ok(data);
        });
    }

    /** An unpaid order of the user for package rechargeid of the WeChat channel, or else of another channel. */
    private static Store.Order newOrder(Store store, Server.Request req, boolean wechat) {
        Store.User user = req.user();
        String id = req.param("rechargeid");
        for (Store.PayChannel payChannel : store.payChannels) {
            if (WECHAT.equals(payChannel.type) != wechat) {
                continue;
            }
            for (Store.RechargeItem item : payChannel.recharge_list) {
                if (String.valueOf(item.id).equals(id)) {
                    Store.Order order = new Store.Order();
                    order.orderNo = "R" + (store.orders.size() + 1);
                    order.userId = user.id;
                    order.channel = payChannel.type;
                    order.item = item;
                    store.orders.add(order);
                    return order;
                }
            }
        }
        throw new Server.Fail(400, "充值套餐不存在");
    }

    /**
     * What billing does once an order is paid: marks it paid and credits its coins. Nothing in the
     * server calls it; only tests pay an order.
     */
    public static void pay(Store store, Store.Order order) {
        order.paid = true;
        store.userById(order.userId).balance += order.item.score;
    }
}
