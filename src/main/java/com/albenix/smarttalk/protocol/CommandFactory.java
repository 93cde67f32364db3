package com.albenix.smarttalk.protocol;

import com.albenix.smarttalk.message.Command;

public class CommandFactory {
  public Command createCommand(byte mode) {
    return createCommand((short) 0, mode);
  }

  /**
   * Only the mode and access code vary. The overload without a code passes zero.
   */
  public Command createCommand(short accessCode, byte mode) {
    return new Command((byte) 3, (byte) 0, mode, accessCode);
  }
}
