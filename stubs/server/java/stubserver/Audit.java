// Stand-in for the app's backend: certification as an anchor (uploads, request, retry); approval is the server's own (Store.approveAudit).
package stubserver;

public class Audit {

    static void register(Server server) {
        server.route("api/user/uploadAudit", req -> {
            req.user();
            return Server.ok(req.upload("file"));
        });

        // a first request needs no open one; a retry follows a refusal ("2") or wrong details ("-1")
        server.route("api/user/audit", req -> submit(req, req.user().auditState.equals("-2")));
        server.route("api/user/auditRetry", req -> {
            String state = req.user().auditState;
            return submit(req, state.equals("2") || state.equals("-1"));
        });
    }

    private static Object submit(Server.Request req, boolean allowed) {
        Store.User user = req.user();
        if (!allowed) {
            throw new Server.Fail(400, user.auditState.equals("0") ? "认证审核中" : "不能重复申请");
        }
        Store.Audit audit = new Store.Audit();
        audit.headimg = Mine.required(req.param("headimg"), "请上传头像");
        audit.pics = Mine.required(req.param("pics"), "请上传至少一张照片");
        audit.voice = Mine.required(req.param("voice"), "请上传语音签名");
        audit.price = price(req.param("price"));
        audit.videoPrice = price(req.param("videoPrice"));
        user.audit = audit;
        user.auditState = "0";
        return Server.ok(null);
    }

    private static int price(String value) {
        try {
            int price = (int) Math.round(Double.parseDouble(value));
            if (price > 0) {
                return price;
            }
        } catch (NumberFormatException | NullPointerException e) {
            // answered below
        }
        throw new Server.Fail(400, "价格格式错误");
    }
}
