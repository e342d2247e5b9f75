/*
 * Builds the starting state of a rows-by-columns grid: one Position per cell, a four-way neighbor
 * map, and randomly placed cells for fire, firefighters, roads, clouds, mountains, fire trucks and
 * rocks. The constructor does all the work in a fixed order: cells, then neighbors, then elements.
 * Fires are placed first, so every later element is drawn only from cells not already on fire. The
 * getters return the live fields themselves, so callers share and can change them.
 */
package model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import util.Position;

public class Initializer {
	private final int columnCount;
	private final int rowCount;
	private final int initialFireCount;
	private final int initialFirefighterCount;
	private final int initialRoadCount;
	private final int initialCloudCount;
	private final int initialMountainsCount;
	private final int initialFireTruckCount;
	private final int initialRocksCount;

	private final Position[][] positions;
	private final Map<Position, List<Position>> neighbors;
	private List<Position> roadPositions;
	private final List<Position> firefighterPositions;
	private final Set<Position> firePositions;
	private final List<Position> cloudPositions;
	private final Set<Position> mountainsPositions;
	private final List<Position> fireTruckPositions;
	private final Set<Position> rocksPositions;

	private int step = 0;

	private final Random randomGenerator = new Random();

	public Initializer(int columnCount, int rowCount, int initialFireCount,
			int initialFirefighterCount, int initialRoadCount, int initialCloudCount,
			int initialMountainsCount, int initialRocksCount,int initialFireTruckCount) {
		this.columnCount = columnCount;
		this.rowCount = rowCount;
		this.initialFireCount = initialFireCount;
		this.initialFirefighterCount = initialFirefighterCount;
		this.initialRoadCount = initialRoadCount;
		this.initialCloudCount = initialCloudCount;
		this.initialMountainsCount = initialMountainsCount;
		this.initialRocksCount = initialRocksCount;
		this.initialFireTruckCount = initialFireTruckCount;

		// Indexed [row][column], and each cell holds Position(row, column), so positions[2][5] is
		// row 2, column 5.
		positions = new Position[rowCount][columnCount];
		neighbors = new HashMap<Position, List<Position>>();
		
		firePositions = new HashSet<Position>();
		firefighterPositions = new ArrayList<Position>();
		roadPositions = new ArrayList<Position>();
		cloudPositions = new ArrayList<Position>();
		mountainsPositions = new HashSet<Position>();
		fireTruckPositions = new ArrayList<Position>();
		rocksPositions = new HashSet<Position>();

		// Order matters: initializeNeighbors keys its map by the cells made in
		// initializePositions, and element placement needs nothing else first.
		initializePositions();
		initializeNeighbors();
		initializeElements();
	}

	private void initializePositions() {
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				positions[i][j] = new Position(i, j);
			}
		}
	}
	
	/**
	 * Lists each cell's up, left, down and right neighbors in that order, dropping those off the
	 * grid. On a 3x3 grid, cell (0,0) gets only (1,0) and (0,1), while the centre (1,1) gets four.
	 * Neighbor entries are new Position objects, not the ones stored in positions.
	 */
	private void initializeNeighbors() {
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < columnCount; col++) {
				List<Position> neighborList = new ArrayList<Position>();
				if (row > 0) {
					neighborList.add(new Position(row - 1, col));
				}
				if (col > 0) {
					neighborList.add(new Position(row, col - 1));
				}
				if (row < rowCount - 1) {
					neighborList.add(new Position(row + 1, col));
				}
				if (col < columnCount - 1) {
					neighborList.add(new Position(row, col + 1));
				}
				neighbors.put(positions[row][col], neighborList);
			}
		}
	}

	/**
	 * Fires must come first: isValid only rejects cells in firePositions, so later elements never
	 * land on fire but can land on each other.
	 */
	private void initializeElements() {
		initializeFirePositions();
		initializeFirefighters();
		initializeRoadPositions();
		initializeCloudsPositions();
		initializeMountainsPositions();
		initializeFireTruckPositions();
		initializeRocksPositions();
	}

	private void initializeFirePositions() {
		addRandomPositions(firePositions, initialFireCount);
	}

	private void initializeFirefighters() {
		addRandomPositions(firefighterPositions, initialFirefighterCount);
	}

	private void initializeRoadPositions() {
		addRandomPositions(roadPositions, initialRoadCount);
	}

	private void initializeCloudsPositions() {
		addRandomPositions(cloudPositions, initialCloudCount);
	}

	private void initializeFireTruckPositions() {
		addRandomPositions(fireTruckPositions, initialFireTruckCount);
	}
	private void initializeMountainsPositions() {
		addRandomPositions(mountainsPositions, initialMountainsCount);

	}
	private void initializeRocksPositions() {
		addRandomPositions(rocksPositions, initialRocksCount);
	}

	/**
	 * Keeps drawing random cells until the collection holds maxPositions entries, skipping any
	 * cell on fire. Sets ignore repeats, so their cells are distinct; lists accept repeats, so two
	 * firefighters may share a cell. The loop stops only when the size is reached, so a set's
	 * count must not exceed the cells free of fire. A count of zero or less adds nothing.
	 */
	private void addRandomPositions(Collection<Position> positionCollection,
			int maxPositions) {
		while (positionCollection.size() < maxPositions) {
			Position position = randomPosition();
			if (isValid(position)) {
				positionCollection.add(position);
			}
		}
	}

	private boolean isValid(Position position) {
		return !firePositions.contains(position);
	}

	/**
	 * nextInt(bound) yields 0..bound-1, so both values fall inside the grid; a count of zero or
	 * less makes nextInt throw.
	 */
	private Position randomPosition() {
		return new Position(randomGenerator.nextInt(rowCount),
				randomGenerator.nextInt(columnCount));
	}

	public int getColumnCount() {
		return columnCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	public int getInitialFireCount() {
		return initialFireCount;
	}

	public int getInitialFirefighterCount() {
		return initialFirefighterCount;
	}

	public Position[][] getPositions() {
		return positions;
	}

	public Map<Position, List<Position>> getNeighbors() {
		return neighbors;
	}

	public List<Position> getFirefighterPositions() {
		return firefighterPositions;
	}

	public Set<Position> getFirePositions() {
		return firePositions;
	}

	public List<Position> getRoadPositions() {
		return roadPositions;
	}

	public List<Position> getCloudPositions() {
		return cloudPositions;
	}

	public Set<Position> getMountainsPositions() {
		return mountainsPositions;
	}

	public List<Position> getFireTruckPositions() {
		return fireTruckPositions;
	}

	public Set<Position> getRocksPositions() {
		return rocksPositions;
	}

	public int getStep() {
		return step;
	}

}
