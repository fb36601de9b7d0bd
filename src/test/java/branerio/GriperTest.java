/*
 * Tests for Griper and its GriperSkin. Each test sizes a griper from code, a binding or CSS. The
 * helper bars then puts the griper in a scene on the FX thread, applies CSS and reads back the two
 * Line bars that the skin holds in a single Group. The tests then check each bar's endpoints. A
 * size left at zero falls back to a value shared by all gripers, so earlier tests can change what
 * later ones see. The toolkit is started once for the whole run.
 */
package branerio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.CssMetaData;
import javafx.css.Styleable;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Control;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Line;
import javafx.scene.text.Font;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GriperTest {

    @BeforeAll
    static void startToolkit() {
        try {
            // Platform.startup throws IllegalStateException when the toolkit is already running,
            // for example if another test class started it first.
            Platform.startup(() -> {});
        } catch (IllegalStateException alreadyStarted) {
            // one start serves the whole run
        }
    }

    /**
     * Places the griper in a scene with the given stylesheets and applies CSS on the FX thread, as a
     * program showing it would; returns the two bars its skin made, the horizontal one first.
     */
    private static Line[] bars(Griper griper, String... stylesheets) throws Exception {
        // Scene and CSS work must run on the FX application thread; get waits up to ten seconds
        // and rethrows any failure from the task.
        FutureTask<List<Node>> task = new FutureTask<>(() -> {
            new Scene(new StackPane(griper)).getStylesheets().addAll(stylesheets);
            griper.applyCss();
            // The children are copied so the test thread reads a fixed snapshot rather than the
            // live list.
            return List.copyOf(griper.getChildrenUnmodifiable());
        });
        Platform.runLater(task);
        List<Node> children = task.get(10, TimeUnit.SECONDS);
        assertTrue(griper.getSkin() instanceof GriperSkin);
        assertEquals(1, children.size());
        // The bars are expected in order, horizontal first; toArray fails if the group holds
        // anything other than a Line.
        return ((Group) children.get(0)).getChildren().toArray(new Line[0]);
    }

    private static void assertBar(Line bar, double startX, double startY, double endX, double endY) {
        // assertArrayEquals compares these doubles exactly, so computed endpoints must match with
        // no tolerance.
        assertArrayEquals(new double[] {startX, startY, endX, endY},
                new double[] {bar.getStartX(), bar.getStartY(), bar.getEndX(), bar.getEndY()});
    }

    @Test
    void defaultGriperShowsTwoBarsFromThePoint() throws Exception {
        Line[] bars = bars(new Griper());
        assertEquals(2, bars.length);
        assertEquals(8, bars[0].getStrokeWidth());
        assertEquals(8, bars[1].getStrokeWidth());
        // the lengths are the shared fallback, which other tests may have changed
        assertTrue(bars[0].getEndX() > 0 && bars[1].getEndY() > 0);
        assertBar(bars[0], 0, 0, bars[0].getEndX(), 0);
        assertBar(bars[1], 0, 0, 0, bars[1].getEndY());
    }

    @Test
    void sizeFromCodeAndFromABoundProperty() throws Exception {
        Griper griper = new Griper();
        griper.setGriperWidth(70.0);
        // Binding checks that the skin follows the property's value and not only direct calls to
        // its setter.
        griper.griperHeightProperty().bind(new SimpleObjectProperty<>(40.0));
        Line[] bars = bars(griper);
        assertBar(bars[0], 0, 0, 70, 0);
        assertBar(bars[1], 0, 0, 0, 40);
    }

    @Test
    void pointMovesTheStartOfBothBars() throws Exception {
        Griper griper = new Griper();
        griper.setGriperWidth(50.0);
        griper.setGriperHeight(30.0);
        griper.setPointX(10);
        griper.setPointY(20);
        Line[] bars = bars(griper);
        // A width of 50 from x=10 ends at 60, and a height of 30 from y=20 ends at 50.
        assertBar(bars[0], 10, 20, 60, 20);
        assertBar(bars[1], 10, 20, 10, 50);
    }

    @Test
    void sizeFromInlineStyleAndStylesheetBeforeTheSkinIsMade() throws Exception {
        Griper griper = new Griper();
        griper.setStyle("-griper-width: 64px;");
        Line[] bars = bars(griper, "data:text/css,Griper { -griper-height: 2em; }");
        assertBar(bars[0], 0, 0, 64, 0);
        // Here 2em resolves against the default font, so a 12px font gives 24.
        assertBar(bars[1], 0, 0, 0, 2 * Font.getDefault().getSize());
    }

    @Test
    void zeroSizeKeepsTheSharedFallbackThatTheLastNonZeroSizeSet() throws Exception {
        Griper sized = new Griper();
        sized.setGriperWidth(77.0);
        sized.setGriperHeight(33.0);
        // Showing this griper first sets the shared fallback to 77 and 33.
        bars(sized);

        Griper unset = new Griper();
        // A zero width and an untouched height both take the fallback sizes set just above.
        unset.setGriperWidth(0.0); // the height is left untouched
        Line[] bars = bars(unset);
        assertBar(bars[0], 0, 0, 77, 0);
        assertBar(bars[1], 0, 0, 0, 33);
    }

    @Test
    void cssDoesNotChangeABoundSize() throws Exception {
        Griper griper = new Griper();
        griper.griperWidthProperty().bind(new SimpleObjectProperty<>(40.0));
        // JavaFX CSS does not set a bound styleable property, so the bound 40 wins over the inline
        // 90.
        griper.setStyle("-griper-width: 90px;");
        assertBar(bars(griper)[0], 0, 0, 40, 0);
    }

    @Test
    void cssMetaDataIsControlsFollowedByTheTwoGriperProperties() {
        List<CssMetaData<? extends Styleable, ?>> control = Control.getClassCssMetaData();
        List<CssMetaData<? extends Styleable, ?>> griper = Griper.getClassCssMetaData();
        assertEquals(control, griper.subList(0, control.size()));
        assertEquals(List.of("-griper-width", "-griper-height"),
                griper.subList(control.size(), griper.size()).stream().map(CssMetaData::getProperty).toList());
        // The instance's metadata is expected to be the very same list the class returns.
        assertSame(griper, new Griper().getControlCssMetaData());
        // The list must be unmodifiable, so no caller can change the metadata shared by every
        // griper.
        assertThrows(UnsupportedOperationException.class, () -> griper.add(griper.get(0)));
    }
}
