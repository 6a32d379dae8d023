package com.sylerix.netEngine.util;

/**
 * A response handed to an IHandler.
 */
public class Message {
}
