/*
 * Pairs one DistanceLike record with two counters, aboutNum and commentNum, behind getters and
 * setters; no code here links the counters to the record.
 */
package com.pelveza.taotu.UI.own.bean;

public class OwnCollectDistance {

	DistanceLike distanceLike;
	int aboutNum;
	int commentNum;

	public DistanceLike getDistanceLike() {
		return distanceLike;
	}

	public void setDistanceLike(DistanceLike distanceLike) {
		this.distanceLike = distanceLike;
	}

	public int getAboutNum() {
		return aboutNum;
	}

	public void setAboutNum(int aboutNum) {
		this.aboutNum = aboutNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

}
