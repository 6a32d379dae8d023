/*
 * Declares a runnable network endpoint with an update thread that can be started, stopped and
 * closed, and a set of listeners; update(int) may throw IOException.
 */
package com.sylerix.netEngine.framework.socket;

import java.io.IOException;

public abstract interface EndPoint
  extends Runnable
{
  public abstract void update(int paramInt)
    throws IOException;
  
  public abstract Thread getUpdateThread();
  
  public abstract void run();
  
  public abstract void start();
  
  public abstract void stop();
  
  public abstract void close();
  
  public abstract void addListener(Listener listener);
  
  public abstract void removeListener(Listener listener);
}
