/*
 * Shows a bare TextView as the whole screen and builds an OnlineDAO from the stored config, or
 * from empty texts and no settings on a first run. Only when that DAO reports ready does it ask
 * for the app config. A loaded config is saved, together with its user, before the next screen
 * starts, so that screen reads fresh values from UserManager. Errors from either step are written
 * into the TextView.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.najva.sdk.ApiError;
import com.najva.sdk.AppConfig;
import com.najva.sdk.AppTexts;
import com.najva.sdk.UserManager;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * The app's start: loads the app config for the stored user (or the user_id extra), stores it, then opens the
 * activity that the screen extra names with the other extras, and finishes. An error is shown on this screen.
 */
public class LauncherActivity extends AppCompatActivity {

    private UserManager userManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView status = new TextView(this);
        setContentView(status);

        userManager = new UserManager(this);
        AppConfig stored = userManager.getAppConfig();
        // An explicit user_id extra takes precedence over the stored user id.
        String userId = getIntent().hasExtra("user_id") ? getIntent().getStringExtra("user_id") : userManager.getUserId();
        // A one-slot array lets the listener below reach the OnlineDAO that is still being
        // constructed when the listener is created.
        OnlineDAO[] onlineDao = new OnlineDAO[1];
        onlineDao[0] = new OnlineDAO(stored != null ? stored.getTexts() : new AppTexts(), stored != null ? stored.getSettings() : null, this, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                onlineDao[0].getAppConfig(userId, new OnlineDAO.AppConfigCallback() {
                    @Override
                    public void onError(ApiError error) {
                        // Before a config is stored the texts are empty: the code is shown instead.
                        status.setText(error.getMessage() != null ? error.getMessage() : "Error " + error.getCode());
                    }

                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        userManager.saveAppConfig(appConfig);
                        userManager.saveUser(appConfig.getUser());
                        String screen = getIntent().getStringExtra("screen");
                        // Without a screen extra the launcher keeps showing its empty TextView and
                        // does not finish.
                        if (screen == null) return;
                        // The copy keeps every other extra of the launch intent, and the screen
                        // name is resolved as a class in this activity's package; for example,
                        // GatewayActivity becomes ir.almelix.mpapp.activities.GatewayActivity.
                        Intent intent = new Intent(getIntent()).setClassName(LauncherActivity.this, LauncherActivity.class.getPackage().getName() + "." + screen);
                        intent.removeExtra("screen");
                        intent.removeExtra("user_id");
                        // The launcher's own action is cleared and screen and user_id were
                        // removed, so the next activity sees only the caller's remaining extras.
                        startActivity(intent.setAction(null));
                        finish();
                    }
                });
            }

            @Override
            public void onError(String error) {
                status.setText(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        userManager.database.close();
        super.onDestroy();
    }
}
