/*
 * Serializable holder of seven String fields with plain accessors; nothing is converted or
 * defaulted, so unset fields are null.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class DialogUser implements Serializable {
    /**
     * The fixed UID keeps serialized DialogUser data loadable while field changes stay compatible.
     */
    private static final long serialVersionUID = -509061232268307383L;
    private String username;
    private String showname;
    private String user_face;
    /**
     * ranking_game and num_game are Strings, so any comparison or sum has to parse them first and
     * handle null or non-numeric text.
     */
    private String ranking_game;
    private String num_game;
    /**
     * Kept as raw text rather than a boolean, so callers compare the string value themselves.
     */
    private String is_follow;
    private String btitle;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getUser_face() {
        return user_face;
    }

    public void setUser_face(String user_face) {
        this.user_face = user_face;
    }

    public String getRanking_game() {
        return ranking_game;
    }

    public void setRanking_game(String ranking_game) {
        this.ranking_game = ranking_game;
    }

    public String getNum_game() {
        return num_game;
    }

    public void setNum_game(String num_game) {
        this.num_game = num_game;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getBtitle() {
        return btitle;
    }

    public void setBtitle(String btitle) {
        this.btitle = btitle;
    }

}
