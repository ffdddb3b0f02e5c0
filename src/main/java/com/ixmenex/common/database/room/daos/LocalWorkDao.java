/*
 * Declares three LocalWorkDeleteLog operations, implemented in LocalWorkDao_Impl: an insert
 * returning a long, an Observable list filtered by date, and a one-shot list.
 */
package com.ixmenex.common.database.room.daos;

import com.ixmenex.common.database.room.entities.common.LocalWorkDeleteLog;

import io.reactivex.Observable;

import java.util.List;

public interface LocalWorkDao {
    long insertNoticeGone(LocalWorkDeleteLog localWorkDeleteLog);

    Observable<List<LocalWorkDeleteLog>> getLocalWorkDeleteLogs(String dtDate);

    List<LocalWorkDeleteLog> getNoticeGoneList();
}
