/*
 * Moves every firefighter one cell per update along a shortest path, found by breadth-first
 * search, toward the nearest fire. It then puts out the fire on the new cell and on that cell's
 * neighbours. The fire set and neighbour map are held by reference, so removals here change the
 * set that the caller and any other holder share. Each update returns the cells whose contents may
 * have changed: old and new firefighter cells plus every extinguished fire.
 */
package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Position;
import util.TargetStrategy;

public class FirefighterMovementStrategy implements Strategy{

    private final TargetStrategy targetStrategy = new TargetStrategy();
    /**
     * Replaced by a new list on each update, so a list taken earlier from getModelPositions keeps
     * the old positions.
     */
    private List<Position> firefighterPositions;
    private final Set<Position> firePositions;
    private final Map<Position,List<Position>> neighbors;

    public FirefighterMovementStrategy(List<Position> firefighterPositions, Set<Position> firePositions, Map<Position, List<Position>> neighbors) {
        this.firefighterPositions = firefighterPositions;
        this.firePositions = firePositions;
        this.neighbors = neighbors;
    }

    @Override
    public List<Position> update() {
        List<Position> modifiedPositions = new ArrayList<>();
        List<Position> newFirefighterPositions = new ArrayList<>();

        for(Position firefighterPosition : firefighterPositions){
            // Moves one cell per update toward the nearest fire, then extinguishes around it.
            Position newPosition = targetStrategy.neighborClosestToFire(firefighterPosition, firePositions, neighbors);
            // Fires are put out before the next firefighter in the loop searches, so later
            // firefighters only target fires that earlier ones left.
            extinguishNearbyFires(newPosition,modifiedPositions);

            newFirefighterPositions.add(newPosition);

            // When no fire is reachable the search returns the same cell, so that cell is reported
            // twice.
            modifiedPositions.add(firefighterPosition);
            modifiedPositions.add(newPosition);
        }
        firefighterPositions = newFirefighterPositions;

        return modifiedPositions;
    }

    private void extinguishNearbyFires(Position position,List<Position> modifiedPositions) {
        // Copied so the firefighter's own cell can be added without changing the shared neighbour map.
        List<Position> firesToExtinguish = new ArrayList<>(neighbors.getOrDefault(position,List.of()));

        firesToExtinguish.add(position);
        // Only cells that were burning stay, so the returned cells are exactly the fires removed.
        firesToExtinguish.removeIf(pos -> !firePositions.contains(pos));

        firePositions.removeAll(firesToExtinguish);
        modifiedPositions.addAll(firesToExtinguish);
    }

    @Override
    public List<Position> getModelPositions() {
        // Returns the internal list itself, not a copy.
        return firefighterPositions;
    }

    @Override
    public Set<Position> getFirePositions() {
        return firePositions;
    }
}
