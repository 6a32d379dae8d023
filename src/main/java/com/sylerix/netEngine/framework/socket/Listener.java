package com.sylerix.netEngine.framework.socket;

/**
 * What an EndPoint reports its events to.
 */
public interface Listener {
}
