/*
 * Defines a JavaFX control whose two sizes can be set from code or from CSS through the
 * -griper-width and -griper-height properties, plus a plain X/Y point. The size properties are
 * created lazily. Each one is tied to a CssMetaData entry in the nested StyleableProperties class,
 * which lets the CSS engine find and write it. The skin built by createDefaultSkin reads the sizes
 * and the point to draw the shape, and griper.css is supplied as the default stylesheet.
 */
package branerio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.css.CssMetaData;
import javafx.css.StyleConverter;
import javafx.css.Styleable;
import javafx.css.StyleableObjectProperty;
import javafx.css.StyleableProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

public class Griper extends Control {

    /**
     * Both stay null until a setter or the matching ...Property() method first runs, so an
     * unstyled control with no code access holds no property objects.
     */
    private ObjectProperty<Double> griperWidth;
    private ObjectProperty<Double> griperHeight;
    /**
     * Plain, non-styleable properties that the skin reads as the corner where its two lines meet.
     */
    private SimpleDoubleProperty pointX = new SimpleDoubleProperty(0);
    private SimpleDoubleProperty pointY = new SimpleDoubleProperty(0);
    
    public Griper() {
        
    }
    
    public final void setGriperWidth(Double value) {
        griperWidthProperty().set(value);
    }
    
    /**
     * Reports 0.0 when the property was never created, so reading a value never allocates the
     * property.
     */
    public final Double getGriperWitdh() {
        return null == griperWidth ? Double.valueOf(0.0) : griperWidth.get();
    }
    
    public final void setGriperHeight(Double value) {
        griperHeightProperty().set(value);
    }
    
    public final Double getGriperHeight() {
        return null == griperHeight ? Double.valueOf(0.0) : griperHeight.get();
    }
    
    public void setPointX(double point) {
        pointX.set(point);
    }
    
    public double getPointX() {
        return pointX.get();
    }
    
    public void setPointY(double point) {
        pointY.set(point);
    }
    
    public double getPointY() {
        return pointY.get();
    }
    
    /**
     * Lazily builds a StyleableObjectProperty that starts at 0.0. getCssMetaData links it back to
     * GRIPER_WIDTH, and getBean and getName identify it as griperWidth on this control.
     */
    public final ObjectProperty<Double> griperWidthProperty() {
        if(null == griperWidth) {
            griperWidth = new StyleableObjectProperty<Double>(0.0) {

                @Override
                public CssMetaData getCssMetaData() {
                    return StyleableProperties.GRIPER_WIDTH;
                }

                @Override
                public Object getBean() {
                    return Griper.this;
                }

                @Override
                public String getName() {
                    return "griperWidth";
                }
            };
        }
        return griperWidth;
    }
    
    /**
     * Same lazy pattern as griperWidthProperty, tied to GRIPER_HEIGTH.
     */
    public final ObjectProperty<Double> griperHeightProperty() {
        if(null == griperHeight) {
            griperHeight = new StyleableObjectProperty<Double>(0.0) {

                @Override
                public CssMetaData getCssMetaData() {
                    return StyleableProperties.GRIPER_HEIGTH;
                }

                @Override
                public Object getBean() {
                    return Griper.this;
                }

                @Override
                public String getName() {
                    return "griperHeight";
                }
            };
        }
        return griperHeight;
    }
    
    @Override
    protected Skin createDefaultSkin() {
        // Each control gets a GriperSkin that reads the current sizes and point once, when the
        // skin is built.
        return new GriperSkin(this);
    }

    @Override
    public String getUserAgentStylesheet() {
        // getClass() is the runtime class, so a subclass in another package resolves griper.css
        // relative to its own package.
        return getClass().getResource("griper.css").toExternalForm();
    }
    
    private static class StyleableProperties {
        /**
         * The size converter turns a CSS length into a pixel Number, with 0.0 as the default.
         */
        private static final CssMetaData<Griper, Number> GRIPER_WIDTH = new CssMetaData<Griper, Number>("-griper-width", StyleConverter.getSizeConverter(), 0.0) {

            @Override
            public boolean isSettable(Griper griper) {
                // CSS may write the value when the property is not yet created or is unbound, so a
                // bound property keeps its binding instead of being overwritten by a stylesheet.
                return null == griper.griperWidth || !griper.griperWidth.isBound();
            }

            @Override
            public StyleableProperty<Number> getStyleableProperty(Griper griper) {
                // raw cast: the property holds Double while the CSS converter yields Number
                return (StyleableProperty) griper.griperWidthProperty();
            }

            @Override
            public Double getInitialValue(Griper griper) {
                // The initial value is the current width, or 0.0 when the property does not exist
                // yet.
                return griper.getGriperWitdh();
            }
        };
        
        private static final CssMetaData<Griper, Number> GRIPER_HEIGTH = new CssMetaData<Griper, Number>("-griper-height", StyleConverter.getSizeConverter(), 0.0) {

            @Override
            public boolean isSettable(Griper griper) {
                // Same rule as the width entry: CSS does not overwrite a bound height.
                return null == griper.griperHeight || !griper.griperHeight.isBound();
            }

            @Override
            public StyleableProperty<Number> getStyleableProperty(Griper griper) {
                return (StyleableProperty) griper.griperHeightProperty();
            }

            @Override
            public Double getInitialValue(Griper griper) {
                return griper.getGriperHeight();
            }
        };
        
        private static final List<CssMetaData<? extends Styleable, ?>> STYLEABLES;
        static {
            // Starting from Control's metadata keeps every inherited property styleable, and the
            // two size entries are appended after it.
            final List<CssMetaData<? extends Styleable, ?>> styleables = new ArrayList<CssMetaData<? extends Styleable, ?>>(Control.getClassCssMetaData());
            Collections.addAll(styleables, GRIPER_WIDTH, GRIPER_HEIGTH);
            // Wrapped as unmodifiable, so callers cannot change the shared list.
            STYLEABLES = Collections.unmodifiableList(styleables);
        }
    }
    
    public static List<CssMetaData<? extends Styleable, ?>> getClassCssMetaData() {
        return StyleableProperties.STYLEABLES;
    }
    
    @Override
    public List<CssMetaData<? extends Styleable, ?>> getControlCssMetaData() {
        // Instances report the same static list as the class, so no per-instance metadata is
        // built.
        return getClassCssMetaData();
    }
}
