/*
 * Method-less listener type; MyLetterListView handles touches only when one is set.
 */
package com.jalnovia.ctc.aid.k12.widget;

public interface LetterListener {

}
