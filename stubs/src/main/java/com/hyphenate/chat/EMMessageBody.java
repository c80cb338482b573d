/*
 * Stand-in for the Hyphenate chat SDK (not served by any registry): a message body. Its text
 * form is "<kind>:<content>", as the app's message list expects.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
