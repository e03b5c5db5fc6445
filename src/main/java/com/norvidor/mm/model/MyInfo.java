/*
 * Collects one user's profile values as Strings plus an ArrayList of MyGame, behind plain getters
 * and setters with no derived fields or checks. Count-like fields such as gamenum, count_tag,
 * count_follow and count_followed are text, and nothing keeps any of them equal to the size of
 * gamelist. The class is Serializable with a fixed serialVersionUID, so MyGame elements must be
 * serializable for an instance with a non-empty gamelist to be written.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyInfo implements Serializable {

	private static final long serialVersionUID = 7396253108307206277L;

	private String user_face;
	private String username;
	private String tag;
	private String ranking;
	private String smallgame;
	private String ranking_game;
	private String ranking_now;
	private String gamenum;
	/**
	 * Declared as ArrayList rather than List, so setGamelist accepts only an ArrayList. It starts
	 * null, unlike GameDetail's bm_user.
	 */
	private ArrayList<MyGame> gamelist;
	/**
	 * Text like the other counters, so parse it before comparing with zero and treat null as
	 * unset.
	 */
	private String notification_unread;

	private String count_tag;
	private String count_followed;
	private String followed;
	private String count_follow;
	private String follow;
	private String bm_title;
	/**
	 * bm_id and game_itemid are separate fields, and setting one does not fill the other.
	 */
	private String bm_id;
	private String game_type;
	private String game_title;
	private String game_itemid;

	public String getRanking_now() {
		return ranking_now;
	}

	public void setRanking_now(String ranking_now) {
		this.ranking_now = ranking_now;
	}

	public String getRanking_game() {
		return ranking_game;
	}

	public void setRanking_game(String ranking_game) {
		this.ranking_game = ranking_game;
	}

	public String getGamenum() {
		return gamenum;
	}

	public void setGamenum(String gamenum) {
		this.gamenum = gamenum;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this object's contents.
	 */
	public ArrayList<MyGame> getGamelist() {
		return gamelist;
	}

	/**
	 * Stores the reference without copying; passing null makes getGamelist() return null.
	 */
	public void setGamelist(ArrayList<MyGame> gamelist) {
		this.gamelist = gamelist;
	}

	public String getNotification_unread() {
		return notification_unread;
	}

	public void setNotification_unread(String notification_unread) {
		this.notification_unread = notification_unread;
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

	public String getSmallgame() {
		return smallgame;
	}

	public void setSmallgame(String smallgame) {
		this.smallgame = smallgame;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getCount_tag() {
		return count_tag;
	}

	public void setCount_tag(String count_tag) {
		this.count_tag = count_tag;
	}

	public String getGame_title() {
		return game_title;
	}

	public void setGame_title(String game_title) {
		this.game_title = game_title;
	}

	public String getGame_itemid() {
		return game_itemid;
	}

	public void setGame_itemid(String game_itemid) {
		this.game_itemid = game_itemid;
	}

	public String getBm_title() {
		return bm_title;
	}

	public void setBm_title(String bm_title) {
		this.bm_title = bm_title;
	}

	public String getBm_id() {
		return bm_id;
	}

	public void setBm_id(String bm_id) {
		this.bm_id = bm_id;
	}

	public String getGame_type() {
		return game_type;
	}

	public void setGame_type(String game_type) {
		this.game_type = game_type;
	}

	public String getCount_followed() {
		return count_followed;
	}

	public void setCount_followed(String count_followed) {
		this.count_followed = count_followed;
	}

	public String getFollowed() {
		return followed;
	}

	public void setFollowed(String followed) {
		this.followed = followed;
	}

	public String getCount_follow() {
		return count_follow;
	}

	public void setCount_follow(String count_follow) {
		this.count_follow = count_follow;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

}
