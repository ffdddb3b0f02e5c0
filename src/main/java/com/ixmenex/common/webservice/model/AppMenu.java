package com.ixmenex.common.webservice.model;

/** 사용자가 쓸 수 있는 메뉴. */
public class AppMenu {
    public String CD_MENU;
    public String DS_MENU;
    public boolean YN_USE;
}
