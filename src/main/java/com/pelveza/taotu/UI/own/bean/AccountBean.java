/*
 * Holds one shop user's account money figures as public fields with matching getters and setters.
 * Nothing here computes or checks them, so any relation between amount, freeAmount, totalIn and
 * totalOut is up to whoever fills the object.
 */
package com.pelveza.taotu.UI.own.bean;

public class AccountBean {

	public double amount;
	public double freeAmount;
	public int shopUserId;
	public double totalIn;
	public double totalOut;

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getFreeAmount() {
		return freeAmount;
	}

	public void setFreeAmount(double freeAmount) {
		this.freeAmount = freeAmount;
	}

	public int getShopUserId() {
		return shopUserId;
	}

	public void setShopUserId(int shopUserId) {
		this.shopUserId = shopUserId;
	}

	public double getTotalIn() {
		return totalIn;
	}

	public void setTotalIn(double totalIn) {
		this.totalIn = totalIn;
	}

	public double getTotalOut() {
		return totalOut;
	}

	public void setTotalOut(double totalOut) {
		this.totalOut = totalOut;
	}

}
