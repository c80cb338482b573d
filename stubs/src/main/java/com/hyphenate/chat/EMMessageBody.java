/*
 * Stand-in for the Hyphenate chat SDK (the served io.hyphenate:hyphenate-chat runs only on Android
 * devices, with its native libraries, and needs the chat server): a message body. Its text form is
 * "<kind>:<content>", as the app's message list expects.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
