/*
 * Callback interface that receives each ProtocolError as an object.
 */
package com.albenix.smarttalk.frame;

public interface ErrorListener {
    void onError(ProtocolError error);
}
