/*
 * Carries one regId string, which is set only through the constructor and read back with getRegId.
 */
package com.fenletor.kabu.restful_web_api.models.RegIdContainerFold;

public class RegIdContainer {
    String regId;

    public RegIdContainer(String regId) {
        this.regId = regId;
    }

    public String getRegId() {
        return regId;
    }

}
