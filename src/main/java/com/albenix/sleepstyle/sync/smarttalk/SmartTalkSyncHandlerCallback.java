/*
 * Single-method callback that is handed a SmartTalkSyncHandler to act on.
 */
package com.albenix.sleepstyle.sync.smarttalk;

public interface SmartTalkSyncHandlerCallback
{
    void accept(SmartTalkSyncHandler handler);
}
