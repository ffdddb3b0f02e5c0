/*
 * Plain getter and setter holder for one stock-taking line. It computes nothing: ynCorrect is kept
 * as given and not derived from qtStock and qty.
 */
package com.ixmenex.common.views.recycler.model;

/**
 * A stock-taking line: a style/color/size with its stock, the read quantity and whether they
 * match ("Y"/"N").
 */
public class InventoryStockItem {
    /**
     * All stay null until set.
     */
    private String noLine, cdStyle, cdColor, cdSize, ynCorrect;
    /**
     * Both default to 0, so an unset quantity reads as 0.
     */
    private int qtStock, qty;

    public String getNoLine() {
        return noLine;
    }

    public void setNoLine(String noLine) {
        this.noLine = noLine;
    }

    public String getCdStyle() {
        return cdStyle;
    }

    public void setCdStyle(String cdStyle) {
        this.cdStyle = cdStyle;
    }

    public String getCdColor() {
        return cdColor;
    }

    public void setCdColor(String cdColor) {
        this.cdColor = cdColor;
    }

    public String getCdSize() {
        return cdSize;
    }

    public void setCdSize(String cdSize) {
        this.cdSize = cdSize;
    }

    public String getYnCorrect() {
        return ynCorrect;
    }

    public void setYnCorrect(String ynCorrect) {
        this.ynCorrect = ynCorrect;
    }

    public int getQtStock() {
        return qtStock;
    }

    public void setQtStock(int qtStock) {
        this.qtStock = qtStock;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
