/*
 * A plain data holder for one category row, filled by HomeActivity and read through its getters.
 */
package unnamed;

/**
 * A row of the home screen's category list: its title, the number of files in it and its icon.
 */
public class CategoryItem {
    public String title;
    /**
     * Shown as given; for categories that cover several file types, HomeActivity passes a sum.
     */
    public int count;
    public int iconRes;

    public CategoryItem(String title, int count, int iconRes) {
        this.title = title;
        this.count = count;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getIconRes() {
        return iconRes;
    }
}
