/*
 * Callback pair that receives an event code and a response Message, with a separate method for
 * errors.
 */
package com.sylerix.netEngine.util;

public interface IHandler {    
    void onHandle(int aClientEvent, Message aResponse);
    void onError(int aClientErrorEvent, Message aResponse);
}
