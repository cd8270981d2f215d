/*
 * Holds one uuid string that is set in the constructor and read through getUuid; there is no
 * setter.
 */
package com.fenletor.kabu.restful_web_api.models;

public class UUIDObtain {

    String uuid;

    public UUIDObtain(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
