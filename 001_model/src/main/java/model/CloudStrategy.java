/*
 * Moves each cloud one random step per update and puts out fires on and around the cell it lands
 * on. The fire set is kept by reference and changed in place, so removals show up in the caller's
 * set. update returns the old cloud cells, the new cloud cells and every fire it removed.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import util.Position;

public class CloudStrategy implements Strategy{
    /**
     * Replaced by a fresh list on every update, so a list obtained earlier keeps the old
     * positions.
     */
    private List<Position> cloudPositions;
    private final Set<Position> firePositions;
    private final Map<Position, List<Position>> neighbors;
    private final Random random = new Random();
    private final int maxRows;
    private final int maxCols;


    public CloudStrategy(List<Position> cloudPositions, Set<Position> firePositions, Map<Position, List<Position>> neighbors, int maxRows, int maxCols) {
        this.cloudPositions = cloudPositions;
        this.firePositions = firePositions;
        this.neighbors = neighbors;
        this.maxRows= maxRows;
        this.maxCols = maxCols;
    }

    @Override
    public List<Position> update() {
        List<Position> modifiedCloudPositions = new ArrayList<>();
        List<Position> newCloudPositions = new ArrayList<>();

        for(Position cloudPosition : cloudPositions){
            Position newCloudPosition = randomPos(cloudPosition);
            newCloudPositions.add(newCloudPosition);

            modifiedCloudPositions.add(cloudPosition);
            modifiedCloudPositions.add(newCloudPosition);

            // Fires are cleared as soon as each cloud moves, so a later cloud in the same update
            // no longer finds them.
            extinguishFires(newCloudPosition,modifiedCloudPositions);
        }
        cloudPositions = newCloudPositions;
        return modifiedCloudPositions;
    }

    @Override
    public List<Position> getModelPositions() {
        return cloudPositions;
    }

    @Override
    public Set<Position> getFirePositions() {
        return firePositions;
    }
    private void extinguishFires(Position position,List<Position> modifiedCloudPositions){
        // Copies the neighbor list so that adding the cell itself leaves the shared map untouched;
        // a cell absent from the map checks only itself.
        List<Position> positions = new ArrayList<>(neighbors.getOrDefault(position, Collections.emptyList()));
        positions.add(position);

        List<Position> firePos = positions.stream().filter(firePositions ::contains).toList();
        firePositions.removeAll(firePos);
        modifiedCloudPositions.addAll(firePos);
    }
    private Position randomPos(Position cloudPosition){
        // Shift by -1, 0 or 1 on each axis; stay in place if the move leaves the grid
        int row = random.nextInt(3)-1;
        int col = random.nextInt(3)-1;

        int newRow = cloudPosition.getRow()+ row;
        int newCol = cloudPosition.getCol()+ col;

        // For example, from (0,3) a shift of (-1,1) gives row -1, so the cloud stays at (0,3).
        if (newRow >= 0 && newRow < maxRows && newCol >= 0 && newCol < maxCols) {
            return new Position(newRow, newCol);
        }

        return cloudPosition;
    }

}
