package com.albenix.smarttalk.message;

/**
 * The command state of a session.
 */
public class Command {
}
