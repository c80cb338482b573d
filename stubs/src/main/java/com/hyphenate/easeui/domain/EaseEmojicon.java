/*
 * Stand-in for EaseUI, the Hyphenate chat UI kit (the served io.hyphenate:ease-im-kit has another
 * API and rests on the native chat SDK): a big expression. This input menu offers none.
 */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
}
