/*
 * Mutable rectangle of four int edges with a point test; the constructor takes the edges in left,
 * top, right, bottom order.
 */
package unnamed;

public class RectBounds {
    public int top;
    public int left;
    public int right;
    public int bottom;

    public RectBounds(int left, int top, int right, int bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void clear() {

    }

    public boolean contains(int x, int y) {
        // All four edges are inclusive: for bounds (0, 0, 10, 10), point (10, 10) is inside and
        // (11, 5) is not. Edge order is not enforced, so when left exceeds right no point is
        // inside.
        return left <= x && x <= right
                && top <= y && y <= bottom;
    }
}
