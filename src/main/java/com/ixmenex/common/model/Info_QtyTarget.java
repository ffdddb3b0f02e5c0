/*
 * Holds a target quantity and a quantity; the no-argument constructor leaves both at zero.
 */
package com.ixmenex.common.model;

public class Info_QtyTarget {
    public int QT_TARGET;
    public int QTY;

    public Info_QtyTarget() {
    }

    public Info_QtyTarget(int qtTarget, int qty) {
        QT_TARGET = qtTarget;
        QTY = qty;
    }
}
