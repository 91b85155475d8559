package com.alvoria.emoji.android.bean;

import java.io.Serializable;

/**
 * One emoji. Its hashCode is the image's URL; lists of these ride in intents, hence Serializable.
 */
public class ImageModel implements Serializable {

    private String hashCode;

    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }
}
