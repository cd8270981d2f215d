/*
 * Shares one pressed flag for the member QR code button through a lazily built instance; it starts
 * false, setButtonPressed raises it, and it remains true for every reader until resetButton lowers
 * it.
 */
package com.fenletor.kabu.singleton;

public class MemberQrCodeButtonSingleton {
    private static MemberQrCodeButtonSingleton instance;

    private boolean buttonPressed = false;

    protected MemberQrCodeButtonSingleton()
    {}

    public static MemberQrCodeButtonSingleton getInstance()
    {
        if(instance == null)
        {
            instance = new MemberQrCodeButtonSingleton();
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
