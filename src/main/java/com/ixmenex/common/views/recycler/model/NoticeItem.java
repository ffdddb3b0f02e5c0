/*
 * Read-only holder whose fields carry the upper-case key names and have no setters; getNoticeDate
 * inserts dashes into an eight-character date.
 */
package com.ixmenex.common.views.recycler.model;

/**
 * A notice of GET common/notice: {ID_NOTICE, DS_TITLE, DS_CONTENT, DT_NOTICE (yyyyMMdd)}.
 */
public class NoticeItem {
    private int ID_NOTICE;
    private String DS_TITLE, DS_CONTENT, DT_NOTICE;

    public int getNoticeId() {
        return ID_NOTICE;
    }

    public String getNoticeTitle() {
        return DS_TITLE;
    }

    public String getNoticeContent() {
        return DS_CONTENT;
    }

    /**
     * yyyyMMdd.
     */
    public String getDate() {
        return DT_NOTICE;
    }

    /**
     * yyyy-MM-dd.
     */
    public String getNoticeDate() {
        // Example: "12345678" gives "1234-56-78"; null or any other length comes back unchanged,
        // and the characters are not checked to be digits.
        return DT_NOTICE == null || DT_NOTICE.length() != 8 ? DT_NOTICE : DT_NOTICE.substring(0, 4) + "-" + DT_NOTICE.substring(4, 6) + "-" + DT_NOTICE.substring(6);
    }
}
