/*
 * Builds the password generator screen: it looks up the views, creates one BackEnd that both
 * listeners share, and restores the saved options and length from the activity's private
 * preferences into the back end and the switches. Only after that does it attach the listeners.
 * MainListener handles the buttons, switches and length field and writes changes back to the same
 * preferences, while PasswordChangeListener rates whatever text lands in the password view. The
 * options menu opens the about screen or closes this activity.
 */
package sd.primary.frontend;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import backend.BackEnd;

import sd.primary.silverdagger.simplepasswordgenerator.R;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar myToolbar = findViewById(R.id.HeadToolbar);
        setSupportActionBar(myToolbar);

        // The title is hidden behind a null check because getSupportActionBar is declared
        // nullable.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        BackEnd backend = new BackEnd();
        Button generate = findViewById(R.id.Generate);
        Button improve = findViewById(R.id.Improve);
        Button nextTip = findViewById(R.id.NextTip);
        Switch capital = findViewById(R.id.Capital);
        Switch numbers = findViewById(R.id.Numbers);
        Switch special = findViewById(R.id.SpecialCharacters);
        EditText passwordSize = findViewById(R.id.PasswordSize);
        TextView passView = findViewById(R.id.Password);
        Button clipboard = findViewById(R.id.ClipCopy);
        ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
        ProgressBar pgb = findViewById(R.id.passbar);
        ProgressBar pgb2 = findViewById(R.id.passbar2);
        ProgressBar pgb3 = findViewById(R.id.passbar3);
        ProgressBar pgb4 = findViewById(R.id.passbar4);
        ProgressBar pgb5 = findViewById(R.id.passbar5);
        TextView passwordInfo = findViewById(R.id.PasswordInfo);
        TextView tips = findViewById(R.id.TipDisplay);

        // The same BackEnd feeds both listeners: MainListener drives generation through it and
        // PasswordChangeListener uses the evaluator it exposes.
        MainListener mainListener = new MainListener(this, backend, clipboardManager, passView, tips);
        PasswordChangeListener pcl = new PasswordChangeListener(this, backend.getPasswordEvaluator());
        SharedPreferences sharedPref = getPreferences(MODE_PRIVATE);
        // Must be set before the listeners are attached, because MainListener edits prefs on every
        // switch or length change.
        mainListener.setPrefs(sharedPref);

        // Missing keys default to every option on and a length of 20.
        boolean setCapital = sharedPref.getBoolean("isCapital", true);
        boolean setNumbers = sharedPref.getBoolean("isNumbers", true);
        boolean setSymbols = sharedPref.getBoolean("isSymbols", true);
        int setPassSize = sharedPref.getInt("passLength", 20);

        // Only a saved false needs work: the back end's flag is changed through ChangeCapital and
        // the switch unchecked. This runs before the listeners are attached, so setChecked(false)
        // does not reach onCheckedChanged and the flag is not changed a second time.
        if (!setCapital){
            backend.ChangeCapital();
            capital.setChecked(false);
        }

        if (!setNumbers){
            backend.ChangeNumber();
            numbers.setChecked(false);
        }

        if (!setSymbols){
            backend.ChangeSpecial();
            special.setChecked(false);
        }

        backend.setLength(setPassSize);
        // This also runs before the TextWatcher is added, so restoring the field does not write
        // the length back to preferences.
        passwordSize.setText(String.format("%s", setPassSize));

        capital.setOnCheckedChangeListener(mainListener);
        numbers.setOnCheckedChangeListener(mainListener);
        special.setOnCheckedChangeListener(mainListener);
        generate.setOnClickListener(mainListener);
        improve.setOnClickListener(mainListener);
        nextTip.setOnClickListener(mainListener);
        clipboard.setOnClickListener(mainListener);
        passwordSize.addTextChangedListener(mainListener);
        // pcl is attached before its bars, and its own null check ignores any text change that
        // arrives earlier.
        passView.addTextChangedListener(pcl);

        pcl.attachBars(pgb, pgb2, pgb3, pgb4, pgb5);
        pcl.attachStatusView(passwordInfo);

        // The first tip is picked at random; later NextTip clicks step through the tips in order.
        mainListener.setTip(tips, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // Handled items return true; any other item goes to the superclass handler.
        switch (item.getItemId()){
            case R.id.about:
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                ret = true;
                break;
            case R.id.Exit:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }
}
