/*
 * Bundles three lists for one query result: Ad, GameItem and RemindGame entries. No list is
 * created here, so each getter returns null until its setter runs, and each setter keeps the
 * caller's list rather than a copy.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryGame implements Serializable {
    private static final long serialVersionUID = 7862823057328059165L;
    private ArrayList<Ad> ad;
    private ArrayList<GameItem> game;
    private ArrayList<RemindGame> remind;

    public ArrayList<RemindGame> getRemind() {
        return remind;
    }

    public void setRemind(ArrayList<RemindGame> remind) {
        this.remind = remind;
    }

    public ArrayList<GameItem> getGame() {
        return game;
    }

    public void setGame(ArrayList<GameItem> game) {
        this.game = game;
    }

    public ArrayList<Ad> getAd() {
        return ad;
    }

    public void setAd(ArrayList<Ad> ad) {
        this.ad = ad;
    }

}
