/*
 * Grid contract with states of type S, generation-by-generation updates, a reset and a step
 * counter.
 */
package model;

import java.util.List;

import util.Position;

public interface Board<S> {
    S getState(Position position);

    void setState(S state, Position position);


    int rowCount();

    int columnCount();

    List<Position> updateToNextGeneration();

    void reset();

    int stepNumber();
}
