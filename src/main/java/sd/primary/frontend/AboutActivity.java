package sd.primary.frontend;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import sd.primary.silverdagger.simplepasswordgenerator.R;

/**
 * About screen, opened from MainActivity's About menu item: the app's name and what it does.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
