/*
 * Plain holder for an item's amount, title, points and link, with a no-argument constructor and a
 * getter and setter for each field.
 */
package com.torlerio.torlerio.data;

public class ItemInfo {
	
	public ItemInfo(){
		
	}
	/**
	 * Stays 0 until setAmount is called; title and link start as null.
	 */
	private int amount;
	private String title;
	private int points;
	private String link;
	
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return title;
	}
	public void setPoints(int points){
		this.points = points;
	}
	public void setLink(String link){
		this.link = link;
	}
	public int getPoints(){
		return points;
	}
	public String getLink(){
		return link;
	}
	


}
