/*
 * Holds shared constants; interface fields are implicitly public, static and final. The boxed
 * values are created once when the interface is loaded, and FLOAT_DEFAULT and FLOAT_DEFAULT_ALIAS
 * are the same object as FLOAT_ZERO.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface NumericConstants {

    Integer INT_ONE = 1;
    Integer INT_TWO = 2;
    Integer INT_THREE = 3;
    Integer INT_FOUR = 4;

    /**
     * Only the reference is final: the coordinates of these PointF objects can be changed by any
     * code that uses them, and the change is seen by every other user.
     */
    PointF POINT_ZERO = new PointF();
    PointF POINT_SCRATCH = new PointF();

    Float FLOAT_FIFTEEN = 15.0f;
    Float FLOAT_SIXTEEN = 16.0f;
    PointF POINT_A = new PointF();
    PointF POINT_B = new PointF();
    Float FLOAT_ZERO = 0.0f;
    PointF POINT_C = new PointF();
    Holder DEFAULT_HOLDER = new Holder();
    Float FLOAT_ONE = 1.0f;
    Float FLOAT_DEFAULT = FLOAT_ZERO;
    Float FLOAT_DEFAULT_ALIAS = FLOAT_DEFAULT;
    Float FLOAT_TWO = 2.0f;
    Float FLOAT_THREE = 3.0f;
    Float FLOAT_FOUR = 4.0f;
    Float FLOAT_FIVE = 5.0f;
    Float FLOAT_SIX = 6.0f;
    Float FLOAT_SEVEN = 7.0f;
    Float FLOAT_EIGHT = 8.0f;
    Float FLOAT_NINE = 9.0f;
    Float FLOAT_TEN = 10.0f;
    Float FLOAT_ELEVEN = 11.0f;
    Float FLOAT_TWELVE = 12.0f;
    Float FLOAT_TWELVE_POINT_ONE = 12.1f;
    Float FLOAT_THIRTEEN = 13.0f;
    Float FLOAT_FOURTEEN = 14.0f;
    ColorFilter COLOR_FILTER = new ColorFilter();
    Integer[] EMPTY_INT_ARRAY = new Integer[0];

}
