package com.ixmenex.common.model;

import java.util.HashMap;
import java.util.Map;

/** 포장분류(아소트) 정보. 상세는 "스타일+색상+사이즈" 를 키로 한다. */
public class AssortInfo {
    public String CD_ASSORT;
    public Map<String, AssortDetailInfo> assortDetailInfoMap = new HashMap<>();
}
