package com.ixmenex.common.database.room.entities.common;

/**
 * 로컬 작업 삭제 로그 테이블 엔터티 (LOCAL_WORK_DELETE_LOG)
 */
public class LocalWorkDeleteLog {
    public long ID; // 일련번호
    public String DT_DATE; // 일자
    public String DS_TABLENAME; // 테이블명
    public String DM_REGISTER; // 등록일시
}
