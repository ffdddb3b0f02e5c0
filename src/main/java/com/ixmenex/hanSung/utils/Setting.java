/*
 * Adds no members, so it exposes only the settings inherited from DefSetting.
 */
package com.ixmenex.hanSung.utils;

import com.ixmenex.common.utils.DefSetting;

public class Setting extends DefSetting {
}
