// Stand-in for Alibaba OpenIM's YWTribe: a group chat.
package com.alibaba.mobileim.gingko.model.tribe;

public interface YWTribe {

    long getTribeId();

    String getTribeName();
}
