package unnamed;

import android.graphics.Color;

/*
 * ColorSet holds three colors: a highlight color, a base color and a drawing color.
 */
public class ColorSet {
    public Integer highlightColor;
    public Integer baseColor;
    public int color;

    /**
     * The argument becomes the base colour. The drawing colour starts black, and the highlight
     * colour stays null until it is set.
     */
    public  ColorSet(int c){

        color= Color.BLACK;
        baseColor=c;

    }
    public Integer getHighlightColor() {
        return highlightColor;
    }
    public Integer getBaseColor() {
        return baseColor;
    }

    public int getColor() {
        return color;
    }

    public void setHighlightColor(int c) { highlightColor = c;    }
    public void setBaseColor(int c) { baseColor=c;    }
    public void setColor(int c) { color = c;}
}
