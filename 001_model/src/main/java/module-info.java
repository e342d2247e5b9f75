/**
 * Declares the module, exports app and opens packages for FXML reflection.
 */
module firefighter {
    requires javafx.controls;
    requires javafx.fxml;
    requires javafx.graphics;
    exports app;
    opens controller to javafx.fxml;
    opens app to javafx.fxml;
    opens view to javafx.fxml;
}
