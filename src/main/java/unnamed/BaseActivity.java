/*
 * Gives subclasses two shortcuts: installing a Toolbar as the action bar, and getting that action
 * bar back for titles and the up arrow.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the billing and ZIP screens: an AppCompatActivity whose own Toolbar is its action bar.
 */
public class BaseActivity extends AppCompatActivity {

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getTitleBar() {
        return getSupportActionBar();
    }
}
