/*
 * A style, color and size triple with a stock quantity; the three-argument constructor leaves
 * QT_STOCK at zero.
 */
package com.ixmenex.common.model;

public class StyleColorSize {
    public String CD_STYLE;
    public String CD_COLOR;
    public String CD_SIZE;
    public int QT_STOCK;

    public StyleColorSize() {
    }

    public StyleColorSize(String style, String color, String size) {
        CD_STYLE = style;
        CD_COLOR = color;
        CD_SIZE = size;
    }
}
