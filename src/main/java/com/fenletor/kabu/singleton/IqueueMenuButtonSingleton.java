/*
 * Tracks whether the iqueue menu button was pressed through one shared instance built on first
 * getInstance; the flag is raised by setButtonPressed, read by isButtonPressed and cleared only by
 * resetButton.
 */
package com.fenletor.kabu.singleton;

public class IqueueMenuButtonSingleton {
    private static IqueueMenuButtonSingleton instance;

    private boolean buttonPressed = false;

    protected IqueueMenuButtonSingleton()
    {}

    public static IqueueMenuButtonSingleton getInstance()
    {
        if(instance == null)
        {
            instance = new IqueueMenuButtonSingleton();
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
