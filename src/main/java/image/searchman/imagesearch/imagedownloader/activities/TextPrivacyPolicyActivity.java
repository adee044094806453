/*
 * Shows the privacy policy string resource as the whole screen, in a plain TextView built in code,
 * with no layout file or scrolling container around it.
 */
package image.searchman.imagesearch.imagedownloader.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import image.searchman.imagesearch.imagedownloader.R;

public class TextPrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        policy.setText(R.string.privacy_policy_text);
        setContentView(policy);
    }
}
