// Stand-in for the RongCloud IM server: tokens, sessions, a message relay per user, media uploads, kick on a second login, history clear.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static stubserver.Server.fail;
import static stubserver.Server.ok;

/**
 * The IM half of the backend. The IM client stand-in in the app reaches it with form posts under
 * {@code im/...}; every answer is the usual {@code {code,msg,data}} envelope. Polls block for up to
 * one second, so they wait outside the lock. A media message's file is uploaded to {@code im/upload}
 * and kept with the backend's other files.
 */
public class ImRelay {

    private static final long POLL_WAIT_MS = 1000;

    private final SecureRandom random = new SecureRandom();
    /** token -> IM user id ("user_3", "girl_7") */
    private final Map<String, String> tokens = new HashMap<>();
    /** session id -> session */
    private final Map<String, Session> sessions = new HashMap<>();
    /** IM user id -> that user's copy of the messages, each with targetId = the peer as this user sees it */
    private final Map<String, List<Map<String, Object>>> history = new HashMap<>();
    private int nextMessageId = 1;
    private final Server server;

    private static class Session {
        final String userId;
        final LinkedBlockingQueue<Map<String, Object>> events = new LinkedBlockingQueue<>();
        boolean kicked;
        boolean kickReported;

        Session(String userId) {
            this.userId = userId;
        }
    }

    public ImRelay(Server server) {
        this.server = server;
    }

    /** A fresh token for the IM user; earlier tokens of the same user stay valid. */
    public synchronized String issueToken(String imUserId) {
        String token = randomHex(16);
        tokens.put(token, imUserId);
        return token;
    }

    public Object handle(String path, Map<String, String> params, Map<String, Server.Part> files) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        switch (path) {
            case "im/connect":
                return connect(params.get("token"));
            case "im/poll":
                return poll(params.get("session"));
            case "im/send":
                return send(params);
            case "im/upload":
                return upload(params.get("session"), files.get("file"));
            case "im/disconnect":
                return disconnect(params.get("session"));
            case "im/clearHistory":
                return clearHistory(params);
            default:
                return fail(404, "no such api");
        }
    }

    private synchronized Object connect(String token) {
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            return fail(401, "token incorrect");
        }
        // Another login of the same user kicks every live session it had.
        for (Session other : sessions.values()) {
            if (other.userId.equals(userId) && !other.kicked) {
                other.kicked = true;
                other.events.clear();
                other.events.add(event("kicked"));
            }
        }
        String sid = randomHex(12);
        sessions.put(sid, new Session(userId));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", userId);
        data.put("session", sid);
        return ok(data);
    }

    private Object poll(String sid) {
        Session session;
        synchronized (this) {
            session = sid == null ? null : sessions.get(sid);
            if (session == null) {
                return fail(401, "no session");
            }
            if (session.kickReported) {
                sessions.remove(sid);
                return fail(401, "kicked");
            }
        }
        List<Map<String, Object>> events = new ArrayList<>();
        try {
            Map<String, Object> first = session.events.poll(POLL_WAIT_MS, TimeUnit.MILLISECONDS);
            if (first != null) {
                events.add(first);
                session.events.drainTo(events);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (Map<String, Object> e : events) {
            if ("kicked".equals(e.get("type"))) {
                synchronized (this) {
                    session.kickReported = true;
                }
                List<Map<String, Object>> only = new ArrayList<>();
                only.add(e);
                return ok(only);
            }
        }
        return ok(events);
    }

    private synchronized Object send(Map<String, String> params) {
        Session session = live(params.get("session"));
        if (session == null) {
            return fail(401, "no session");
        }
        String targetId = params.get("targetId");
        String objectName = params.get("objectName");
        String content = params.get("content");
        if (isEmpty(targetId) || isEmpty(objectName) || content == null) {
            return fail(400, "targetId, objectName and content are required");
        }
        String me = session.userId;
        int messageId = nextMessageId++;
        long sentTime = System.currentTimeMillis();

        Map<String, Object> received = message(messageId, me, me, objectName, content, sentTime);
        history.computeIfAbsent(targetId, k -> new ArrayList<>()).add(received);
        if (!targetId.equals(me)) {
            history.computeIfAbsent(me, k -> new ArrayList<>())
                    .add(message(messageId, me, targetId, objectName, content, sentTime));
        }
        for (Session s : sessions.values()) {
            if (s.userId.equals(targetId) && !s.kicked) {
                Map<String, Object> e = event("message");
                e.put("message", received);
                s.events.add(e);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("messageId", messageId);
        data.put("sentTime", sentTime);
        return ok(data);
    }

    /** Keeps a session's file and answers its address. */
    private Object upload(String sid, Server.Part file) {
        synchronized (this) {
            if (live(sid) == null) {
                return fail(401, "no session");
            }
        }
        synchronized (server.store) {
            try {
                return ok(server.upload(file));
            } catch (Server.Fail f) {
                return fail(f.code, f.getMessage());
            }
        }
    }

    private synchronized Object disconnect(String sid) {
        if (sid != null) {
            sessions.remove(sid);
        }
        return ok(null);
    }

    /** Removes this user's copy of the messages with targetId sent at or before recordTime (default: now). */
    private synchronized Object clearHistory(Map<String, String> params) {
        Session session = live(params.get("session"));
        if (session == null) {
            return fail(401, "no session");
        }
        String targetId = params.get("targetId");
        if (isEmpty(targetId)) {
            return fail(400, "targetId is required");
        }
        long recordTime;
        try {
            recordTime = isEmpty(params.get("recordTime")) ? System.currentTimeMillis() : Long.parseLong(params.get("recordTime"));
        } catch (NumberFormatException e) {
            return fail(400, "recordTime is not a number");
        }
        int removed = 0;
        List<Map<String, Object>> mine = history.get(session.userId);
        if (mine != null) {
            for (Iterator<Map<String, Object>> it = mine.iterator(); it.hasNext(); ) {
                Map<String, Object> m = it.next();
                if (targetId.equals(m.get("targetId")) && (Long) m.get("sentTime") <= recordTime) {
                    it.remove();
                    removed++;
                }
            }
        }
        return ok(removed);
    }

    private Session live(String sid) {
        Session session = sid == null ? null : sessions.get(sid);
        return session == null || session.kicked ? null : session;
    }

    private static Map<String, Object> message(int messageId, String senderUserId, String targetId,
                                               String objectName, String content, long sentTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageId", messageId);
        m.put("senderUserId", senderUserId);
        m.put("targetId", targetId);
        m.put("objectName", objectName);
        m.put("content", content);
        m.put("sentTime", sentTime);
        return m;
    }

    private static Map<String, Object> event(String type) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("type", type);
        return e;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
