// Stand-in for the RongCloud IM SDK's message content base class: JSON encoding of a content type.
package io.rong.imlib.model;

import android.net.Uri;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;

/**
 * A content type travels as JSON: by default the subclass's own fields (Gson, Uri as a string) plus
 * the attached user info under "user". A subclass may take over by overriding {@link #encode()} and
 * declaring a constructor taking the same bytes back ({@code Xxx(byte[] data)}).
 */
public abstract class MessageContent {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new TypeAdapter<Uri>() {
                @Override
                public void write(JsonWriter out, Uri value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        out.value(value.toString());
                    }
                }

                @Override
                public Uri read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return Uri.parse(in.nextString());
                }
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // The base class's own field goes under "user", written through the getter.
                    return f.getDeclaringClass() == MessageContent.class;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** UTF-8 JSON of this content. */
    public byte[] encode() {
        JsonObject json = GSON.toJsonTree(this).getAsJsonObject();
        UserInfo user = getUserInfo();
        if (user != null) {
            json.add("user", GSON.toJsonTree(user));
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Rebuilds a content of the given type from what {@link #encode()} produced. */
    public static MessageContent decode(Class<? extends MessageContent> type, byte[] data) throws Exception {
        Constructor<? extends MessageContent> own;
        try {
            own = type.getDeclaredConstructor(byte[].class);
        } catch (NoSuchMethodException e) {
            own = null;
        }
        if (own != null) {
            own.setAccessible(true);
            return own.newInstance((Object) data);
        }
        String text = new String(data, StandardCharsets.UTF_8);
        MessageContent content = GSON.fromJson(text, type);
        JsonElement user = JsonParser.parseString(text).getAsJsonObject().get("user");
        if (user != null && user.isJsonObject() && content.getUserInfo() == null) {
            content.setUserInfo(GSON.fromJson(user, UserInfo.class));
        }
        return content;
    }
}
