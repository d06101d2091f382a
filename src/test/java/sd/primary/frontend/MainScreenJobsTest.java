/*
 * Drives MainActivity through clicks and typed text the way a user would. Results are read back
 * from its views and from the activity's private SharedPreferences. PasswordEvaluator recomputes
 * each expected score and class count, and assertMeterShowsScoreOf checks the five bars, the label
 * and the colour against that score. A fresh activity is set up before each test. The restart test
 * sets up a second activity to show that options written by the first are read back.
 */
package sd.primary.frontend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.PasswordEvaluator;
import backend.StringManipulator;
import sd.primary.silverdagger.simplepasswordgenerator.R;

/**
 * The main screen's jobs, done through its real views as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    /**
     * Serves as the oracle for scores and class counts that the screen must agree with.
     */
    private final PasswordEvaluator pwe = new PasswordEvaluator();
    private MainActivity activity;

    @Before
    public void start() {
        // setupActivity runs the activity through create, start and resume, so views and the menu
        // are ready for clicks.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void typeSize(String size) {
        ((EditText) activity.findViewById(R.id.PasswordSize)).setText(size);
    }

    private String shown() {
        return ((TextView) activity.findViewById(R.id.Password)).getText().toString();
    }

    private SharedPreferences prefs() {
        // Holds the keys "isCapital" and "passLength" that the tests below read back.
        return activity.getPreferences(Context.MODE_PRIVATE);
    }

    /**
     * Returns the five bars' progress in order, from the first bar to the fifth.
     */
    private int[] bars() {
        int[] ids = {R.id.passbar, R.id.passbar2, R.id.passbar3, R.id.passbar4, R.id.passbar5};
        int[] progress = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            progress[i] = ((ProgressBar) activity.findViewById(ids[i])).getProgress();
        }
        return progress;
    }

    /**
     * A score s from 1 to 5 must fill the first s bars to 100, leave the rest at 0, and pick the
     * label and text colour at index s-1. For example, score 3 gives bars 100,100,100,0,0 with the
     * Decent label and the third colour.
     */
    private void assertMeterShowsScoreOf(String password) {
        int score = pwe.evaluate(password);
        int[] bars = bars();
        for (int i = 0; i < bars.length; i++) {
            assertEquals(password, i < score ? 100 : 0, bars[i]);
        }
        int[] labels = {R.string.Terrible, R.string.Weak, R.string.Decent, R.string.Strong, R.string.Glorious};
        int[] colours = {0xffcc0000, 0xffff8800, 0xfffeaa0c, 0xff669900, 0xffaa66cc};
        TextView info = activity.findViewById(R.id.PasswordInfo);
        assertEquals(activity.getString(labels[score - 1]), info.getText().toString());
        assertEquals(colours[score - 1], info.getCurrentTextColor());
    }

    @Test
    public void generateShowsAPasswordOfTheSizeFieldsLength() {
        // Reads the size field before clicking, so the check holds for whatever default the field
        // starts with.
        String size = ((EditText) activity.findViewById(R.id.PasswordSize)).getText().toString();
        click(R.id.Generate);
        assertEquals(Integer.parseInt(size), shown().length());
        assertMeterShowsScoreOf(shown());
    }

    @Test
    public void meterFillsBarsAndLabelsEveryScore() {
        TextView passView = activity.findViewById(R.id.Password);
        // These five passwords score 1 to 5 in order, as asserted below. Because the text is set
        // straight on the Password view, the meter must follow the view's text and not only
        // Generate.
        String[] passwords = {"aaaa", "aaaaaA", "Abcdefghijklmno1!", "abcdeABC123!@#", "abcdeABCD1234!@#$xyzw"};
        for (int i = 0; i < passwords.length; i++) {
            passView.setText(passwords[i]);
            assertEquals(i + 1, pwe.evaluate(passwords[i]));
            assertMeterShowsScoreOf(passwords[i]);
        }
    }

    @Test
    public void improveRebalancesTheShownPassword() {
        // All classes are off for Generate and back on for Improve. Improve must then make
        // character 0 a capital of the same letter, character 1 a digit and character 2 a symbol,
        // and leave the rest untouched.
        click(R.id.Capital);
        click(R.id.Numbers);
        click(R.id.SpecialCharacters);
        click(R.id.Generate);
        String generated = shown();
        click(R.id.Capital);
        click(R.id.Numbers);
        click(R.id.SpecialCharacters);

        click(R.id.Improve);

        String improved = shown();
        assertEquals(Character.toUpperCase(generated.charAt(0)), improved.charAt(0));
        assertTrue(improved, Character.isDigit(improved.charAt(1)));
        assertTrue(improved, new StringManipulator().isSpecial(improved.charAt(2)));
        assertEquals(generated.substring(3), improved.substring(3));
        assertMeterShowsScoreOf(improved);
    }

    @Test
    public void aSwitchTurnedOffDrivesGenerateAndIsSaved() {
        // At 60 characters an ignored switch would almost surely let a capital appear, and the
        // switch state must be saved as false under "isCapital".
        click(R.id.Capital);
        typeSize("60");
        click(R.id.Generate);

        assertEquals(0, pwe.upperCaseCount(shown()));
        assertFalse(prefs().getBoolean("isCapital", true));
    }

    @Test
    public void sizeFieldDrivesGenerateAndIsSavedAndEmptyGivesEmptyPassword() {
        typeSize("7");
        click(R.id.Generate);
        assertEquals(7, shown().length());
        assertEquals(7, prefs().getInt("passLength", 20));
        int[] bars = bars();
        String label = ((TextView) activity.findViewById(R.id.PasswordInfo)).getText().toString();

        // An empty size field gives an empty password and stores 0, while the bars and label must
        // keep their earlier values.
        typeSize("");
        click(R.id.Generate);

        assertEquals("", shown());
        assertEquals(0, prefs().getInt("passLength", 20));
        assertArrayEquals(bars, bars());
        assertEquals(label, ((TextView) activity.findViewById(R.id.PasswordInfo)).getText().toString());

        typeSize("7");
        // The value exceeds the int range, so the stored length becomes 0 just as for an empty
        // field. Typing "7" first shows that the 0 overwrites it, and no Generate click is needed
        // for the save.
        typeSize("99999999999");
        assertEquals(0, prefs().getInt("passLength", 20));
    }

    @Test
    public void aRestartRestoresTheSavedOptions() {
        // These changes are saved at once without Generate, and the second activity must restore
        // them and use them when generating.
        click(R.id.Numbers);
        typeSize("9");

        activity = Robolectric.setupActivity(MainActivity.class);

        assertTrue(((Switch) activity.findViewById(R.id.Capital)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.Numbers)).isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.SpecialCharacters)).isChecked());
        assertEquals("9", ((EditText) activity.findViewById(R.id.PasswordSize)).getText().toString());
        click(R.id.Generate);
        assertEquals(9, shown().length());
        assertEquals(0, pwe.numberCount(shown()));
    }

    @Test
    public void nextTipStepsThroughTheNineTipsAndWraps() {
        TextView tipView = activity.findViewById(R.id.TipDisplay);
        List<String> tips = MainActivityTest.tips(activity);
        // From whatever tip shows first, nine clicks must walk the tips in order and wrap back;
        // starting at index 7, the clicks show 8, 0, 1 and so on, ending at 7.
        int index = tips.indexOf(tipView.getText().toString());
        for (int step = 1; step <= tips.size(); step++) {
            click(R.id.NextTip);
            assertEquals(tips.get((index + step) % tips.size()), tipView.getText().toString());
        }
    }

    @Test
    public void clipCopyPutsTheShownPasswordOnTheClipboard() {
        click(R.id.Generate);
        click(R.id.ClipCopy);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the shown password.
        assertEquals(shown(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
