package com.ixmenex.common.webservice.model;

/**
 * 서버 응답 봉투: {"YN_SUCCESS": true, "CD_ERROR": 200, "DS_MSG": "", "RESULT": ...}.
 * CD_ERROR 는 DefConst.WebService 의 코드(200 정상, 400 자료 없음).
 */
public class BaseResponse<T> {
    public boolean YN_SUCCESS;
    public int CD_ERROR;
    public String DS_MSG;
    public T RESULT;
}
