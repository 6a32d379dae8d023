/*
 * Holds one tribe's display data (icon, name, id, type, unread count, receive flag and check mode)
 * in package-private fields; the int codes are stored as given and never interpreted here.
 */
package com.pelveza.taotu.UI.own.bean;

public class TribeInfo {

	String icon;
	String name;
	/**
	 * Kept as a long, unlike the int ids in the other beans, so callers must not narrow it to int.
	 */
	long tribe_id;
	int tribe_type;
	/**
	 * A plain count with no bound checks; negative values are accepted as is.
	 */
	int unRead;
	int recv_flag;
	public int getRecv_flag() {
		return recv_flag;
	}
	public void setRecv_flag(int recv_flag) {
		this.recv_flag = recv_flag;
	}
	int check_mode;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getTribe_type() {
		return tribe_type;
	}

	public void setTribe_type(int tribe_type) {
		this.tribe_type = tribe_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTribe_id() {
		return tribe_id;
	}

	public void setTribe_id(long tribe_id) {
		this.tribe_id = tribe_id;
	}

	public int getCheck_mode() {
		return check_mode;
	}

	public void setCheck_mode(int check_mode) {
		this.check_mode = check_mode;
	}

	public int getUnRead() {
		return unRead;
	}

	public void setUnRead(int unRead) {
		this.unRead = unRead;
	}

}
