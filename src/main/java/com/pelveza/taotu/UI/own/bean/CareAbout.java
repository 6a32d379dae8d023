/*
 * Carries one user's profile values (uid, nick name, shop user id, image path and gender) in
 * package-private fields with plain getters and setters and no validation.
 */
package com.pelveza.taotu.UI.own.bean;

public class CareAbout {

	String bcUid;
	String nickName;
	int shopUserId;
	String userImg;
	int gender;
	
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public int getShopUserId() {
		return shopUserId;
	}
	public void setShopUserId(int shopUserId) {
		this.shopUserId = shopUserId;
	}
	public String getUserImg() {
		return userImg;
	}
	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}
	
	public String getBcUid() {
		return bcUid;
	}
	public void setBcUid(String bcUid) {
		this.bcUid = bcUid;
	}
	/**
	 * Only nickName, shopUserId and userImg appear in the text; bcUid and gender are left out, so
	 * two records differing only in those print the same.
	 */
	@Override
	public String toString() {
		return "CareAbout{nickName='" + nickName + "', shopUserId="
				+ shopUserId + ", userImg='" + userImg + "'}";
	}
	
	
}
