package com.android.baselibrary.util;

import com.google.gson.Gson;

/**
 * Json数据工具
 */
public class JsonUtil {
    // bean转json串
    public static String beanToJson(Object bean) {
        // 空串
        String jsonString = "";

        // Bean转json
        Gson gson = new Gson();
        // A null bean gives an empty string, not the JSON literal null.
        if (null != bean) {
            jsonString = gson.toJson(bean);
        }

        return jsonString;
    }

    /**
     * json转实体
     *
     * @param jsonString json串
     * @param beanCalss  "OnceServerListBean.class"
     * @param <T>        实体类
     * @return 实体
     */
    public static <T> T jsonToBean(String jsonString, Class<T> beanCalss) {
        // 实体类
        T bean = null;

        // （使用类的情况）json转Bean
        Gson gson = new Gson();
        // Null input returns null; malformed JSON makes Gson throw.
        if (null != jsonString) {
            bean = gson.fromJson(jsonString, beanCalss);
        }

        return bean;
    }
}
