/*
 * Declares controls for a remote object: response timeout, a two-flag non-blocking mode, waiting
 * for a response by byte ID or the last one, and closing.
 */
package com.sylerix.netEngine.framework.socket.rmi;

public  interface RemoteObject
{
  public abstract void setResponseTimeout(int timeout);
  
  public abstract void setNonBlocking(boolean paramBoolean1, boolean paramBoolean2);
  
  public abstract byte getLastResponseID();
  
  public abstract Object waitForLastResponse();
  
  public abstract Object waitForResponse(byte responseId);
  
  public abstract void close();
}
