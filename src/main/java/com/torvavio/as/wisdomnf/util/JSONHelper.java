/*
 * Parses JSON through fastjson and offers reflection helpers for reading bean fields and building
 * accessor names. Both parse methods turn any failure into org.json's JSONException, so callers
 * handle a single checked type.
 */
package com.torvavio.as.wisdomnf.util;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * JSON 解析和 bean 反射的辅助方法
 */
public class JSONHelper {

    public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
        try{
            return JSON.parseObject(json, clazz);
        }catch(Exception e){
            // The new exception keeps only the original's toString as its message; the cause is
            // not chained.
            throw new JSONException(e.toString());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> Collection<T> parseCollection(String json, Class<?> collectionClazz, Class<T> elementClazz) throws JSONException {
        try{
            // collectionClazz needs a public no-argument constructor, such as ArrayList.class.
            // Otherwise the failure is wrapped the same way as a parse error.
            Collection<T> collection = (Collection<T>) collectionClazz.newInstance();
            collection.addAll(JSON.parseArray(json, elementClazz));
            return collection;
        }catch(Exception e){
            throw new JSONException(e.toString());
        }
    }

    public static String toJSON(Object object) {
        return JSON.toJSONString(object);
    }

    public static boolean isString(Class<?> clazz) {
        return clazz == String.class;
    }

    /** 公共方法（含继承的） */
    public static Method[] getMethod(Class<?> clazz) {
        return clazz.getMethods();
    }

    /** 本类和父类的非静态字段，本类在前 */
    public static Field[] getFields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        // Walks up the class chain and stops before Object. For B extends A, the result is B's
        // fields and then A's, private fields included.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()))
                    list.add(f);
            }
        }
        return list.toArray(new Field[list.size()]);
    }

    /** "get"/"set" + 字段名；第二个字母大写时首字母不变（getdName） */
    public static String parseMethodName(String fieldName, String prefix) {
        // The length check keeps charAt(1) in range. "a" gives getA, "xName" gives getxName and
        // "name" gives getName. fieldName must not be empty.
        if (fieldName.length() > 1 && Character.isUpperCase(fieldName.charAt(1)))
            return prefix + fieldName;
        return prefix + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
    }

    public static boolean haveMethod(Method[] methods, String name) {
        for (Method m : methods) {
            // Matches on the name alone, so any overload counts.
            if (m.getName().equals(name))
                return true;
        }
        return false;
    }
}
