/*
 * Stand-in for EaseUI, the Hyphenate chat UI kit (not served by any registry): a big expression.
 * This input menu offers none.
 */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
}
