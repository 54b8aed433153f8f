/*
 * Plain holder for an FCM registration: a uuid, a token and a Firebase id, all public strings.
 */
package com.bratetix.gp.dao;

public class FcmToken {
    public String uuid = "";
    public String token = "";
    public String firebaseId = "";

    public FcmToken(String uuid, String token, String firebaseId) {
        this.uuid = uuid;
        this.token = token;
        this.firebaseId = firebaseId;
    }
}
