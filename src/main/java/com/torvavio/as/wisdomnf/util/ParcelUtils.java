/*
 * Copies an object's Integer and String fields into and out of an Android Parcel by reflection,
 * finding fields, getters and setters through JSONHelper. writeToParcel reads each field through
 * its public getter and writes it; createFromParcel reads values back in the same field order and
 * hands them to the setters, so both sides must see the same field list in the same order. A null
 * is written as -1 or the empty string and read back as null.
 */
package com.torvavio.as.wisdomnf.util;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ParcelUtils {

    private static final int DEFAULT_INT = -1;//null的Integer写入时的替代值
    private static final String DEFAULT_STR = "";//null的String写入时的替代值

    public static <T> Parcel writeToParcel(Parcel parcel, T object) {
        Class objClazz = object.getClass();
        try {
            Method[] methods = JSONHelper.getMethod(objClazz);
            Field[] fields = JSONHelper.getFields(objClazz);
            // A field that throws is silently skipped, and so is any field with no getter or of
            // another type; the reader must skip exactly the same fields or every later read is
            // out of step.
            for (Field field : fields) {
                try {
                    //析取字段类型
                    String fieldType = field.getType().getSimpleName();
                    //构造对应字段的get方法名称
                    String fieldGetName = JSONHelper.parseMethodName(field.getName(), "get");

                    //判断是否含有该方法
                    if (JSONHelper.haveMethod(methods, fieldGetName)) {
                        Method fieldGetMet = objClazz.getMethod(fieldGetName);//获取该方法
                        Object value = fieldGetMet.invoke(object);//调用此方法
                        // The type is matched by simple name, so a primitive int field ("int") is
                        // neither written nor read.
                        if("Integer".equals(fieldType)) {
                            if(value == null)
                                value = DEFAULT_INT;
                            parcel.writeInt((Integer) value);
                        }else if("String".equals(fieldType)) {
                            if(value == null)
                                value = DEFAULT_STR;
                            parcel.writeString(value.toString());
                        }
                    }
                } catch (Exception e) {
                }
            }
            return parcel;
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures outside the per-field loop, such as in the JSONHelper lookups, reach
            // here and give null.
            return null;
        }
    }


    public static <T> T createFromParcel( Parcel parcel,T object) {
        Class objClazz = object.getClass();
        try {
            Method[] methods = JSONHelper.getMethod(objClazz);
            Field[] fields = JSONHelper.getFields(objClazz);
            for (Field field : fields) {
                try {
                    //析取字段类型
                    String fieldType = field.getType().getSimpleName();
                    //构造对应字段的set方法名称
                    String fieldSetName = JSONHelper.parseMethodName(field.getName(), "set");

                    //判断是否含有该方法
                    if (JSONHelper.haveMethod(methods, fieldSetName)) {
                        // getMethod finds only a public setter whose parameter type is exactly the
                        // field's type.
                        Method fieldSetMet = objClazz.getMethod(fieldSetName, field.getType()); //获取该方法
                        if ("Integer".equals(fieldType))   //如果是Integer类型，读取int
                        {
                            Integer value = parcel.readInt();
                            // A stored -1 becomes null, whether it was written for a null or was a
                            // real -1.
                            if(value == DEFAULT_INT)
                                value= null;
                            fieldSetMet.invoke(object, value); //调用此方法
                        } else if ("String".equals(fieldType)) //如果是String类型，则直接读取
                        {
                            String value = parcel.readString();
                            // Likewise, an empty string read back becomes null, so "" and null
                            // cannot be told apart after a round trip.
                            if(DEFAULT_STR.equals(value.toString()))
                                value = null;
                            fieldSetMet.invoke(object, value); //调用此方法
                        }

                    }
                } catch (Exception e) {
                }
            }
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
