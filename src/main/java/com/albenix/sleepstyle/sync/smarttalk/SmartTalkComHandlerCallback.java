/*
 * Single-method callback that is handed a SmartTalkComHandler to act on.
 */
package com.albenix.sleepstyle.sync.smarttalk;

public interface SmartTalkComHandlerCallback
{
    void accept(SmartTalkComHandler handler);
}
