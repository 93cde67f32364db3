package com.albenix.smarttalk.message;

/**
 * The device's answer to a request.
 */
public class Response {
}
