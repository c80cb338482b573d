/*
 * Stand-in for the Hyphenate chat SDK (the served io.hyphenate:hyphenate-chat runs only on Android
 * devices, with its native libraries, and needs the chat server): a body that carries a local file
 * (image or voice).
 */
package com.hyphenate.chat;

import java.io.File;

public class EMFileMessageBody extends EMMessageBody {
    private final String kind;
    private final File file;
    private final int length;

    EMFileMessageBody(String kind, File file, int length) {
        this.kind = kind;
        this.file = file;
        this.length = length;
    }

    public String getLocalUrl() {
        return file.getAbsolutePath();
    }

    public String getFileName() {
        return file.getName();
    }

    /** Seconds of a voice message; 0 for an image. */
    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return kind + ":" + file.getName();
    }
}
