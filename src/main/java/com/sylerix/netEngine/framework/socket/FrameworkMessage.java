/*
 * Defines the socket framework's message types: a ping with a reply flag and time, host discovery,
 * keep-alive, and UDP and TCP registration carrying a connection ID. One KeepAlive instance is
 * shared as a constant.
 */
package com.sylerix.netEngine.framework.socket;

public abstract interface FrameworkMessage
{
  public static final KeepAlive keepAlive = new KeepAlive();
  
  public static class Ping
    implements FrameworkMessage
  {
    public boolean isReply;
    long time;
  }
  
  public static class DiscoverHost
    implements FrameworkMessage
  {}
  
  public static class KeepAlive
    implements FrameworkMessage
  {}
  
  public static class RegisterUDP
    implements FrameworkMessage
  {
    public int connectionID;
  }
  
  public static class RegisterTCP
    implements FrameworkMessage
  {
    public int connectionID;
  }
}
