package velrilio.androidlaptopkeyboard;

import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Input method service whose keyboard is the layout held in qwerty_main; the code here only
 * attaches press and release animations to its buttons.
 */
public class Input extends InputMethodService {
	/**
	 * Must point at the inflated keyboard layout before button_animation runs; every button lookup
	 * goes through it, so a null field throws on the first findViewById.
	 */
	RelativeLayout qwerty_main;

	// Attaches a touch listener to each keyboard button so that it zooms in on press and zooms out on release.
	private void button_animation() {
		// Mode 0 is Context.MODE_PRIVATE; the preference file and the key inside it share the name
		// "languages".
		SharedPreferences settings = getSharedPreferences("languages", 0);
		// Falls back to 0 when nothing is stored yet. The value is read once per call, so a later
		// change only alters which punctuation key animates after button_animation runs again.
		int language = settings.getInt("languages", 0);

		// Animate all the numbers
		final Button button_1 = (Button) qwerty_main.findViewById(R.id.button_1);
		// Each id that gets a listener must exist in qwerty_main's layout: findViewById returns
		// null for a missing id and the setOnTouchListener call below would then throw. The locals
		// are final because the anonymous listeners capture them.
		final Button button_2 = (Button) qwerty_main.findViewById(R.id.button_2);
		final Button button_3 = (Button) qwerty_main.findViewById(R.id.button_3);
		final Button button_4 = (Button) qwerty_main.findViewById(R.id.button_4);
		final Button button_5 = (Button) qwerty_main.findViewById(R.id.button_5);
		final Button button_6 = (Button) qwerty_main.findViewById(R.id.button_6);
		final Button button_7 = (Button) qwerty_main.findViewById(R.id.button_7);
		final Button button_8 = (Button) qwerty_main.findViewById(R.id.button_8);
		final Button button_9 = (Button) qwerty_main.findViewById(R.id.button_9);
		final Button button_0 = (Button) qwerty_main.findViewById(R.id.button_0);

		// Every key below uses this same listener shape, with zoomin on press and zoomout on
		// release. setOnTouchListener replaces any earlier listener on the view, so calling
		// button_animation again does not stack handlers.
		button_1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getAction() is compared without masking, so only ACTION_DOWN and ACTION_UP
				// match; pointer-down, pointer-up, move and cancel events start no animation.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// A new Animation is loaded on every event, and startAnimation replaces
						// one still running on the same view, so a quick release starts the
						// zoom-out before the zoom-in has finished.
						Animation scaleUp_1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_1.startAnimation(scaleUp_1);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_1.startAnimation(scaleDown_1);
						break;
				}
				// Returning false leaves the event unconsumed, so the button's own touch handling,
				// including any click listener, still runs after the animation starts.
				return false;
			}
		});

		button_2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_2.startAnimation(scaleUp_2);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_2.startAnimation(scaleDown_2);
						break;
				}
				return false;
			}
		});

		button_3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_3.startAnimation(scaleUp_3);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_3.startAnimation(scaleDown_3);
						break;
				}
				return false;
			}
		});

		button_4.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_4.startAnimation(scaleUp_4);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_4.startAnimation(scaleDown_4);
						break;
				}
				return false;
			}
		});

		button_5.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_5.startAnimation(scaleUp_5);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_5.startAnimation(scaleDown_5);
						break;
				}
				return false;
			}
		});

		button_6.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_6.startAnimation(scaleUp_6);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_6.startAnimation(scaleDown_6);
						break;
				}
				return false;
			}
		});

		button_7.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_7.startAnimation(scaleUp_7);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_7.startAnimation(scaleDown_7);
						break;
				}
				return false;
			}
		});

		button_8.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_8.startAnimation(scaleUp_8);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_8.startAnimation(scaleDown_8);
						break;
				}
				return false;
			}
		});

		button_9.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_9.startAnimation(scaleUp_9);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_9.startAnimation(scaleDown_9);
						break;
				}
				return false;
			}
		});

		button_0.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_0.startAnimation(scaleUp_0);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_0.startAnimation(scaleDown_0);
						break;
				}
				return false;
			}
		});

		// Animate the first row
		final Button button_q = (Button) qwerty_main.findViewById(R.id.button_q);
		final Button button_w = (Button) qwerty_main.findViewById(R.id.button_w);
		final Button button_e = (Button) qwerty_main.findViewById(R.id.button_e);
		final Button button_r = (Button) qwerty_main.findViewById(R.id.button_r);
		final Button button_t = (Button) qwerty_main.findViewById(R.id.button_t);
		final Button button_y = (Button) qwerty_main.findViewById(R.id.button_y);
		final Button button_u = (Button) qwerty_main.findViewById(R.id.button_u);
		final Button button_i = (Button) qwerty_main.findViewById(R.id.button_i);
		final Button button_o = (Button) qwerty_main.findViewById(R.id.button_o);
		final Button button_p = (Button) qwerty_main.findViewById(R.id.button_p);

		button_q.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_q = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_q.startAnimation(scaleUp_q);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_q = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_q.startAnimation(scaleDown_q);
						break;
				}
				return false;
			}
		});

		button_w.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_w = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_w.startAnimation(scaleUp_w);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_w = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_w.startAnimation(scaleDown_w);
						break;
				}
				return false;
			}
		});

		button_e.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_e = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_e.startAnimation(scaleUp_e);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_e = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_e.startAnimation(scaleDown_e);
						break;
				}
				return false;
			}
		});

		button_r.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_r = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_r.startAnimation(scaleUp_r);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_r = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_r.startAnimation(scaleDown_r);
						break;
				}
				return false;
			}
		});

		button_t.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_t = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_t.startAnimation(scaleUp_t);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_t = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_t.startAnimation(scaleDown_t);
						break;
				}
				return false;
			}
		});

		button_y.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_y = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_y.startAnimation(scaleUp_y);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_y = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_y.startAnimation(scaleDown_y);
						break;
				}
				return false;
			}
		});

		button_u.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_u = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_u.startAnimation(scaleUp_u);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_u = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_u.startAnimation(scaleDown_u);
						break;
				}
				return false;
			}
		});

		button_i.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_i = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_i.startAnimation(scaleUp_i);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_i = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_i.startAnimation(scaleDown_i);
						break;
				}
				return false;
			}
		});

		button_o.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_o = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_o.startAnimation(scaleUp_o);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_o = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_o.startAnimation(scaleDown_o);
						break;
				}
				return false;
			}
		});

		button_p.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_p = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_p.startAnimation(scaleUp_p);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_p = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_p.startAnimation(scaleDown_p);
						break;
				}
				return false;
			}
		});

		// Animate the second row
		final Button button_a = (Button) qwerty_main.findViewById(R.id.button_a);
		final Button button_s = (Button) qwerty_main.findViewById(R.id.button_s);
		final Button button_d = (Button) qwerty_main.findViewById(R.id.button_d);
		final Button button_f = (Button) qwerty_main.findViewById(R.id.button_f);
		final Button button_g = (Button) qwerty_main.findViewById(R.id.button_g);
		final Button button_h = (Button) qwerty_main.findViewById(R.id.button_h);
		final Button button_j = (Button) qwerty_main.findViewById(R.id.button_j);
		final Button button_k = (Button) qwerty_main.findViewById(R.id.button_k);
		final Button button_l = (Button) qwerty_main.findViewById(R.id.button_l);

		button_a.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_a.startAnimation(scaleUp_a);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_a.startAnimation(scaleDown_a);
						break;
				}
				return false;
			}
		});

		button_s.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_s = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_s.startAnimation(scaleUp_s);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_s = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_s.startAnimation(scaleDown_s);
						break;
				}
				return false;
			}
		});

		button_d.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_d = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_d.startAnimation(scaleUp_d);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_d = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_d.startAnimation(scaleDown_d);
						break;
				}
				return false;
			}
		});

		button_f.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_f.startAnimation(scaleUp_f);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_f.startAnimation(scaleDown_f);
						break;
				}
				return false;
			}
		});

		button_g.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_g = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_g.startAnimation(scaleUp_g);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_g = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_g.startAnimation(scaleDown_g);
						break;
				}
				return false;
			}
		});

		button_h.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_h = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_h.startAnimation(scaleUp_h);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_h = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_h.startAnimation(scaleDown_h);
						break;
				}
				return false;
			}
		});

		button_j.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_j = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_j.startAnimation(scaleUp_j);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_j = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_j.startAnimation(scaleDown_j);
						break;
				}
				return false;
			}
		});

		button_k.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_k = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_k.startAnimation(scaleUp_k);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_k = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_k.startAnimation(scaleDown_k);
						break;
				}
				return false;
			}
		});

		button_l.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_l = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_l.startAnimation(scaleUp_l);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_l = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_l.startAnimation(scaleDown_l);
						break;
				}
				return false;
			}
		});

		// Animate the third row
		final Button button_z = (Button) qwerty_main.findViewById(R.id.button_z);
		final Button button_x = (Button) qwerty_main.findViewById(R.id.button_x);
		final Button button_c = (Button) qwerty_main.findViewById(R.id.button_c);
		final Button button_v = (Button) qwerty_main.findViewById(R.id.button_v);
		final Button button_b = (Button) qwerty_main.findViewById(R.id.button_b);
		final Button button_n = (Button) qwerty_main.findViewById(R.id.button_n);
		final Button button_m = (Button) qwerty_main.findViewById(R.id.button_m);
		final Button button_comma = (Button) qwerty_main.findViewById(R.id.button_comma);
		// Dereferenced only when language is not 4, so this id can be absent from the layout in
		// that language without failing.
		final Button button_dot = (Button) qwerty_main.findViewById(R.id.button_dot);
		// Dereferenced only when language is 4; for every other language a missing id here is
		// never touched.
		final Button button_dotcomma = (Button) qwerty_main.findViewById(R.id.button_dotcomma);

		button_z.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_z = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_z.startAnimation(scaleUp_z);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_z = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_z.startAnimation(scaleDown_z);
						break;
				}
				return false;
			}
		});

		button_x.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_x = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_x.startAnimation(scaleUp_x);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_x = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_x.startAnimation(scaleDown_x);
						break;
				}
				return false;
			}
		});

		button_c.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_c = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_c.startAnimation(scaleUp_c);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_c = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_c.startAnimation(scaleDown_c);
						break;
				}
				return false;
			}
		});

		button_v.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_v = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_v.startAnimation(scaleUp_v);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_v = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_v.startAnimation(scaleDown_v);
						break;
				}
				return false;
			}
		});

		button_b.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_b.startAnimation(scaleUp_b);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_b.startAnimation(scaleDown_b);
						break;
				}
				return false;
			}
		});

		button_n.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_n = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_n.startAnimation(scaleUp_n);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_n = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_n.startAnimation(scaleDown_n);
						break;
				}
				return false;
			}
		});

		button_m.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_m = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_m.startAnimation(scaleUp_m);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_m = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_m.startAnimation(scaleDown_m);
						break;
				}
				return false;
			}
		});

		button_comma.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_comma = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_comma.startAnimation(scaleUp_comma);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_comma = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_comma.startAnimation(scaleDown_comma);
						break;
				}
				return false;
			}
		});

		// Exactly one of button_dot and button_dotcomma gets a listener: 4 selects
		// button_dotcomma, and every other value, including the default 0, selects button_dot.
		if (language != 4) {
			button_dot.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							Animation scaleUp_full = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
							button_dot.startAnimation(scaleUp_full);
							break;

						case MotionEvent.ACTION_UP:
							Animation scaleDown_full = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
							button_dot.startAnimation(scaleDown_full);
							break;
					}
					return false;
				}
			});
		}
		// This test is the exact complement of the one above, so the two branches never both run
		// and never both skip.
		if (language == 4) {
			button_dotcomma.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							Animation scaleUp_dotcomma = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
							button_dotcomma.startAnimation(scaleUp_dotcomma);
							break;

						case MotionEvent.ACTION_UP:
							Animation scaleDown_dotcomma = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
							button_dotcomma.startAnimation(scaleDown_dotcomma);
							break;
					}
					return false;
				}
			});
		}

		// Animate the last row
		final Button button_space = (Button) qwerty_main.findViewById(R.id.button_space);
		// Space uses the same zoomin and zoomout pair as the letter keys and is wired in every
		// language.
		button_space.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_space = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_space.startAnimation(scaleUp_space);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_space = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_space.startAnimation(scaleDown_space);
						break;
				}
				return false;
			}
		});
	}
}
