/*
 * Checks that FavoriteManager keeps favourites and recent files in storage shared by every
 * instance on the same context, so a new manager sees earlier changes and an old one sees later
 * ones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoriteManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FileItem a = new FileItem(new File("/storage/emulated/0/a.pdf"));
    private final FileItem b = new FileItem(new File("/storage/emulated/0/b.docx"));

    @Test
    public void favouritesSurviveANewManagerAndEveryInstanceAgrees() {
        FavoriteManager first = new FavoriteManager(context);
        first.addFavourite(a);
        new FavoriteManager(context).addFavourite(b);
        // Adding a again still leaves two favourites, and a stays first, in the order of its first
        // addition.
        new FavoriteManager(context).addFavourite(a);

        FavoriteManager second = new FavoriteManager(context);
        assertEquals(2, second.getBookmarkCount());
        assertEquals(a.getPath(), second.getFavorites().get(0).getPath());
        assertEquals("b.docx", second.getFavorites().get(1).getName());
        assertTrue(first.isFavourite(b));

        second.removeFavourite(a);
        // The removal made through second shows in first at once.
        assertFalse(first.isFavourite(a));
        assertEquals(1, new FavoriteManager(context).getBookmarkCount());
    }

    @Test
    public void recentFilesComeNewestFirstOnce() {
        FavoriteManager manager = new FavoriteManager(context);
        manager.addToRecent(a);
        manager.addToRecent(b);
        // Adding a again moves it to the front instead of adding a second entry.
        manager.addToRecent(a);

        assertEquals(2, new FavoriteManager(context).getRecentCount());
        assertEquals(a.getPath(), manager.getRecent().get(0).getPath());
        assertEquals(b.getPath(), manager.getRecent().get(1).getPath());

        manager.removeRecent(a);
        assertEquals(b.getPath(), new FavoriteManager(context).getRecent().get(0).getPath());
        // Recent files are a separate list, so the bookmark count stays 0.
        assertEquals(0, manager.getBookmarkCount());
    }
}
