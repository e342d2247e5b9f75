/*
 * Spreads fire by one generation. On an even step, each burning cell sets fire to every neighbour
 * that is not already burning, a mountain, a road or a rock. step is final, so a single instance
 * spreads on every update or on none. For example, step 3 gives 3 % 2 = 1, so update returns an
 * empty list and changes nothing. New fires go straight into the shared fire set passed in.
 */
package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Position;

public class SimpleFireSpreadStrategy implements Strategy{
    private final Set<Position> firePositions;
    private final Map<Position, List<Position>> neighbors;
    private final Set<Position> mountainsPositions;
    private final Set<Position> roadPositions;
    private final Set<Position> rocksPositions;
    private final int step;

    /**
     * The fire set is shared and new fires are added to it directly.
     */
    public SimpleFireSpreadStrategy(Set<Position> firePositions, Map<Position, List<Position>> neighbors, Set<Position> mountainsPositions, Set<Position> roadPositions, Set<Position> rocksPositions, int step) {
        this.firePositions = firePositions;
        this.neighbors = neighbors;
        this.mountainsPositions = mountainsPositions;
        this.roadPositions = roadPositions;
        this.rocksPositions = rocksPositions;
        this.step = step;
    }

    @Override
    public List<Position> update() {
        List<Position> newFirePositions = new ArrayList<>();
        // Fire spreads only in generations with an even step.
        if (step % 2 != 0) {
            return newFirePositions;
        }
        for (Position firePosition : firePositions) {
            for (Position neighbor : neighbors.getOrDefault(firePosition, List.of())) {
                // Two burning cells can share a neighbour, so the list check keeps each new fire
                // once.
                if (canBurn(neighbor) && !newFirePositions.contains(neighbor)) {
                    newFirePositions.add(neighbor);
                }
            }
        }
        // Added after the loop, so cells lit this generation do not spread again within it, and
        // the set is not modified while it is being iterated.
        firePositions.addAll(newFirePositions);
        return newFirePositions;
    }

    /**
     * Mountains, roads and rocks never burn.
     */
    private boolean canBurn(Position position) {
        return !firePositions.contains(position) && !mountainsPositions.contains(position)
                && !roadPositions.contains(position) && !rocksPositions.contains(position);
    }

    @Override
    public List<Position> getModelPositions() {
        // A copy, so callers cannot change the fire set through it.
        return new ArrayList<>(firePositions);
    }

    @Override
    public Set<Position> getFirePositions() {
        return firePositions;
    }
}
