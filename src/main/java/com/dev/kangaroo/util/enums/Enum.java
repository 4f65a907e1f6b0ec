package com.dev.kangaroo.util.enums;

/**
 * 普通的枚举不能简单的继承 需要继承Enum 的实现类 并且需要在对应位置写入如下代码<br>
 * public static final Xxx XXXX = new Xxx("XXX");<br>
 * 
 */
public abstract class Enum extends org.apache.commons.lang.enums.Enum {
    /**
     * 构造函数
     * 
     * @param name
     *            枚举元素名称
     */
    protected Enum(String name) {
        // The commons-lang base constructor records this element by name under its enum class.
        super(name);
    }

    /**
     * 返回枚举元素名称
     * 
     * @return 枚举元素名称
     */
    public String name() {
        return getName();
    }

    /**
     * 得到枚举元素所属枚举类Class，即Enum的直接子类
     * <p>
     * 也可以通过EnumUtils.getClass(enum_instance)直接取枚举元素所属枚举类Class
     * </p>
     * <p>
     * 枚举元素若是匿名子类，getClass() 返回的是匿名类而非所属枚举类
     * </p>
     * 
     * @return 枚举元素所属枚举类
     */
    public Class getEnumClass() {
        return getEnumClass(getClass());
    }

    /**
     * 沿父类向上查找，直到直接继承Enum的类
     * 
     * @param clazz
     *            起始Class
     * @return 枚举元素所属枚举类Class
     */
    private Class getEnumClass(Class clazz) {
        Class zuper = clazz.getSuperclass();
        // Stops at the class whose direct superclass is this Enum, so an element declared as an
        // anonymous body still resolves to its named enum class.
        return zuper == Enum.class ? clazz : getEnumClass(zuper);
    }

    /**
     * 得到枚举元素名称
     */
    public String toString() {
        return getName();
    }
}
