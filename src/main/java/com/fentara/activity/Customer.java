/*
 * Plain data holder for five string values: sole trader, private individual, scrap business and
 * two segment fields. Each starts as an empty string, so a getter returns null only if a setter
 * stored null. Getters and setters read and write the fields without checks.
 */
package com.fentara.activity;

public class Customer {
	
	String sole_trader ="";
	String private_individual ="";
	String scrap_business ="";
	String test_push_segment  ="";
	String new_seg ="";
	
	public String getSole_trader() {
		return sole_trader;
	}
	
	public void setSole_trader(String sole_trader) {
		this.sole_trader = sole_trader;
	}
	
	public String getPrivate_individual() {
		return private_individual;
	}
	
	public void setPrivate_individual(String private_individual) {
		this.private_individual = private_individual;
	}
	
	public String getScrap_business() {
		return scrap_business;
	}
	
	public void setScrap_business(String scrap_business) {
		this.scrap_business = scrap_business;
	}
	
	public String getTest_push_segment() {
		return test_push_segment;
	}
	
	public void setTest_push_segment(String test_push_segment) {
		this.test_push_segment = test_push_segment;
	}
	
	public String getNew_seg() {
		return new_seg;
	}
	
	public void setNew_seg(String new_seg) {
		this.new_seg = new_seg;
	}
}
