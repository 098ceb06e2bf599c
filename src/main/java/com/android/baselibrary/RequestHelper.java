package com.android.baselibrary;

import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserType;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the parameter map of a request and its signature.
 */
public class RequestHelper {

    private static final String SIG_KEY = "7f3c2a9e51d84b06";
    private final UserStorage userStorage;

    public RequestHelper(UserStorage userStorage) {
        this.userStorage = userStorage;
    }

    /**
     * With withToken the map carries the stored session: usertoken for users, girltoken for
     * anchors.
     */
    public Map<String, String> getHttpRequestMap(boolean withToken) {
        Map<String, String> params = new HashMap<>();
        if (withToken) {
            if (userStorage.getUserType() == UserType.MARK_USER) {
                params.put("girltoken", userStorage.getGirlToken());
            } else {
                params.put("usertoken", userStorage.getUserToken());
            }
        }
        return params;
    }

    /**
     * MD5 of every entry sorted by key as key=value joined by '&', then '&key=' and the signing
     * key.
     */
    public String getSig(Map<String, String> params) throws OpensnsException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String value = entry.getValue();
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(value == null ? "" : value);
        }
        text.append("&key=").append(SIG_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new OpensnsException("sign failed", e);
        }
    }
}
