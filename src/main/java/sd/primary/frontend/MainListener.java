/*
 * Routes all user input on the main screen to the shared BackEnd and saves option changes. Button
 * clicks generate or improve a password, show the next tip or copy the password. Switch toggles
 * flip the matching back-end flag and save its new value, and edits to the length field parse the
 * number, pass it to the back end and save it. The last password shown is kept in a field, so
 * Improve and the clipboard copy use that value rather than what the password view displays.
 * setPrefs must be called before any switch or length event, since both handlers edit prefs.
 */
package sd.primary.frontend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import backend.BackEnd;

import java.util.Random;

import sd.primary.silverdagger.simplepasswordgenerator.R;

class MainListener implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {
    private BackEnd backend;
    private ClipboardManager clipboard;
    private TextView passView;
    private TextView tips;
    /**
     * Last password produced by Generate or Improve. It starts empty, so Improve before any
     * Generate passes "" to the back end and Copy puts an empty clip.
     */
    private String password;
    private SharedPreferences prefs;
    /**
     * Index of the tip on screen, kept between calls so NextTip can advance from it.
     */
    private int tipsIndex;
    private Context context;

    MainListener(Context context, BackEnd backend, ClipboardManager clipboard, TextView passView, TextView tips) {
        this.backend = backend;
        this.clipboard = clipboard;
        this.passView = passView;
        this.tips = tips;
        this.context = context;
        this.password = "";
        this.prefs = null;
        this.tipsIndex = 0;
    }

    public void setPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.Generate) {
            password = backend.Generate();
            passView.setText(password);
        } else if (view.getId() == R.id.Improve) {
            // Improves the stored password, not the view text, and keeps the result for later
            // Improve or copy clicks.
            password = backend.improve(password);
            passView.setText(password);
        } else if (view.getId() == R.id.NextTip) {
            setTip(tips, false);
        } else if (view.getId() == R.id.ClipCopy) {
            ClipData clip = ClipData.newPlainText("Pass", password);
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        SharedPreferences.Editor editor = prefs.edit();
        int length = 0;
        // An empty field stores length 0, and so does a value past Integer.MAX_VALUE.
        if (editable.toString().length() != 0){
            try {
                // For example "25" gives 25, while text that Integer.parseInt rejects, such as "-"
                // alone, falls to the catch and gives 0.
                length = Integer.parseInt(editable.toString());
            } catch (NumberFormatException e) {
                length = 0;
            }
        }
        // The parsed length, including 0, is sent to the back end and saved under the key
        // MainActivity reads at start.
        backend.setLength(length);
        editor.putInt("passLength", length);
        editor.apply();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor = prefs.edit();
        // Each branch reads the saved value back from the back end after the change instead of
        // taking it from isChecked, so the preference matches the back end's flag.
        if (compoundButton.getId() == R.id.Capital) {
            backend.ChangeCapital();
            editor.putBoolean("isCapital", backend.isCapital());
            editor.apply();
        } else if (compoundButton.getId() == R.id.Numbers) {
            backend.ChangeNumber();
            editor.putBoolean("isNumbers", backend.isNumbers());
            editor.apply();
        } else if (compoundButton.getId() == R.id.SpecialCharacters) {
            backend.ChangeSpecial();
            editor.putBoolean("isSymbols", backend.isSymbols());
            editor.apply();
        }
    }

    /**
     * With random true the index is drawn from 0 to tipLength minus one. Otherwise it moves
     * forward by one and wraps to 0 on reaching tipLength, so with tipLength 9 an index of 8 goes
     * to 9 and then back to 0. A new Random is made on every call.
     */
    void setTip(TextView view, boolean random) {
        Random rand = new Random();
        if (random) {
            tipsIndex = rand.nextInt(context.getResources().getInteger(R.integer.tipLength));
        } else {
            tipsIndex++;
            if (tipsIndex == context.getResources().getInteger(R.integer.tipLength)) {
                tipsIndex = 0;
            }
        }

        // Only indices 0 to 8 have a tip string; any larger index shows an empty tip.
        switch (tipsIndex) {
            case 0:
                view.setText(context.getResources().getText(R.string.tip0));
                break;
            case 1:
                view.setText(context.getResources().getText(R.string.tip1));
                break;
            case 2:
                view.setText(context.getResources().getText(R.string.tip2));
                break;
            case 3:
                view.setText(context.getResources().getText(R.string.tip3));
                break;
            case 4:
                view.setText(context.getResources().getText(R.string.tip4));
                break;
            case 5:
                view.setText(context.getResources().getText(R.string.tip5));
                break;
            case 6:
                view.setText(context.getResources().getText(R.string.tip6));
                break;
            case 7:
                view.setText(context.getResources().getText(R.string.tip7));
                break;
            case 8:
                view.setText(context.getResources().getText(R.string.tip8));
                break;
            default:
                view.setText("");
                break;
        }
    }
}
