/*
 * Data holder for one connect list entry: a status string plus a user's id, nickname, avatar, sex
 * and intro, all stored as strings. The fields are public and each accessor only reads or assigns
 * one of them, with no validation or defaults, so any field never assigned stays null.
 */
package com.peltabex.livelibrary.model.bean;

public class ConnectListItem {
	public String status;
	public String user_id;
	public String user_nickname;
	public String user_avatar;
	public String user_sex;
	public String user_intro;


	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_id() {
		return user_id;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}
	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}
	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}
	public String getUser_sex() {
		return user_sex;
	}

	public void setUser_intro(String user_intro) {
		this.user_intro = user_intro;
	}
	public String getUser_intro() {
		return user_intro;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
}
