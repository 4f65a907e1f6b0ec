/*
 * Turns an option object into the text a selection widget shows.
 */
package com.dev.kangaroo.component;

public interface OptionDisplayer {

    /**
     * 获取option展示的文本
     */
    String getDisplay(Object option);

}
