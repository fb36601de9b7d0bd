package branerio;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

/**
 * The library's one short example: a window with three gripers, one left at its defaults, one sized
 * and placed from code, and one sized from CSS.
 */
public class GriperExample extends Application {

    /**
     * Returned from start, so the window stays open until closed. The three gripers sit side by
     * side so each sizing route can be compared.
     */
    @Override
    public void start(Stage stage) {
        Griper defaults = new Griper();

        Griper fromCode = new Griper();
        fromCode.setGriperWidth(80.0);
        fromCode.setGriperHeight(60.0);
        fromCode.setPointX(10);
        fromCode.setPointY(20);

        Griper fromCss = new Griper();
        // Em lengths follow the font size, so this height changes with the font.
        fromCss.setStyle("-griper-width: 120px; -griper-height: 3em;");

        HBox root = new HBox(40, defaults, fromCode, fromCss);
        root.setStyle("-fx-padding: 20;");
        stage.setTitle("Griper example");
        stage.setScene(new Scene(root, 400, 150));
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
