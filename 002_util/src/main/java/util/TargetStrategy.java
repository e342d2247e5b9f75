package util;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class TargetStrategy {

    /**
     * Breadth-first search from position through the neighbour map; returns the neighbour of
     * position that starts a shortest path to the nearest fire, or position itself when no fire
     * can be reached.
     */
    public Position neighborClosestToFire(Position position, Set<Position> firePositions, Map<Position, List<Position>> neighbors) {
        // Each reached cell remembers the neighbour of position through which it was first reached.
        Map<Position, Position> firstSteps = new HashMap<>();
        // The start is marked visited so paths never pass back through it. The start itself is
        // never tested for fire.
        firstSteps.put(position, position);
        Queue<Position> toVisit = new ArrayDeque<>();
        for (Position neighbor : neighbors.getOrDefault(position, List.of())) {
            // putIfAbsent returns null only on first insertion, so each cell is queued once even
            // if a neighbour list repeats it.
            if (firstSteps.putIfAbsent(neighbor, neighbor) == null) {
                toVisit.add(neighbor);
            }
        }
        while (!toVisit.isEmpty()) {
            Position current = toVisit.poll();
            // Cells are tested as they leave the queue, in breadth-first order, so the nearest
            // fire wins. Ties go to the earlier neighbour-list entry.
            if (firePositions.contains(current)) {
                return firstSteps.get(current);
            }
            for (Position next : neighbors.getOrDefault(current, List.of())) {
                // Each cell inherits the first step of the cell it was reached from.
                if (firstSteps.putIfAbsent(next, firstSteps.get(current)) == null) {
                    toVisit.add(next);
                }
            }
        }
        // This is also the result when position has no neighbours.
        return position;
    }
}
