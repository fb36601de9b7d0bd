/*
 * Draws the control as two lines joined at the control's point: a horizontal line griperWidth long
 * and a vertical line griperHeight long, both 8 units thick. All drawing happens once, from the
 * constructor.
 */
package branerio;

import javafx.scene.Group;
import javafx.scene.control.Skin;
import javafx.scene.control.SkinBase;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

public class GriperSkin extends SkinBase<Griper> implements Skin<Griper> {
    
    /**
     * These are static, so every skin shares them. A nonzero size copied in from one control stays
     * as the default for skins built later.
     */
    private static double width = 8;
    private static double griperWidth = 50;
    private static double griperHeight = 30;
    
    public GriperSkin(Griper c) {
        super(c);
        
        init();
        initGraphics();
    }

    private void init() {
        
    }

    private void initGraphics() {
        
        // A value of 0 counts as unset here and keeps the shared default.
        if(getSkinnable().getGriperWitdh() != 0) {
            griperWidth = getSkinnable().getGriperWitdh();
        }
        
        double pointX = getSkinnable().getPointX() != 0 ? getSkinnable().getPointX() : 0;
        double pointY = getSkinnable().getPointY() != 0 ? getSkinnable().getPointY() : 0;

        System.out.println(pointX);
        System.out.println(pointY);
        
        // Example: with the point at (10, 20) and a width of 50, this line runs from (10, 20) to
        // (60, 20).
        Line line = new Line();        
        line.setStartX(pointX);
        line.setStartY(pointY);
        line.setEndX(line.getStartX() + griperWidth);
        line.setEndY(pointY);
        line.setStrokeWidth(width);
        line.setStroke(Color.ROSYBROWN);
        
        if(getSkinnable().getGriperHeight() != 0) {
            griperHeight = getSkinnable().getGriperHeight();
        }
        
        Line line2 = new Line();
        line2.setStartX(line.getStartX());
        line2.setStartY(line.getStartY());
        line2.setEndX(line.getStartX());
        // With a height of 30 and the same point, the vertical line runs down from (10, 20) to
        // (10, 50).
        line2.setEndY(line2.getStartY() + griperHeight);
        line2.setStrokeWidth(width);
        
        Group root = new Group();
        root.getChildren().addAll(line, line2);
        
        // Nothing listens to the control's properties, so later changes do not redraw these lines.
        getChildren().add(root);
    }

}
