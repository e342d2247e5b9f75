/*
 * Drives the real window from start to finish. It starts the JavaFX toolkit, builds the
 * application on the FX thread, then fires buttons and checks the generation label after each one.
 * Every press and every label read goes through onFxThread, because JavaFX nodes must only be
 * touched on that thread.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

/**
 * Runs the window under a display (xvfb-run on a machine without one) and fires its buttons.
 */
class SimulatorApplicationTest {

    @Test
    void buttonsDriveTheGeneration() throws Exception {
        // Platform.startup may be called only once per JVM, and a second call throws
        // IllegalStateException.
        Platform.startup(() -> {});
        Scene scene = onFxThread(() -> {
            Stage stage = new Stage();
            new SimulatorApplication().start(stage);
            return stage.getScene();
        });
        Label generation = (Label) scene.lookup("#generationNumberLabel");
        assertEquals("0", onFxThread(generation::getText));

        press(scene, "#oneStepButton");
        assertEquals("1", onFxThread(generation::getText));
        press(scene, "#restartButton");
        assertEquals("0", onFxThread(generation::getText));

        press(scene, "#playToggleButton");
        // Play must have advanced the generation past 1 within this second, so the test depends on
        // timing.
        Thread.sleep(1000);
        press(scene, "#pauseToggleButton");
        int paused = Integer.parseInt(onFxThread(generation::getText));
        assertTrue(paused > 1, "Play advanced to " + paused);
        // After the pause the label must stay the same for half a second, which shows the timer
        // has stopped.
        Thread.sleep(500);
        assertEquals(String.valueOf(paused), onFxThread(generation::getText));
    }

    private static void press(Scene scene, String buttonId) throws Exception {
        onFxThread(() -> {
            ((ButtonBase) scene.lookup(buttonId)).fire();
            return null;
        });
    }

    private static <T> T onFxThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        // Blocks until the FX thread has run the call; an exception thrown inside it comes back
        // wrapped in ExecutionException.
        return task.get();
    }
}
