/*
 * Contract for a grid view of E values, repainted either from position-value pairs or from a full
 * 2D array.
 */
package view;

import java.util.List;

import javafx.util.Pair;

import util.Position;

public interface Grid<E> {

    void repaint(List<Pair<Position, E>> cells);

    void repaint(E[][] cells);

    void setDimensions(int x, int y, int width, int height);

    int columnCount();

    int rowCount();

}
