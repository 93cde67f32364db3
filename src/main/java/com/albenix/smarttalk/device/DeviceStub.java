/*
 * Empty class with no fields or methods, so it carries no state or behaviour.
 */
package com.albenix.smarttalk.device;

public class DeviceStub {
}
