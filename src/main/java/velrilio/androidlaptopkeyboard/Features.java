/*
 * Shows the features screen, styled like the app's other screens, and goes back to General through
 * gohome, a public handler taking a View so the layout can bind it to a button.
 */
package velrilio.androidlaptopkeyboard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class Features extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set statusbar style
        Window window = Features.this.getWindow();
        Drawable background = getResources().getDrawable(R.drawable.statusbar);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
        // The window flag, transparent status bar colour and background drawable are set before
        // super.onCreate and setContentView, so the drawable shows through behind the status bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.features);
    }

    public void gohome(View view) {
        Intent i = new Intent(this, General.class);
        startActivity(i);
    }

}
