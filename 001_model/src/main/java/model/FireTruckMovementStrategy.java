/*
 * Moves each fire truck two steps per update, using TargetStrategy to pick the neighbor closest to
 * a fire. It puts out fires on and around each cell it stops on. The fire set is the caller's own
 * and is changed in place. update returns each truck's start cell, both step cells and every fire
 * removed.
 */
package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Position;
import util.TargetStrategy;

public class FireTruckMovementStrategy implements Strategy{

    private final TargetStrategy targetStrategy = new TargetStrategy();
    private List<Position> fireTruckPositions;
    private final Set<Position> firePositions;
    private final Map<Position,List<Position>> neighbors;

    public FireTruckMovementStrategy(List<Position> fireTruckPositions, Set<Position> firePositions, Map<Position, List<Position>> neighbors) {
        this.fireTruckPositions = fireTruckPositions;
        this.firePositions = firePositions;
        this.neighbors = neighbors;
    }


    @Override
    public List<Position> update() {
        List<Position> modifiedPositions = new ArrayList<>();
        List<Position> newFireTruckPositions = new ArrayList<>();

        for(Position fireTruckPosition : fireTruckPositions){
            // Extinguishing after the first step changes the fire set, so the second step may head
            // toward a different fire.
            Position firstStep = nextValidPosition(fireTruckPosition);
            extinguishNearbyFires(firstStep,modifiedPositions);

            Position secondStep = nextValidPosition(firstStep);
            extinguishNearbyFires(secondStep,modifiedPositions);

            newFireTruckPositions.add(secondStep);

            modifiedPositions.add(fireTruckPosition);
            modifiedPositions.add(firstStep);
            modifiedPositions.add(secondStep);
        }
        // A new list replaces the old one, so a list obtained from getModelPositions before update
        // keeps the old positions.
        fireTruckPositions = newFireTruckPositions;

        return modifiedPositions;
    }

    private Position nextValidPosition(Position currentPosition) {
        return targetStrategy.neighborClosestToFire(currentPosition, firePositions, neighbors);
    }

    private void extinguishNearbyFires(Position position,List<Position> modifiedPositions) {
        List<Position> firesToExtinguish = new ArrayList<>(neighbors.getOrDefault(position,List.of()));

        firesToExtinguish.add(position);
        // Keeps only burning cells, so the returned list holds just the fires that were actually
        // removed.
        firesToExtinguish.removeIf(pos -> !firePositions.contains(pos));

        extinguishAll(firesToExtinguish);
        modifiedPositions.addAll(firesToExtinguish);

    }
    private void extinguishAll(List<Position> positions) {
        firePositions.removeAll(positions);
    }

    @Override
    public List<Position> getModelPositions() {
        return fireTruckPositions;
    }

    @Override
    public Set<Position> getFirePositions() {
        return firePositions;
    }
}
