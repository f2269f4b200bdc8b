package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sysafen.document.viewer.CategoryActivity;
import com.sysafen.document.viewer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MissingFavouriteTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void theFavouritesListDropsAFileThatIsGone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File kept = storage.newFile("kept.pdf");
        File gone = storage.newFile("gone.pdf");
        new FavoriteManager(context).addFavourite(new FileItem(kept));
        new FavoriteManager(context).addFavourite(new FileItem(gone));
        gone.delete();

        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("type", FileTypes.CATEGORY_FAVOURITE);
        intent.putExtra("folder_path", "");
        intent.putExtra("folder_title", context.getString(R.string.favourite_files));
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.items.size() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, activity.items.size());
        assertEquals(kept.getPath(), activity.items.get(0).getPath());
        assertEquals(1, new FavoriteManager(context).getBookmarkCount());
    }
}
