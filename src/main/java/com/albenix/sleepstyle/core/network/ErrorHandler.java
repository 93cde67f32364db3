package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.ui.dialog.ErrorDialogFactory;

/**
 * Tells the user about a failed call: a dialog with the server's message, or the fallback text
 * when the failure carries none. Call it on the UI thread.
 */
public class ErrorHandler {
    private final ErrorDialogFactory dialogFactory;

    public ErrorHandler(ErrorDialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    public void handle(Throwable error) {
        dialogFactory.createErrorDialog(error).show();
    }
}
