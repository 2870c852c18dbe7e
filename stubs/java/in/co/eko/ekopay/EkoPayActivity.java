package in.co.eko.ekopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the AEPS payment SDK's screen (an SDK that no registry here serves): it takes the
 * start values the app passes and, having no payment service behind it, closes at once with a
 * cancelled result whose "result" extra says so.
 */
public class EkoPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("result", "AEPS payment screen is not available"));
        finish();
    }
}
