/*
 * Runs a grid simulation of fires, firefighters, fire trucks, clouds, roads, mountains and rocks,
 * keeping each kind as a collection of cell positions and answering board queries from them. The
 * constructor places each kind at random cells and precomputes each cell's neighbours, and reset
 * redraws everything from an Initializer. Each generation passes the shared collections and
 * neighbour map to one strategy per moving kind, in a fixed order, and swaps in the collections
 * they return. Roads, mountains and rocks never change after setup, and getUpdatedElements
 * flattens the whole board into position-element pairs.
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

import javafx.util.Pair;

import util.Position;

public class FirefighterBoard implements Board<List<ModelElement>> {

    private final int columnCount;
    private final int rowCount;
    private final int initialFireCount;
    private final int initialFirefighterCount;
    private final int initialRoadCount;
    private final int initialCloudCount;
    private final int initialMountainsCount;
    private final int initialFireTruckCount;
    private final int initialRocksCount;
    /**
     * A list, not a set, so two firefighters drawn on the same cell both stay; this field is
     * replaced by the strategy's list after each generation.
     */
    private List<Position> firefighterPositions;
    /**
     * A set, so repeated random draws collapse: an initialFireCount of 5 with two draws landing on
     * one cell gives 4 fires.
     */
    private Set<Position> firePositions;
    /**
     * Final, unlike the moving kinds, so reset must refill it in place rather than reassign it.
     */
    private final Set<Position> roadPositions;
    /**
     * Maps each grid cell to those of its up, left, down and right cells that lie on the board;
     * the fire, firefighter, cloud and truck strategies all read it.
     */
    private final Map<Position, List<Position>> neighbors;

    private final Position[][] positions;
    private List<Position> cloudPositions;
    private Set<Position> mountainsPositions;
    private Set<Position> rocksPositions;
    private List<Position> fireTruckPositions;
    /**
     * Counts generations completed since construction or the last reset.
     */
    private int step = 0;



    public FirefighterBoard(int columnCount, int rowCount, int initialFireCount, int initialFirefighterCount, int initialRoadCount, int initialCloudCount,int initialMountainsCount,int initialRocksCount,int initialFireTruckCount) {
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.initialFireCount = initialFireCount;
        this.initialFirefighterCount = initialFirefighterCount;
        this.initialRoadCount = initialRoadCount; // Initialisation du nombre initial de routes
        this.initialCloudCount = initialCloudCount;
        this.initialMountainsCount = initialMountainsCount;
        this.initialRocksCount = initialRocksCount;
        this.initialFireTruckCount = initialFireTruckCount;

        // Indexed [row][col]; a negative row or column count throws NegativeArraySizeException
        // here.
        positions = new Position[rowCount][columnCount];
        firefighterPositions = new ArrayList<>();
        firePositions = new HashSet<>();

        neighbors = new HashMap<>();
        cloudPositions = new ArrayList<>();
        mountainsPositions = new HashSet<>();
        roadPositions = new HashSet<>();
        rocksPositions = new HashSet<>();
        fireTruckPositions = new ArrayList<>();


        // Must run after every collection above is created, since it adds to them.
        initializeBoard();
    }

    private void initializeBoard() {
        // Every draw passes the row bound first and the column bound second, so Position takes
        // (row, column); a zero row or column count with a nonzero initial count makes nextInt
        // throw IllegalArgumentException.
        Random random = new Random();

        for (int i = 0; i < initialFireCount; i++) {
            firePositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }

        for (int i = 0; i < initialFirefighterCount; i++) {
            firefighterPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }
        for (int i = 0; i < initialRoadCount; i++) { // Ajout des routes
            roadPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }
        for (int i = 0; i < initialCloudCount; i++) {
            cloudPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }
        for (int i = 0; i < initialMountainsCount; i++) {
            mountainsPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }
        for (int i = 0; i < initialRocksCount; i++) {
            rocksPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }
        for (int i = 0; i < initialFireTruckCount; i++) {
            fireTruckPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }

        // Each cell gets one Position object, stored in positions and used as that cell's key in
        // neighbors.
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                positions[row][col] = new Position(row, col);
                neighbors.put(positions[row][col], calculateNeighbors(row, col));
            }
        }
    }

    /**
     * Returns up, left, down, right in that order, skipping cells off the board: on a 3x3 grid
     * (0,0) yields [(1,0),(0,1)] and (1,1) yields all four, while a 1x1 grid yields an empty list.
     */
    private List<Position> calculateNeighbors(int row, int col) {
        List<Position> adjacentPositions = new ArrayList<>();
        // Vérifier les voisins possibles et éviter les exceptions d'index hors des limites.
        if (row > 0) adjacentPositions.add(new Position(row - 1, col));
        if (col > 0) adjacentPositions.add(new Position(row, col - 1));
        if (row < rowCount - 1) adjacentPositions.add(new Position(row + 1, col));
        if (col < columnCount - 1) adjacentPositions.add(new Position(row, col + 1));
        return adjacentPositions;
    }


    @Override
    public List<ModelElement> getState(Position position) {
        // Checks every enum constant in declaration order, so the result follows that order, and
        // constants without a case add nothing. A kind appears at most once even if its list holds
        // the position twice; lookups in the list-backed kinds are linear scans.
        List<ModelElement> result = new ArrayList<>();
        for (ModelElement element : ModelElement.values()) {
            switch (element) {
                case FIRE:
                    if (firePositions.contains(position)) {
                        result.add(ModelElement.FIRE);
                    }
                    break;
                case FIREFIGHTER:
                    if (firefighterPositions.contains(position)) {
                        result.add(ModelElement.FIREFIGHTER);
                    }
                    break;
                case CLOUD:
                    if (cloudPositions.contains(position)) {
                        result.add(ModelElement.CLOUD);
                    }
                    break;
                case ROAD:
                    if (roadPositions.contains(position)) {
                        result.add(ModelElement.ROAD);
                    }
                    break;
                case MOUTAIN:
                    if (mountainsPositions.contains(position)) {
                        result.add(ModelElement.MOUTAIN);
                    }
                    break;
                case ROCKS:
                    if (rocksPositions.contains(position)) {
                        result.add(ModelElement.ROCKS);
                    }
                    break;
                case FIRETRUCK:
                    if (fireTruckPositions.contains(position)) {
                        result.add(ModelElement.FIRETRUCK);
                    }
                    break;

            }
        }
        return result;
    }



    @Override
    public int rowCount() {
        return rowCount;
    }

    @Override
    public int columnCount() {
        return columnCount;
    }

    @Override
    public int stepNumber() {
        return step;
    }

    @Override
    public void reset() {
        this.step = 0;
        // Rebuilds the neighbor map; its random draws are cleared by the resetPos calls below.
        initializeBoard();

        // A fresh Initializer draws new random positions for each kind from the same counts the
        // constructor received.
        Initializer initializer = new Initializer(columnCount, rowCount, initialFireCount, initialFirefighterCount, initialRoadCount,initialCloudCount,initialMountainsCount,initialRocksCount,initialFireTruckCount);
        // resetPos writes into whatever collection each field currently refers to, which after a
        // generation is the one a strategy returned, rather than allocating new ones.
        resetPos(firePositions, initializer.getFirePositions());
        resetPos(firefighterPositions, initializer.getFirefighterPositions());

        resetPos(cloudPositions,initializer.getCloudPositions());
        resetPos(mountainsPositions,initializer.getMountainsPositions());
        resetPos(roadPositions,initializer.getRoadPositions());
        resetPos(rocksPositions,initializer.getRocksPositions());
        resetPos(fireTruckPositions,initializer.getFireTruckPositions());

        // Réinitialisation des voisins et recalcul des positions voisines
        neighbors.clear();
        neighbors.putAll(initializer.getNeighbors());
    }



    /**
     * Clears and then copies, so the target ends up holding exactly the new elements in its own
     * kind of collection; a set target drops duplicates from the source.
     */
    private <S> void resetPos(Collection<S> currentPositions, Collection<S> newPositions) {
        currentPositions.clear();
        currentPositions.addAll(newPositions);
    }



    /**
     * Clears fire, firefighter and truck from the cell and then adds each listed kind back;
     * clouds, roads, mountains and rocks are not removed, and ROAD, MOUTAIN and ROCKS entries in
     * state are ignored. For example, a cell holding a firefighter set to [FIRE] ends with a fire
     * and no firefighter.
     */
    @Override
    public void setState(List<ModelElement> state, Position position) {
        // Retirer le feu, les pompiers et les camions de cette position
        firePositions.remove(position);
        // List.remove(Object) drops only the first match, so of two firefighters stacked on this
        // cell one stays.
        firefighterPositions.remove(position);

        fireTruckPositions.remove(position);
        // Ajouter selon les nouveaux états
        for (ModelElement element : state) {
            switch (element) {
                case FIRE:
                    firePositions.add(position);
                    break;

                case FIREFIGHTER:
                    firefighterPositions.add(position);
                    break;
                case CLOUD:
                    // Clouds are not cleared above, so each CLOUD entry appends this position to
                    // the list again.
                    cloudPositions.add(position);
                    break;

                case FIRETRUCK:
                    fireTruckPositions.add(position);
                    break;

            }
        }
    }


    @Override
    public List<Position> updateToNextGeneration() {
        // Order matters: each strategy is built from the fields as the previous one left them, so
        // firefighters react to fire already spread this step, and clouds and trucks see fires
        // after firefighters acted.
        List<ModelElement> elements = List.of(ModelElement.FIRE, ModelElement.FIREFIGHTER, ModelElement.CLOUD,ModelElement.FIRETRUCK);

        List<Position> modifiedPositions = new ArrayList<>();

        for (ModelElement element : elements) {
            Strategy strategy = switch (element) {
                // Receives step before the increment below, so the first generation passes 0.
                case FIRE -> new SimpleFireSpreadStrategy(firePositions,neighbors,mountainsPositions,roadPositions,rocksPositions,step);
                case FIREFIGHTER -> new FirefighterMovementStrategy(firefighterPositions,firePositions,neighbors);
                case CLOUD ->new CloudStrategy(cloudPositions,firePositions,neighbors,rowCount,columnCount);
                case FIRETRUCK -> new FireTruckMovementStrategy(fireTruckPositions,firePositions,neighbors);
                default  -> throw new IllegalStateException("Type de modèle inconnu : " + element);
            };
            // Positions from all four strategies are concatenated, so a cell touched by several
            // kinds appears more than once.
            modifiedPositions.addAll(strategy.update());

            // Mise à jour des positions en fonction du type de modèle
            switch (element) {
                // Only FIRE replaces the fire field; the other kinds replace only their own field,
                // so any change they make to fires has to be made on the set they were given.
                case FIRE -> firePositions = strategy.getFirePositions();
                case FIREFIGHTER -> firefighterPositions = strategy.getModelPositions();
                case CLOUD ->cloudPositions = strategy.getModelPositions();
                case FIRETRUCK ->fireTruckPositions = strategy.getModelPositions();

            }

        }
        step++;
        return modifiedPositions;
    }




    /**
     * Lists every occupied cell, not only those changed by the last generation, as one pair per
     * element, so a cell with a fire and a road yields two pairs. Pairs come in the order fire,
     * firefighter, cloud, road, mountain, truck, rock, and stacked list entries give repeated
     * pairs.
     */
    public List<Pair<Position, ModelElement>> getUpdatedElements() {
        List<Pair<Position, ModelElement>> updatedElements = new ArrayList<>();
        System.out.println(initialFireCount);
        for (Position firePosition : firePositions) {
            updatedElements.add(new Pair<>(firePosition, ModelElement.FIRE));
        }
        for (Position firefighterPosition : firefighterPositions) {
            updatedElements.add(new Pair<>(firefighterPosition, ModelElement.FIREFIGHTER));
        }
        for (Position cloudPosition : cloudPositions) {
            updatedElements.add(new Pair<>(cloudPosition, ModelElement.CLOUD));
        }
        for (Position roadPosition : roadPositions) {
            updatedElements.add(new Pair<>(roadPosition, ModelElement.ROAD));
        }
        for (Position mountainPosition : mountainsPositions) {
            updatedElements.add(new Pair<>(mountainPosition, ModelElement.MOUTAIN));
        }
        for (Position fireTruckPosition : fireTruckPositions) {
            updatedElements.add(new Pair<>(fireTruckPosition, ModelElement.FIRETRUCK));
        }
        for (Position rockPosition : rocksPositions) {
            updatedElements.add(new Pair<>(rockPosition, ModelElement.ROCKS));
        }


        return updatedElements;
    }

}
