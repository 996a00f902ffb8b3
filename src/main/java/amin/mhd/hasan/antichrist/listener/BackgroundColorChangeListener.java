/*
 * Callback that receives a new background colour given as a string.
 */
package amin.mhd.hasan.antichrist.listener;

public interface BackgroundColorChangeListener {

    void onColorChange(String color);
}
