package com.dev.kangaroo.util.enums;

/**
 * 枚举处理器
 * <p>
 * 在创建时对传入的枚举类逐一进行加载与注册
 * </p>
 * 
 */
public class EnumRegister {
    /**
     * 
     * enum 注册
     * @param classes 枚举列表 不能是父类或者非枚举
     */
    public EnumRegister(Class[] classes) {
        for (Class clazz : classes) {
            // Each class must be a subclass of Enum; registering loads its elements so name
            // lookups find them.
            EnumUtils.registeEnum(clazz);
        }
    }
}
