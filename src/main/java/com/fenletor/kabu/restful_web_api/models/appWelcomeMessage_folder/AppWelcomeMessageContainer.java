/*
 * Holds a welcome-message reply in memory: the outer container wraps one AppWelcomeMessage, which
 * carries a list of WelcomeMessage entries plus a status flag and a text message. Values are set
 * through constructors and only read back, as no setters are declared.
 */
package com.fenletor.kabu.restful_web_api.models.appWelcomeMessage_folder;

import java.io.Serializable;
import java.util.ArrayList;

public class AppWelcomeMessageContainer {
    AppWelcomeMessage AppWelcomeMessage;

    public AppWelcomeMessageContainer(AppWelcomeMessageContainer.AppWelcomeMessage appWelcomeMessage) {
        // The bare name resolves to the field, not the nested type of the same name, because it is
        // an assignment target.
        AppWelcomeMessage = appWelcomeMessage;
    }

    public AppWelcomeMessageContainer.AppWelcomeMessage getAppWelcomeMessage() {
        return AppWelcomeMessage;
    }

    public static class AppWelcomeMessage {
        ArrayList<WelcomeMessage> welcome_message;
        boolean Status;
        String msg;

        public AppWelcomeMessage(ArrayList<WelcomeMessage> welcome_message, boolean status, String msg) {
            // The list is stored as passed, not copied, so later changes by the caller show
            // through getWelcome_message.
            this.welcome_message = welcome_message;
            Status = status;
            this.msg = msg;
        }

        public ArrayList<WelcomeMessage> getWelcome_message() {
            return welcome_message;
        }

        public boolean isStatus() {
            return Status;
        }

        public String getMsg() {
            return msg;
        }

        public static class WelcomeMessage implements Serializable {
            String str_message_android;

            public WelcomeMessage(String str_message) {
                this.str_message_android = str_message;
            }

            public String getStr_message() {
                return str_message_android;
            }
        }
    }
}
