/*
 * Callback for requests to make the text size larger or smaller.
 */
package amin.mhd.hasan.antichrist.listener;

public interface FontChangeListener {
    void onFontIncrease();
    void onFontDecrease();
}
