/*
 * Holds one computer opponent as plain mutable fields. EditAiDialog writes the name, race and
 * religion back through the setters, and ListMethods.getAiView reads all four to fill that
 * computer's list row.
 */
package com.bradetec.empires.app;

/**
 * One computer opponent of a new game.
 */
public class AiInfo {
	private String name;
	/**
	 * Race and religion are codes that index the name arrays; the bonus is shown as the difficulty
	 * at code bonus + 1, so a bonus of 3 names difficulty code 4.
	 */
	private int race, religion, bonus;
	
	public AiInfo(String name, int race, int religion, int bonus) {
		this.name = name;
		this.race = race;
		this.religion = religion;
		this.bonus = bonus;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public int getRace() {
		return race;
	}
	
	public void setRace(int race) {
		this.race = race;
	}
	
	public int getReligion() {
		return religion;
	}
	
	public void setReligion(int religion) {
		this.religion = religion;
	}
	
	public int getBonus() {
		return bonus;
	}
	
	public void setBonus(int bonus) {
		this.bonus = bonus;
	}
}
