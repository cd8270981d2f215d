/*
 * Holds one shared flag for the news button in the upper right corner, created on the first
 * getInstance; setButtonPressed raises it, isButtonPressed reports it, and only resetButton brings
 * it back to false.
 */
package com.fenletor.kabu.singleton;

public class UpperRightCornerNewsButtonSingleton {
    private static UpperRightCornerNewsButtonSingleton instance;

    private boolean buttonPressed = false;

    protected UpperRightCornerNewsButtonSingleton()
    {}

    public static UpperRightCornerNewsButtonSingleton getInstance()
    {
        if(instance == null)
        {
            instance = new UpperRightCornerNewsButtonSingleton();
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
