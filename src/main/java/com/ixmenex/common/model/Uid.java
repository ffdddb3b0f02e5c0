/*
 * Pairs a UID string with a payload of caller-chosen type.
 */
package com.ixmenex.common.model;

/** RFID UID 와 정보. */
public class Uid<T> {
    public String CD_UID;
    public T INFO;

    public Uid() {
    }

    public Uid(String cdUid, T info) {
        CD_UID = cdUid;
        INFO = info;
    }
}
