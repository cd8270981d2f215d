package com.fenletor.kabu.restful_web_api.models.face_book_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Facebook profile and access token kept on the device after a Facebook sign-in, then sent
 * with the Facebook member login. It is only stored locally, never parsed from the server.
 */
public class FacebookProfileByMe {

    @SerializedName("id")
    @Expose
    private String faceBookId;

    @SerializedName("name")
    @Expose
    private String faceBookName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("token")
    @Expose
    private String faceBookToken;

    public String getFaceBookId() {
        return faceBookId;
    }

    public void setFaceBookId(String faceBookId) {
        this.faceBookId = faceBookId;
    }

    public String getFaceBookName() {
        return faceBookName;
    }

    public void setFaceBookName(String faceBookName) {
        this.faceBookName = faceBookName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFaceBookToken() {
        return faceBookToken;
    }

    public void setFaceBookToken(String faceBookToken) {
        this.faceBookToken = faceBookToken;
    }
}
