/*
 * Drives the firefighter simulation from the JavaFX view. initialize builds a FirefighterBoard,
 * binds the grid to it and creates the timer, and the button handlers start, stop, step or reset
 * the run. While playing, a Timeline calls updateGame every 100 ms. Each update advances the board
 * one generation, repaints the grid and refreshes the generation label. initialize must run before
 * any handler, since the board and timeline are created there.
 */
package controller;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.util.Duration;

import model.FirefighterBoard;

import view.FirefighterGrid;

public class Controller {

    private FirefighterBoard board;
    private Timeline timeline;
    @FXML private Label generationNumberLabel;
    @FXML private Button restartButton;
    @FXML private Button oneStepButton;
    @FXML private ToggleButton playToggleButton;
    @FXML private ToggleButton pauseToggleButton;
    @FXML private FirefighterGrid grid;
    public void initialize(int boxWidth, int boxHeight, int columns, int rows, int fireCount, int firefighterCount, int initialRoadCount, int initialCloudCount, int initialMountainsCount, int initialRocksCount, int initialFireTruckCount){
        board = new FirefighterBoard(columns, rows,fireCount,firefighterCount,initialRoadCount,initialCloudCount,initialMountainsCount,initialRocksCount,initialFireTruckCount);
        grid.initialize(columns,rows,boxWidth,boxHeight,board);
        // Each 100 ms keyframe runs one generation, and indefinite cycling keeps it going until
        // stopped.
        timeline = new Timeline(new KeyFrame(Duration.millis(100), e -> updateGame()));
        timeline.setCycleCount(Timeline.INDEFINITE);
        updateGenerationLabel();

        // Starts paused, so the pause toggle shows as selected and nothing runs until play is
        // pressed.
        pauseToggleButton.setSelected(true);

        stopSimulation();
        board.reset();
        grid.repaint();
        updateGenerationLabel();
    }

    @FXML
    private void restartButtonAction(){
        stopSimulation();
        board.reset();
        grid.repaint();
        updateGenerationLabel();
    }

    @FXML
    private void oneStepButtonAction(){
        // Stopping first means that stepping during play leaves the simulation paused after this
        // one step.
        stopSimulation();
        updateGame();
    }

    @FXML
    private void playToggleButtonAction(){
        startSimulation();
    }

    @FXML
    private void pauseToggleButtonAction(){
        stopSimulation();
    }

    private void startSimulation(){
        timeline.play();
    }

    private void stopSimulation(){
        timeline.stop();
    }

    private void updateGame(){
        board.updateToNextGeneration();
        grid.repaint();
        updateGenerationLabel();
    }

    private void updateGenerationLabel(){
        generationNumberLabel.setText(String.valueOf(board.stepNumber()));
    }
}
