/*
 * Lets the user pick a keyboard language. Each button handler stores a fixed index under the key
 * "languages" in the private "languages" preferences, then confirms with a toast. The indices 0 to
 * 5 are the ones General.onResume maps back to a label, so both lists must stay in step. gohome
 * starts General, whose onResume then shows the new choice.
 */
package velrilio.androidlaptopkeyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Keyboards extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set statusbar style
        Window window = Keyboards.this.getWindow();
        // Same styling as the other screens: flag, transparent status bar and background drawable
        // are set before super.onCreate.
        Drawable background = getResources().getDrawable(R.drawable.statusbar);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboards);
    }

    /**
     * Index 0, also the value General gets when nothing has been stored.
     */
    public void internazionale(View view) {
        SharedPreferences languages_getselected = getSharedPreferences("languages", MODE_PRIVATE);
        SharedPreferences.Editor languages_editor = languages_getselected.edit();
        languages_editor.putInt("languages", 0);
        // apply writes in the background, so the toast is not delayed, and General's later read
        // already sees the new index.
        languages_editor.apply();
        // Toast text
        Toast.makeText(this, R.string.toast_international, Toast.LENGTH_SHORT).show();
    }

    /**
     * Index 1, which General shows as the Italian label.
     */
    public void ita(View view) {
        SharedPreferences languages_getselected = getSharedPreferences("languages", MODE_PRIVATE);
        SharedPreferences.Editor languages_editor = languages_getselected.edit();
        languages_editor.putInt("languages", 1);
        languages_editor.apply();
        // Toast text
        Toast.makeText(this, R.string.toast_italian, Toast.LENGTH_SHORT).show();
    }

    /**
     * Index 2, which General shows as the English label.
     */
    public void uk(View view) {
        SharedPreferences languages_getselected = getSharedPreferences("languages", MODE_PRIVATE);
        SharedPreferences.Editor languages_editor = languages_getselected.edit();
        languages_editor.putInt("languages", 2);
        languages_editor.apply();
        // Toast text
        Toast.makeText(this, R.string.toast_english, Toast.LENGTH_SHORT).show();
    }

    /**
     * Index 3, which General shows as the German label.
     */
    public void de(View view) {
        SharedPreferences languages_getselected = getSharedPreferences("languages", MODE_PRIVATE);
        SharedPreferences.Editor languages_editor = languages_getselected.edit();
        languages_editor.putInt("languages", 3);
        languages_editor.apply();
        // Toast text
        Toast.makeText(this, R.string.toast_german, Toast.LENGTH_SHORT).show();
    }

    /**
     * Index 4, which General shows as the French label.
     */
    public void fr(View view) {
        SharedPreferences languages_getselected = getSharedPreferences("languages", MODE_PRIVATE);
        SharedPreferences.Editor languages_editor = languages_getselected.edit();
        languages_editor.putInt("languages", 4);
        languages_editor.apply();
        // Toast text
        Toast.makeText(this, R.string.toast_french, Toast.LENGTH_SHORT).show();
    }

    /**
     * Index 5, the highest index General maps to a label; it shows as Spanish.
     */
    public void es(View view) {
        SharedPreferences languages_getselected = getSharedPreferences("languages", MODE_PRIVATE);
        SharedPreferences.Editor languages_editor = languages_getselected.edit();
        languages_editor.putInt("languages", 5);
        languages_editor.apply();
        // Toast text
        Toast.makeText(this, R.string.toast_spanish, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts General so its onResume reads the stored index and shows the matching label.
     */
    public void gohome(View view) {
        Intent i = new Intent(this, General.class);
        startActivity(i);
    }

}
