/*
 * Bridges two kinds of enumeration, subclasses of the project's commons-lang based Enum and Java
 * language enums. Each public method checks which kind a class or element is, hands the work to
 * commons-lang EnumUtils or java.lang.Enum, and throws NotEnumException for anything else. A
 * commons-lang element is only in the library's registry once its class has been initialised, so
 * values and valueOf fall back to registeEnum, which forces that initialisation.
 */
package com.dev.kangaroo.util.enums;

import com.dev.kangaroo.util.Localizer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Locale;

/**
 * 枚举类工具
 * 
 */
public class EnumUtils {

    /**
     * 返回enum对象的name不调用它的toString()
     * 
     * @param enumeration
     *            枚举元素
     * @return 枚举元素名称
     */
    public final static String getName(Object enumeration) {
        if (EnumUtils.isAssignableFromBedrockEnum(enumeration.getClass())) {
            return ((Enum) enumeration).name();
        } else if (EnumUtils.isAssignableFromEnum(enumeration.getClass())) {
            return ((java.lang.Enum) enumeration).name();
        } else {
            throw new NotEnumException();
        }
    }

    /**
     * 返回枚举元素所属枚举类Class
     * 
     * @param enumeration
     *            枚举元素
     * @return 枚举元素所属枚举类
     */
    public final static Class getClass(Object enumeration) {
        // For project enums, getEnumClass walks up to the direct subclass of Enum, so an element
        // with an anonymous body reports its declaring enum class.
        if (EnumUtils.isAssignableFromBedrockEnum(enumeration.getClass())) {
            return ((Enum) enumeration).getEnumClass();
        } else if (EnumUtils.isAssignableFromEnum(enumeration.getClass())) {
            return enumeration.getClass();
        } else {
            throw new NotEnumException();
        }
    }

    /**
     * values() returns the array of enum objects (in order)
     * 
     * @param clazz
     *            枚举类class
     * @return 枚举元素数组
     */
    public final static Object[] values(Class clazz) {

        Object[] results;
        List enumList;

        if (EnumUtils.isAssignableFromBedrockEnum(clazz)) {

            enumList = org.apache.commons.lang.enums.EnumUtils.getEnumList(clazz);
            // An empty list can mean the class is not yet initialised and its constants have not
            // registered, so registering forces that and the lookup is retried once.
            if (enumList.size() == 0) {
                EnumUtils.registeEnum(clazz);
                enumList = org.apache.commons.lang.enums.EnumUtils.getEnumList(clazz);
            }
            // Still empty below Enum's direct subclass, such as a subclass with no constants of
            // its own, the search recurses upward until a class has entries or the direct subclass
            // is reached.
            if (enumList.size() == 0 && clazz.getSuperclass() != Enum.class) {
                return values(clazz.getSuperclass());
            }
            results = enumList.toArray();
        } else if (EnumUtils.isAssignableFromEnum(clazz)) {

            // getEnumConstants returns the constants in declaration order.
            results = clazz.getEnumConstants();
        } else
            throw new NotEnumException();

        return results;
    }

    /**
     * 根据名称查找枚举
     * 
     * @param clazz
     *            枚举类class
     * @param name
     *            枚举名称
     * @return 枚举元素
     */
    public final static Object valueOf(Class clazz, String name) {
        if (EnumUtils.isAssignableFromBedrockEnum(clazz)) {
            org.apache.commons.lang.enums.Enum enumeration = org.apache.commons.lang.enums.EnumUtils.getEnum(
                    clazz, name);
            // A miss may only mean the class is uninitialised; values(clazz) registers it, and a
            // second miss returns null.
            if (enumeration == null) {
                values(clazz);
                enumeration = org.apache.commons.lang.enums.EnumUtils.getEnum(clazz, name);
            }
            return enumeration;
        } else if (EnumUtils.isAssignableFromEnum(clazz)) {
            // java.lang.Enum.valueOf throws IllegalArgumentException for an unknown name, whereas
            // the branch above returns null.
            return java.lang.Enum.valueOf(clazz, name);
        } else {
            throw new NotEnumException();
        }
    }

    /**
     * 根据locale得到相应文字说明
     * 
     * @param enumeration
     *            枚举元素
     * @param locale
     *            区域
     * @return 本地化后的描述
     */
    public final static String getDescription(Object enumeration, Locale locale) {
        Class<? extends Object> clazz = enumeration.getClass();
        // Anonymous element bodies are stepped over so the lookup key is the declaring class name,
        // e.g. an element of Color$1 uses Color's name.
        while (clazz.isAnonymousClass()) {
            clazz = clazz.getSuperclass();
        }
        return Localizer.getText(clazz.getName(), locale, EnumUtils.getName(enumeration));
    }

    /**
     * enum 注册：读取所有 public static final 字段以触发类初始化
     * 
     * @param clazz
     *            枚举类class
     */
    public final static void registeEnum(Class clazz) {
        // Ancestors are registered first, stopping below Enum itself.
        Class zuper = clazz.getSuperclass();
        if (zuper != Enum.class) {
            registeEnum(zuper);
        }
        Field[] fields = clazz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // Exact equality matches only fields that are public static final with no other
            // modifier; reading such a field initialises the class, which runs the constant
            // constructors that register them.
            if (field.getModifiers() == Modifier.PUBLIC + Modifier.STATIC + Modifier.FINAL) {
                try {
                    field.get(null);
                } catch (IllegalAccessException e) {
                    // An access failure is reported as NotEnumException.
                    throw new NotEnumException();
                }
            }
        }
    }

    /**
     * True for either kind of enumeration.
     */
    public final static boolean isAssignableFrom(Class clazz) {
        return (isAssignableFromEnum(clazz) || isAssignableFromBedrockEnum(clazz));
    }

    private final static boolean isAssignableFromEnum(Class clazz) {
        return java.lang.Enum.class.isAssignableFrom(clazz);
    }

    private final static boolean isAssignableFromBedrockEnum(Class clazz) {
        return Enum.class.isAssignableFrom(clazz);
    }
}
