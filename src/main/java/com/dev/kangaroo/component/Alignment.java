/*
 * Lists the three ways AlignedLabel can place text within its width.
 */
package com.dev.kangaroo.component;

/**
 * 对齐方式
 */
public enum Alignment {

    LEFT,

    CENTER,

    RIGHT

}
