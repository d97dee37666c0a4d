/*
 * Plain holder for a metal's name and cost, both kept as strings without parsing or checks.
 */
package com.fentara.model;

public class Metal {
	
	private String metalName;
	private String metalCost;
	
	public Metal(){}
	
	public String getMetalName() {
		return metalName;
	}
	
	public void setMetalName(String metalName) {
		this.metalName = metalName;
	}
	
	public String getMetalCost() {
		return metalCost;
	}
	
	public void setMetalCost(String metalCost) {
		this.metalCost = metalCost;
	}

}
