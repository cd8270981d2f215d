/*
 * Holds one mutable boolean switch, which ShopQueueInfoCall reads to choose the language code it
 * sends with shop requests.
 */
package com.fenletor.kabu.restful_web_api.models;

public class Language {

    private boolean langSwitch;

    public Language(boolean langSwitch){
        this.langSwitch = langSwitch;
    }

    public boolean isLangSwitch() {
        return langSwitch;
    }

    public void setLangSwitch(boolean langSwitch) {
        this.langSwitch = langSwitch;
    }
}
