package com.ixmenex.common.views.listview;

/**
 * A list column: its default title, width (dp) and type. SUM columns are totalled in the footer.
 */
public interface AbstHeader {
    enum Type {
        NONE, SUM
    }

    Type getType();

    int getTitleRes();

    int getWidth();
}
