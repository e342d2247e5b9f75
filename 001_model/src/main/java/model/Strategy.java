/*
 * Contract: update returns a position list; getters expose model and fire positions.
 */
package model;

import java.util.List;
import java.util.Set;

import util.Position;

public interface Strategy {
	public List<Position> update();

	public List<Position> getModelPositions();

	public Set<Position> getFirePositions();
}
