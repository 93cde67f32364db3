/*
 * Single-method callback that is handed a SmartTalkComService to act on.
 */
package com.albenix.sleepstyle.sync.smarttalk;

public interface SmartTalkComServiceCallback
{
    void accept(SmartTalkComService service);
}
