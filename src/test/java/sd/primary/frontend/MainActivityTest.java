/*
 * Runs MainActivity under Robolectric and checks its start-up state and toolbar menu. At start the
 * toolbar serves as the support action bar with no title, all three class switches are on, the
 * size field reads 20, and the tip display shows one of the nine tips. The About item must start
 * AboutActivity, whose content must show the app name, and the Exit item must finish the activity.
 * The tips helper is also used by MainScreenJobsTest.
 */
package sd.primary.frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sd.primary.silverdagger.simplepasswordgenerator.R;

/**
 * Starts the app in its host, Robolectric: the main screen, its About and Exit menu items.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the nine tip strings in id order; MainScreenJobsTest relies on this order to check
     * that NextTip cycles.
     */
    static List<String> tips(MainActivity activity) {
        List<String> tips = new ArrayList<>();
        int[] ids = {R.string.tip0, R.string.tip1, R.string.tip2, R.string.tip3, R.string.tip4,
                R.string.tip5, R.string.tip6, R.string.tip7, R.string.tip8};
        for (int id : ids) {
            tips.add(activity.getString(id));
        }
        return tips;
    }

    @Test
    public void startsWithToolbarDefaultOptionsAndATip() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        ActionBar actionBar = activity.getSupportActionBar();
        assertNotNull(actionBar);
        // The title display flag must be cleared, so the toolbar shows no app title.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        Toolbar toolbar = activity.findViewById(R.id.HeadToolbar);
        // Visible items show that the options menu was inflated into the toolbar.
        assertTrue(toolbar.getMenu().hasVisibleItems());

        assertTrue(((Switch) activity.findViewById(R.id.Capital)).isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.Numbers)).isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.SpecialCharacters)).isChecked());
        assertEquals("20", ((EditText) activity.findViewById(R.id.PasswordSize)).getText().toString());
        String tip = ((TextView) activity.findViewById(R.id.TipDisplay)).getText().toString();
        // Only checks that the shown tip is one of the nine, not which one.
        assertTrue(tip, tips(activity).contains(tip));
    }

    @Test
    public void aboutMenuItemOpensAboutScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        shadowOf(activity).clickMenuItem(R.id.about);

        // The click only records the intent, so the test builds AboutActivity from that intent
        // itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        // innerText gathers the text of every view under the content root, so the check does not
        // depend on which view holds the name.
        String shown = shadowOf((android.view.View) about.findViewById(android.R.id.content)).innerText();
        assertTrue(shown, shown.contains(about.getString(R.string.app_name)));
    }

    @Test
    public void exitMenuItemFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertFalse(activity.isFinishing());

        // isFinishing flips from false to true only through the Exit item's click.
        shadowOf(activity).clickMenuItem(R.id.Exit);

        assertTrue(activity.isFinishing());
    }
}
