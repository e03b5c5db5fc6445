/*
 * Holds a user's profile as mostly String fields: account and contact data, location, counts,
 * ranking text, text flags, several follow, share and bm title and id pairs, and a list of
 * JoinGame entries. Most getters return the stored value as is, so an unset field reads as null.
 * getProvince, getCity and getUserid instead turn null into an empty string, so callers can
 * concatenate or compare them without a null check. Setters store whatever they are given,
 * including null, with no validation. Fields are declared in several places between the accessors,
 * so the block at the top does not list them all.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的个人信息.
 * 
 */
public class PersonalInfo implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable; changing the value breaks reading any
     * stream written earlier.
     */
    private static final long serialVersionUID = 6748490201107446976L;
    private String userid;
    /**
     * Kept as text, so callers that need a number must parse it, and a null or non-numeric value
     * makes Integer.parseInt throw.
     */
    private String bean;// 个人所有豆子数
    private String username;
    /**
     * Held in a plain String and, because it is not transient, written out with the other fields
     * when the object is serialized.
     */
    private String password;
    private String phone;
    private String email;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String love;
    private String my_eval;
    private String signature;
    private String user_face;
    private String user_face_big;
    private String imgurl;
    /**
     * The counts are stored as text, so compareTo orders them lexically: "10" sorts before "9".
     */
    private String count_follow;
    private String count_followed;
    private String count_event;
    private String count_history;
    private String tag;
    private String smallgame;
    /**
     * ranking and ranking_now are separate fields with separate accessors, and setting one leaves
     * the other unchanged.
     */
    private String ranking;// 公会排名.
    private String ranking_now;// 公会排名.
    private String count_tag;
    private String email_code;// 是否找回密码 1：已找回密码，0：普通用户
    private String is_email;// 是否验证邮箱 1：验证，0：未验证
    private String follow;
    private String followed;
    private String game_title;

    public String getUser_face_big() {
        return user_face_big;
    }

    public void setUser_face_big(String user_face_big) {
        this.user_face_big = user_face_big;
    }

    public String getRanking_now() {
        return ranking_now;
    }

    public void setRanking_now(String ranking_now) {
        this.ranking_now = ranking_now;
    }

    /**
     * Reads a field declared further down with share_guimo and bm_guimo; Java allows this use
     * before the declaration inside a class body.
     */
    public String getFollow_guimo() {
        return follow_guimo;
    }

    public void setFollow_guimo(String follow_guimo) {
        this.follow_guimo = follow_guimo;
    }

    public String getShare_guimo() {
        return share_guimo;
    }

    public void setShare_guimo(String share_guimo) {
        this.share_guimo = share_guimo;
    }

    public String getBm_guimo() {
        return bm_guimo;
    }

    public void setBm_guimo(String bm_guimo) {
        this.bm_guimo = bm_guimo;
    }

    /**
     * These three values are independent, and nothing here keeps them in step with the follow,
     * share or bm title and id fields.
     */
    private String follow_guimo;
    private String share_guimo;
    private String bm_guimo;

    public String getFollow_title() {
        return follow_title;
    }

    public void setFollow_title(String follow_title) {
        this.follow_title = follow_title;
    }

    public String getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }

    /**
     * follow_title and follow_id, and share_id with share_title below, each pair a title with an
     * id; the setters do not check that both halves of a pair are set.
     */
    private String follow_title;
    private String follow_id;
    private String share_id;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    private String share_title;
    /**
     * 查看资料是否分享赛事 1：分享,0:未分享
     */
    private String is_share;

    /**
     * Returns the same list object that was passed to setList_game_bm, or null if none was set, so
     * changes made through it are seen by every holder of this object.
     */
    public ArrayList<JoinGame> getList_game_bm() {
        return list_game_bm;
    }

    public void setList_game_bm(ArrayList<JoinGame> list_game_bm) {
        this.list_game_bm = list_game_bm;
    }

    private ArrayList<JoinGame> list_game_bm;

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        // Maps null to an empty string so display code always gets text; an empty string stored
        // through setProvince comes back unchanged.
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Unlike userid, province and city, bean has no null fallback, so callers must handle null
     * themselves.
     */
    public String getBean() {
        return bean;
    }
    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getCity() {
        // Uses the same null-to-empty rule as getProvince, so a city that was never set returns an
        // empty string.
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getMy_eval() {
        return my_eval;
    }

    public void setMy_eval(String my_eval) {
        this.my_eval = my_eval;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUser_face() {
        return user_face;
    }

    public void setUser_face(String user_face) {
        this.user_face = user_face;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserid() {
        // Returns an empty string for an unset id, so a check such as getUserid().length() == 0
        // covers both the null and the empty case.
        return userid == null ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCount_follow() {
        return count_follow;
    }

    public void setCount_follow(String count_follow) {
        this.count_follow = count_follow;
    }

    public String getCount_followed() {
        return count_followed;
    }

    public void setCount_followed(String count_followed) {
        this.count_followed = count_followed;
    }

    public String getCount_event() {
        return count_event;
    }

    public void setCount_event(String count_event) {
        this.count_event = count_event;
    }

    public String getCount_history() {
        return count_history;
    }

    public void setCount_history(String count_history) {
        this.count_history = count_history;
    }

    public String getGame_title() {
        return game_title;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public String getBm_title() {
        return bm_title;
    }

    public void setBm_title(String bm_title) {
        this.bm_title = bm_title;
    }

    /**
     * bm_title, like phone_verify, is_follow, is_pj, game_itemid, game_type and bm_id below, is
     * declared next to its accessors rather than in the top field block.
     */
    private String bm_title;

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

    public String getCount_tag() {
        return count_tag;
    }

    public void setCount_tag(String count_tag) {
        this.count_tag = count_tag;
    }

    public String getEmail_code() {
        return email_code;
    }

    public void setEmail_code(String email_code) {
        this.email_code = email_code;
    }

    public String getIs_email() {
        return is_email;
    }

    public void setIs_email(String is_email) {
        this.is_email = is_email;
    }

    public String getPhone_verify() {
        return phone_verify;
    }

    public void setPhone_verify(String phone_verify) {
        this.phone_verify = phone_verify;
    }

    private String phone_verify;

    /**
     * Flags such as is_follow are text, so compare them with equals; == on Strings compares
     * references.
     */
    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    private String is_follow;

    public String getIs_pj() {
        return is_pj;
    }

    public void setIs_pj(String is_pj) {
        this.is_pj = is_pj;
    }

    private String is_pj;

    public String getGame_itemid() {
        return game_itemid;
    }

    public void setGame_itemid(String game_itemid) {
        this.game_itemid = game_itemid;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    private String game_itemid;
    private String game_type;

    public String getBm_id() {
        return bm_id;
    }

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }

    private String bm_id;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }
}
