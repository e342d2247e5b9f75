/*
 * Starts the JavaFX window. It loads the FXML view from the classpath, takes the controller
 * instance the loader created, and passes it the grid size, cell size and initial count of each
 * element. It then shows the scene under the application title. The controller is fetched only
 * after load, because FXMLLoader creates the controller while loading and getController returns
 * null before that.
 */
package app;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import controller.Controller;

public class SimulatorApplication extends Application {
    /**
     * The leading slash makes getResource look up the path from the classpath root rather than
     * relative to the app package.
     */
    private static final String VIEW_RESOURCE_PATH = "/view/view.fxml";
    private static final String APP_NAME = "Firefighter simulator";
    private static final int ROW_COUNT = 20;
    private static final int COLUMN_COUNT = 20;
    private static final int BOX_WIDTH = 20;
    private static final int BOX_HEIGHT = 20;
    private static final int INITIAL_FIRE_COUNT = 3;
    private static final int INITIAL_FIREFIGHTER_COUNT = 4;
    private static final int INITIAL_ROAD_COUNT = 6;
    private static final int INITIAL_CLOUD_COUNT = 3;
    private static final int INITIAL_MOUNTAINS_COUNT = 6;
    private static final int INITIAL_ROCKS_COUNT = 6;
    private static final int INITIAL_FIRETRUCK_COUNT = 2;

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws IOException {
        FXMLLoader loader = new FXMLLoader(getClass().getResource(VIEW_RESOURCE_PATH));
        Parent view = loader.load();
        Controller controller = loader.getController();
        // All eleven arguments are ints passed by position, so swapping two of them would still
        // compile.
        controller.initialize(BOX_WIDTH, BOX_HEIGHT, COLUMN_COUNT, ROW_COUNT, INITIAL_FIRE_COUNT,
                INITIAL_FIREFIGHTER_COUNT, INITIAL_ROAD_COUNT, INITIAL_CLOUD_COUNT,
                INITIAL_MOUNTAINS_COUNT, INITIAL_ROCKS_COUNT, INITIAL_FIRETRUCK_COUNT);
        primaryStage.setTitle(APP_NAME);
        primaryStage.setScene(new Scene(view));
        primaryStage.show();
    }
}
