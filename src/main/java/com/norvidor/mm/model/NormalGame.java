/*
 * Groups a title, ranking_game and unread text values with a list of GameData entries; the
 * accessors pass values through unchanged.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 能报名的赛事.
 *
 */
public class NormalGame implements Serializable {
    private static final long serialVersionUID = 2324505589416403119L;

    private String title;
    private String ranking_game;
    private String unread;
    /**
     * Stays null until setGame is called; the setter keeps the caller's list rather than a copy,
     * so later changes to that list show up here too.
     */
    private ArrayList<GameData> game;// 赛事具体数据

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRanking_game() {
        return ranking_game;
    }

    public void setRanking_game(String ranking_game) {
        this.ranking_game = ranking_game;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public ArrayList<GameData> getGame() {
        return game;
    }

    public void setGame(ArrayList<GameData> game) {
        this.game = game;
    }
}
