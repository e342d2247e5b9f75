/*
 * Lists the kinds of content a grid cell can hold, each with a fixed color name.
 */
package model;

public enum ModelElement {
	FIREFIGHTER("blue"),
	FIRE("red"),
	CLOUD("darkgrey"),
	ROAD("grey"),
	EMPTY("white"),
	MOUTAIN("brown"),
	FIRETRUCK("orange"),
	ROCKS("lightBrown");

	private final String color;

	ModelElement(String color) {
		this.color = color;
	}

	public String getColor() {
		return color;
	}
}
