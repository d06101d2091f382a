/*
 * Shows a strength rating for the text in the password view as five progress bars and a coloured
 * label. After every change the text is passed to the PasswordEvaluator. A result from 1 to 5
 * fills that many bars, starting from the first, and sets the matching label and colour; any other
 * result empties the bars and the label. The bars and label are supplied after construction
 * through attachBars and attachStatusView, and nothing is drawn until both calls have been made.
 */
package sd.primary.frontend;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ProgressBar;
import android.widget.TextView;

import backend.PasswordEvaluator;

import sd.primary.silverdagger.simplepasswordgenerator.R;

public class PasswordChangeListener implements TextWatcher {
    private PasswordEvaluator pwe;
    private Context context;
    /**
     * Bars in display order: a rating of n fills pb1 through the nth bar.
     */
    private ProgressBar pb1;
    private ProgressBar pb2;
    private ProgressBar pb3;
    private ProgressBar pb4;
    private ProgressBar pb5;
    private TextView statusView;
    public PasswordChangeListener(Context context, PasswordEvaluator pwe){
        this.pwe = pwe;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Skips the update when any view is not yet attached or the text is empty, so clearing the
        // password leaves the previous bars and label showing.
        if(pb1 != null && pb2 != null && pb3 != null && pb4 != null && pb5 != null && statusView != null && (editable.toString().length() != 0)) {
            // For example, a result of 3 sets pb1 to pb3 to 100 and pb4 and pb5 to 0, and shows
            // the Decent string.
            int res = pwe.evaluate(editable.toString());
            if (res == 1) {
                pb1.setProgress(100);
                pb2.setProgress(0);
                pb3.setProgress(0);
                pb4.setProgress(0);
                pb5.setProgress(0);
                statusView.setTextColor(0xffcc0000);
                statusView.setText(context.getResources().getString(R.string.Terrible));
            } else if (res == 2) {
                pb1.setProgress(100);
                pb2.setProgress(100);
                pb3.setProgress(0);
                pb4.setProgress(0);
                pb5.setProgress(0);
                statusView.setTextColor(0xffff8800);
                statusView.setText(context.getResources().getString(R.string.Weak));
            } else if (res == 3) {
                pb1.setProgress(100);
                pb2.setProgress(100);
                pb3.setProgress(100);
                pb4.setProgress(0);
                pb5.setProgress(0);
                statusView.setTextColor(0xfffeaa0c);
                statusView.setText(context.getResources().getString(R.string.Decent));
            } else if (res == 4) {
                pb1.setProgress(100);
                pb2.setProgress(100);
                pb3.setProgress(100);
                pb4.setProgress(100);
                pb5.setProgress(0);
                statusView.setTextColor(0xff669900);
                statusView.setText(context.getResources().getString(R.string.Strong));
            } else if (res == 5) {
                pb1.setProgress(100);
                pb2.setProgress(100);
                pb3.setProgress(100);
                pb4.setProgress(100);
                pb5.setProgress(100);
                statusView.setTextColor(0xffaa66cc);
                statusView.setText(context.getResources().getString(R.string.Glorious));
            } else {
                pb1.setProgress(0);
                pb2.setProgress(0);
                pb3.setProgress(0);
                pb4.setProgress(0);
                pb5.setProgress(0);
                statusView.setText("");
            }
        }
    }

    /**
     * Must be called along with attachStatusView before ratings appear; until then
     * afterTextChanged does nothing.
     */
    public void attachBars(ProgressBar pb1, ProgressBar pb2, ProgressBar pb3, ProgressBar pb4, ProgressBar pb5){
        this.pb1 = pb1;
        this.pb2 = pb2;
        this.pb3 = pb3;
        this.pb4 = pb4;
        this.pb5 = pb5;
    }

    public void attachStatusView(TextView statusView){
        this.statusView = statusView;
    }
}
