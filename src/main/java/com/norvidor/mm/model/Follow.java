/*
 * Plain holder of four String fields with getters and setters. It does not implement Serializable,
 * so ObjectOutputStream rejects it with NotSerializableException, and it cannot be written or
 * passed as a Serializable value.
 */
package com.norvidor.mm.model;

public class Follow {
    private String friend_uid;
    private String fans_uid;
    private String username;
    private String user_face;

    public String getFriend_uid() {
        return friend_uid;
    }

    public void setFriend_uid(String friend_uid) {
        this.friend_uid = friend_uid;
    }

    public String getFans_uid() {
        return fans_uid;
    }

    public void setFans_uid(String fans_uid) {
        this.fans_uid = fans_uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_face() {
        return user_face;
    }

    public void setUser_face(String user_face) {
        this.user_face = user_face;
    }


}
