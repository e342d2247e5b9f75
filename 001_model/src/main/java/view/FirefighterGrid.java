/*
 * Draws a board onto a JavaFX canvas as a grid of colored boxes. initialize must run first, to
 * store the sizes and the board and to size the canvas. Each repaint then clears the canvas, fills
 * and outlines one box per element the board reports, and finally overlays gray grid lines.
 */
package view;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.util.Pair;

import model.FirefighterBoard;
import model.ModelElement;

import util.Position;

public class FirefighterGrid extends Canvas {

	private int columns;
	private int rows;
	private int boxWidth;
	private int boxHeight;

	private FirefighterBoard board;

	public void initialize(int columns, int rows, int boxWidth, int boxHeight,
			FirefighterBoard board) {
		this.columns = columns;
		this.rows = rows;
		this.boxWidth = boxWidth;
		this.boxHeight = boxHeight;
		this.board = board;

		// For example, 10 columns of 20-pixel boxes give a width of 200.
		this.setWidth(columns * boxWidth);
		this.setHeight(rows * boxHeight);

	}

	public void repaint() {
		// Until initialize sets a board, repaint does nothing.
		if (board == null)
			return;

		GraphicsContext graphics = this.getGraphicsContext2D();
		graphics.clearRect(0, 0, getWidth(), getHeight());

		// Only the reported cells are painted; any cell the board leaves out stays cleared.
		for (Pair<Position, ModelElement> pair : board.getUpdatedElements()) {
			Position position = pair.getKey();
			ModelElement value = pair.getValue();

			if (value == ModelElement.FIRE) {
				graphics.setFill(Color.RED);
			} else if (value == ModelElement.FIREFIGHTER) {
				graphics.setFill(Color.BLUE);
			} else if (value == ModelElement.ROAD) {
				graphics.setFill(Color.WHITE);
			} else if (value == ModelElement.CLOUD) {
				graphics.setFill(Color.YELLOW);
			} else if (value == ModelElement.FIRETRUCK) {
				graphics.setFill(Color.ORANGE);
			} else if (value == ModelElement.MOUTAIN) {
				graphics.setFill(Color.GREEN);
			} else if (value == ModelElement.ROCKS) {
				graphics.setFill(Color.LIGHTSKYBLUE);
			} else {
				graphics.setFill(Color.WHITE);
			}

			// x comes from the column and y from the row: column 3, row 2 with 20x10 boxes fills
			// from (60, 20).
			graphics.fillRect(position.getCol() * boxWidth,
					position.getRow() * boxHeight, boxWidth, boxHeight);
			graphics.setStroke(Color.LIGHTGRAY);
			graphics.strokeRect(position.getCol() * boxWidth,
					position.getRow() * boxHeight, boxWidth, boxHeight);
		}

		// Draw grid lines
		drawGridLines(graphics);
	}

	private void drawGridLines(GraphicsContext graphics) {
		graphics.setStroke(Color.GRAY);
		// Lines run from 0 up to columns-1 boxes, so the right and bottom edges rely on each box's
		// own outline.
		for (int i = 0; i < columns; i++) {
			graphics.strokeLine(i * boxWidth, 0, i * boxWidth, getHeight());
		}
		for (int i = 0; i < rows; i++) {
			graphics.strokeLine(0, i * boxHeight, getWidth(), i * boxHeight);
		}
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}
}
