/*
 * Checks firefighter and firetruck movement, the every-other-generation fire spread, terrain that
 * cannot burn, and reset. Most tests start from a board with all counts set to zero and place
 * elements with setState, so the results are fixed. fireCount reads every cell through getState
 * and counts those containing FIRE.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.util.Pair;

import org.junit.jupiter.api.Test;

import util.Position;

class FirefighterBoardTest {

    /** A board with zero counts, so only what setState places stands on it. */
    private static FirefighterBoard emptyBoard(int columns, int rows) {
        // Arguments are columns first, then rows, so emptyBoard(6, 1) is a single row with
        // Position(0, 0) through Position(0, 5).
        return new FirefighterBoard(columns, rows, 0, 0, 0, 0, 0, 0, 0);
    }

    private static int fireCount(FirefighterBoard board) {
        int count = 0;
        for (int row = 0; row < board.rowCount(); row++) {
            for (int col = 0; col < board.columnCount(); col++) {
                if (board.getState(new Position(row, col)).contains(ModelElement.FIRE)) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    void firefighterStepsTowardTheFireAndPutsItOut() {
        FirefighterBoard board = emptyBoard(6, 1);
        board.setState(List.of(ModelElement.FIRE), new Position(0, 0));
        board.setState(List.of(ModelElement.FIREFIGHTER), new Position(0, 5));

        // The fire spreads to column 1, then to column 2, where the firefighter meets it.
        for (int column : new int[] {4, 3, 2, 1}) {
            board.updateToNextGeneration();
            assertEquals(List.of(ModelElement.FIREFIGHTER), board.getState(new Position(0, column)));
        }
        // After the last step every remaining fire lies within one cell of column 1, so putting
        // out fires around the firefighter leaves none.
        assertEquals(0, fireCount(board));
    }

    @Test
    void fireTruckCoversTwoCellsAGeneration() {
        FirefighterBoard board = emptyBoard(7, 1);
        board.setState(List.of(ModelElement.FIRE), new Position(0, 0));
        board.setState(List.of(ModelElement.FIRETRUCK), new Position(0, 6));

        board.updateToNextGeneration();

        // From column 6 to column 4 in one generation, two cells toward the fire at column 0.
        assertEquals(List.of(ModelElement.FIRETRUCK), board.getState(new Position(0, 4)));
        // The cell left behind is reported as empty, not as still holding the truck.
        assertEquals(List.of(), board.getState(new Position(0, 6)));
    }

    @Test
    void firefighterStaysWhereNoFireIsLeft() {
        FirefighterBoard board = emptyBoard(5, 5);
        board.setState(List.of(ModelElement.FIREFIGHTER), new Position(2, 3));

        board.updateToNextGeneration();

        // With no fire to reach, the search returns the firefighter's own cell, so it does not
        // move.
        assertEquals(List.of(ModelElement.FIREFIGHTER), board.getState(new Position(2, 3)));
    }

    @Test
    void fireSpreadsToItsNeighboursEveryOtherGeneration() {
        FirefighterBoard board = emptyBoard(5, 5);
        board.setState(List.of(ModelElement.FIRE), new Position(2, 2));

        board.updateToNextGeneration();
        // The first update spreads fire: the centre (2, 2) plus its four side neighbours gives 5
        // fires.
        assertEquals(5, fireCount(board));
        for (Position neighbor : List.of(new Position(1, 2), new Position(2, 1), new Position(3, 2), new Position(2, 3))) {
            assertEquals(List.of(ModelElement.FIRE), board.getState(neighbor));
        }

        board.updateToNextGeneration();
        // The second update does not spread, so the count stays at 5.
        assertEquals(5, fireCount(board));
    }

    @Test
    void mountainsRoadsAndRocksDoNotCatchFire() {
        Position fire = new Position(1, 1);
        Position mountain = new Position(0, 1);
        Position road = new Position(1, 0);
        Position rock = new Position(2, 1);
        Position forest = new Position(1, 2);
        Set<Position> firePositions = new HashSet<>(Set.of(fire));

        // Step 0 is even, so spreading takes place; forest is the only neighbour that is not a
        // mountain, road or rock.
        Strategy spread = new SimpleFireSpreadStrategy(firePositions, Map.of(fire, List.of(mountain, road, rock, forest)),
                Set.of(mountain), Set.of(road), Set.of(rock), 0);

        assertEquals(List.of(forest), spread.update());
        assertEquals(Set.of(fire, forest), firePositions);
    }

    @Test
    void resetPlacesTheInitializerElementsEachCountInItsPlace() {
        // Only the last two counts are set, 1 and 3; the test below reads them as one rock and
        // three fire trucks.
        FirefighterBoard board = new FirefighterBoard(10, 10, 0, 0, 0, 0, 0, 1, 3);
        // One generation runs first, so reset has a step number to bring back to 0.
        board.updateToNextGeneration();

        board.reset();

        assertEquals(0, board.stepNumber());
        List<ModelElement> elements = board.getUpdatedElements().stream().map(Pair::getValue).toList();
        // Only the Initializer's elements, with no random draws left on top of them.
        assertEquals(3, elements.stream().filter(ModelElement.FIRETRUCK::equals).count());
        assertEquals(1, elements.stream().filter(ModelElement.ROCKS::equals).count());
    }
}
