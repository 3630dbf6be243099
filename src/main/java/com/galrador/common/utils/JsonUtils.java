/*
 * Converts JSON text to and from Java objects with two libraries. Static methods read org.json
 * trees, recursively turning each JSONObject into a HashMap and each JSONArray into an ArrayList.
 * Instance methods, reached through a lazily built singleton, use a shared Gson and JsonParser for
 * typed objects, typed lists and maps. fromJson, listFromJson and mapFromJson first strip one
 * leading and one trailing double quote from the text. The Gson-based readers answer null for
 * empty input or a JsonSyntaxException.
 */
package com.galrador.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile JsonUtils instance;
    /**
     * Public and mutable; the Gson-based methods recreate gson or parser if it has been set to
     * null.
     */
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();

    /**
     * Checks instance once without the lock and again inside it, so concurrent first calls create
     * only one JsonUtils.
     */
    public static JsonUtils getInstance() {
        if (instance == null) {
            synchronized (JsonUtils.class) {
                if (instance == null) {
                    instance = new JsonUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Recurses through jsonObjectToMap for nested values, so [1,{"a":[2]}] becomes [1, {a=[2]}]. A
     * JSON null stays JSONObject.NULL rather than Java null.
     */
    public static List<Object> jsonArrayToList(JSONArray json) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Shallow: top-level values are stored as org.json returns them, so nested objects stay
     * JSONObject and arrays stay JSONArray. Malformed text throws JSONException.
     */
    public static Map<String, Object> jsonStringToMap(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = json.get(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * Keys are always strings even though the map is typed Map<Object, Object>. Nested objects and
     * arrays are converted recursively together with jsonArrayToList.
     */
    public static Map<Object, Object> jsonObjectToMap(JSONObject json) throws JSONException {
        Map<Object, Object> map = new HashMap<Object, Object>();
        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }


    /**
     * The JSON object as a mutable map (nested objects become maps, numbers Double), or null for
     * empty or malformed text.
     */
    public Map<String, Object> jsonToMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Returns null for empty text or a syntax error. For example, the text {"a":1} wrapped in
     * double quotes loses those outer quotes and is parsed as {"a":1}.
     */
    public <T> T fromJson(String body, Class<T> clazz) {
        try {
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            // Each end is stripped on its own, so text with only a leading quote loses just that
            // one character.
            if (body.startsWith("\"")) {
                body = body.substring(1);
            }
            if (body.endsWith("\"")) {
                body = body.substring(0, body.length() - 1);
            }
            if (gson == null) {
                gson = new Gson();
            }
            return gson.fromJson(body, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the text twice, first only to check that it is an array. A top-level object or
     * primitive gives null, and [] gives an empty list. Each element is converted to clazz
     * separately with gson.
     */
    public <T> List<T> listFromJson(String body, Class<T> clazz) {
        try {
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            if (body.startsWith("\"")) {
                body = body.substring(1);
            }
            if (body.endsWith("\"")) {
                body = body.substring(0, body.length() - 1);
            }
            List<T> data = new ArrayList<>();
            if (gson == null) {
                gson = new Gson();
            }
            if (parser == null) {
                parser = new JsonParser();
            }
            if (parser.parse(body).isJsonArray()) {
                JsonArray array = parser.parse(body).getAsJsonArray();
                if (!array.isJsonNull()) {
                    for (JsonElement elem : array) {
                        data.add(gson.fromJson(elem, clazz));
                    }
                    return data;
                }
            }
            return null;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like jsonToMap, but it strips the outer quotes first and prints the stack trace on a syntax
     * error.
     */
    public Map<String, Object> mapFromJson(String body) {
        try {
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            if (body.startsWith("\"")) {
                body = body.substring(1);
            }
            if (body.endsWith("\"")) {
                body = body.substring(0, body.length() - 1);
            }
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            if (gson == null) {
                gson = new Gson();
            }
            return gson.fromJson(body, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns null, not the text "null", for a null argument. It also returns null for any
     * exception thrown while serializing.
     */
    public String toJson(Object data) {
        if (data == null) {
            return null;

        } else {

            try {
                if (gson == null) {
                    gson = new Gson();
                }
                return gson.toJson(data);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
