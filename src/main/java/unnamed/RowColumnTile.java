/*
 * A row and column cell backed by a TileSource. It builds sub-tiles tied to its own position, and
 * it asks the source for its region at that position.
 */
package unnamed;

public final class RowColumnTile
        extends RowColumnBase {
    public final TileSource source;

    public RowColumnTile(int x, int y, TileSource sre) {
        super(x, y);
        // Rejected here, so createSubTile, getRegion and toString never meet a null source.
        if (sre == null) {
            throw new IllegalArgumentException("sre must not be null");
        }
        this.source = sre;
    }

    @Override
    public SubTile createSubTile(int row, int col, int size, int zoom) {
        // Bounds combine this cell's row and column with the requested sub-position, size and
        // zoom.
        final SubTileBase.Bounds reg = new SubTileBase.Bounds(super.getRow(), super.getColumn(),
                row, col, size, zoom);
        return new SourceSubTile(reg, source);
    }

    @Override
    public TileRegion getRegion() {
        return source.regionAt(super.getRow(), super.getColumn());
    }

    @Override
    public String toString() {
        final CellPosition xy = new CellPosition(super.getRow(), super.getColumn());
        // The result has the form class name, '[', source name, '!', formatted position, ']'.
        final StringBuffer sb = new StringBuffer(
                RowColumnTile.class.getName());
        sb.append("[");
        sb.append(source.getName());
        sb.append('!');
        sb.append(xy.format());
        sb.append("]");
        return sb.toString();
    }
}
