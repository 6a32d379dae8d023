package com.pelveza.taotu.support.location;

import java.io.Serializable;

/**
 * 用户选定的城市。随定位广播放进 Intent(EXTRA_SELECT_CITY), 所以可序列化。
 */
public class City implements Serializable {
}
