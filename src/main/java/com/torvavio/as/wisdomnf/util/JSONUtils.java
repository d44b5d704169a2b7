/*
 * Thin wrappers over JSONHelper that turn JSON text into objects or lists and objects into JSON.
 * JSONException is printed and swallowed. jsonStrToObject then returns null, and
 * jsonStrToList(String) returns an empty list. The Object overload returns null for null input and
 * otherwise parses its toString().
 */
package com.torvavio.as.wisdomnf.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

public class JSONUtils{

    private static <T> T parseObject(String jsonStr, Class<T> clazz){
        T t = null;
        try{
            t = JSONHelper.parseObject(jsonStr, clazz);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return t;
    }

    private static <T> Collection<T> parseCollection(String jsonStr, Class<?> collectionClazz, Class<T> elementClazz){
        Collection<T> collection = null;
        try{
            collection = JSONHelper.parseCollection(jsonStr, collectionClazz, elementClazz);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return collection;
    }

    public static String toJSON(Object object){
        return JSONHelper.toJSON(object);
    }


    public static <T> T jsonStrToObject(String json, Class<T> clazz){
        return parseObject(json, clazz);
    }

    public static <T> List<T> jsonStrToList(String json, Class<T> clazz){
        Collection<T> collection = new ArrayList<>();

        // The empty ArrayList exists only to supply ArrayList.class as the collection type; the
        // variable is then replaced by the parse result, which is null on failure.
        collection = parseCollection(json, collection.getClass(), clazz);
        List<T> list = new ArrayList<T>();
        if(collection != null){
            list.addAll(collection);
        }
        return list;
    }

    /**
     * Chosen when the argument's static type is not String; it converts the value with toString()
     * before parsing.
     */
    public static <T> List<T> jsonStrToList(Object json, Class<T> clazz){
        if(json != null){
            return jsonStrToList(json.toString(), clazz);
        }
        return null;
    }
}
