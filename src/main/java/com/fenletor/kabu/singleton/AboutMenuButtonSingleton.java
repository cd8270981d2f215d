/*
 * Keeps one shared pressed flag for the about menu button, created on the first getInstance call;
 * setButtonPressed raises it, isButtonPressed reads it, and it stays raised until resetButton
 * clears it.
 */
package com.fenletor.kabu.singleton;

public class AboutMenuButtonSingleton {
    private static AboutMenuButtonSingleton instance;

    private boolean buttonPressed = false;

    protected AboutMenuButtonSingleton()
    {}

    public static AboutMenuButtonSingleton getInstance()
    {
        if(instance == null)
        {
            instance = new AboutMenuButtonSingleton();
        }
        return instance;
    }

    public void setButtonPressed()
    {
        this.buttonPressed = true;
    }

    public boolean isButtonPressed()
    {
        return this.buttonPressed;
    }

    public void resetButton()
    {
        this.buttonPressed = false;
    }
}
