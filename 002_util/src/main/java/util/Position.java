/*
 * Immutable row-column pair; getRow and getCol return the two record components.
 */
package util;

public record Position(int row, int column) {
    public int getRow() {
        return row;
    }

    public int getCol() {
       return column;
    }
}
