// Stand-in for Alibaba OpenIM's aop Pointcut: what an advice class is built with.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
