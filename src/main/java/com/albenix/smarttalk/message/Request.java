package com.albenix.smarttalk.message;

/**
 * A request sent to the device.
 */
public class Request {
}
