package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/*
 * French layout key setup for the number row and the first letter row.
 * Each key gets its look and a click handler that commits text depending
 * on the modifier state.
 */
public class Input extends InputMethodService {

	/* Keyboard view and modifier state */
	RelativeLayout qwerty_main;
	/**
	 * Each click handler reads these flags and matches exact combinations. Any combination it does
	 * not list commits nothing; for example, shift and alt both set, or caps with shift on a
	 * letter.
	 */
	public boolean caps = false, shift = false, alt = false, ctrl = false, qwerty_ext = false;

	/* French layout - row 1 */
	private void row1_fr() {
		// This needs qwerty_main to be set already, since every key is looked up inside it. Each
		// key gets a white shadow with radius 2 and offset (2, 2), a label from the French string
		// resource, and a click handler.
		Button keyInput;
		keyInput = (Button) qwerty_main.findViewById(R.id.button_1);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_1_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The connection is fetched on each click rather than once at setup, because the
				// editor it points to changes as focus moves while the keyboard stays up.
				InputConnection ic = getCurrentInputConnection();
				// In the extended layer this key has only a shifted meaning, the superscript two.
				// Plain and alt clicks there commit nothing.
				if (caps==false && ctrl==false) {
					if (qwerty_ext==false) {
						// These are separate ifs, not else-if. A branch placed after one that
						// calls shiftoff() or altoff() would read the flags as they are after that
						// call.
						if (shift==false&&alt==false) ic.commitText("1", 1);
						if (shift==true&&alt==false) {
							ic.commitText("&", 1);
							shiftoff();
						}
					}
					else {
						if (shift==true&&alt==false) {
							ic.commitText("\u00B2", 1);
							shiftoff();
						}
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_2);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_2_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// Keys 2 to 8 have no extended layer, so in that mode, and under caps or ctrl,
				// they commit nothing.
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("2", 1);
					if (shift==true&&alt==false) {
						// Shift gives é, as on a French layout, where the accented letter is on
						// the shifted digit key.
						ic.commitText("\u00E9", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						// Alt gives the small tilde sign (U+02DC), not the combining accent.
						ic.commitText("\u02DC", 1);
						altoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_3);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_3_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("3", 1);
					if (shift==true&&alt==false) {
						ic.commitText("\"", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("#", 1);
						altoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_4);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_4_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("4", 1);
					if (shift==true&&alt==false) {
						ic.commitText("'", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("{", 1);
						altoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_5);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_5_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("5", 1);
					if (shift==true&&alt==false) {
						ic.commitText("(".toUpperCase(), 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("[".toUpperCase(), 1);
						altoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_6);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_6_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("6", 1);
					if (shift==true&&alt==false) {
						ic.commitText("-", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						// Alt gives the broken bar (U+00A6).
						ic.commitText("\u00A6", 1);
						altoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_7);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_7_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("7", 1);
					if (shift==true&&alt==false) {
						ic.commitText("\u00E8", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("`", 1);
						altoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_8);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_8_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("8", 1);
					if (shift==true&&alt==false) {
						ic.commitText("_", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("\\", 1);
						altoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_9);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_9_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// Keys 9 and 0 are the only digits with all three extended meanings: plain, shift
				// and alt.
				if (caps==false && ctrl==false) {
					if (qwerty_ext==false) {
						if (shift==false&&alt==false) ic.commitText("9", 1);
						if (shift==true&&alt==false) {
							// Shift gives ç and alt gives ^. In the extended layer this key gives
							// ), the degree sign and ].
							ic.commitText("\u00E7", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("^", 1);
							altoff();
						}
					}
					else {
						if (shift==false&&alt==false) ic.commitText(")", 1);
						if (shift==true&&alt==false) {
							ic.commitText("\u00B0", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("]", 1);
							altoff();
						}
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_0);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_0_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (caps==false && ctrl==false) {
					if (qwerty_ext==false) {
						if (shift==false&&alt==false) ic.commitText("0", 1);
						if (shift==true&&alt==false) {
							// Shift gives à and alt gives @. In the extended layer this key gives
							// =, + and }.
							ic.commitText("\u00E0", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("@", 1);
							altoff();
						}
					}
					else {
						if (shift==false&&alt==false) ic.commitText("=", 1);
						if (shift==true&&alt==false) {
							ic.commitText("+", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("}", 1);
							altoff();
						}
					}
				}
			}
		});
	}
	/* French layout - row 1 */

	/* French layout - row 2 */
	private void row2_fr() {
		Button keyInput;
		keyInput = (Button) qwerty_main.findViewById(R.id.button_a);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_a_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false) {
					// Letters check all four flags together, so caps plus shift gives no output.
					// Caps commits the capital letter without calling shiftoff().
					if (caps==false&&ctrl==false&&shift==false&&alt==false) ic.commitText("a", 1);
					if (caps==true&&ctrl==false&&shift==false&&alt==false) ic.commitText("a".toUpperCase(), 1);
					// Ctrl on this key is handled by ctrla() and then ctrloff(). Other letters
					// commit nothing while ctrl is set.
					if (caps==false&&ctrl==true&&shift==false&&alt==false) {
						ctrla();
						ctrloff();
					}
					if (caps==false&&ctrl==false&&shift==true&&alt==false) {
						ic.commitText("a".toUpperCase(), 1);
						shiftoff();
					}
				}
				else {
					// In the extended layer this key acts as Tab. It is sent as a key event rather
					// than text, and caps, shift and alt are not checked here.
					if (ctrl==false) ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_z);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_z_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false) {
					if (caps==false&&ctrl==false&&shift==false&&alt==false) ic.commitText("z", 1);
					if (caps==true&&ctrl==false&&shift==false&&alt==false) ic.commitText("z".toUpperCase(), 1);
					if (caps==false&&ctrl==false&&shift==true&&alt==false) {
						ic.commitText("z".toUpperCase(), 1);
						shiftoff();
					}
				}
				else {
					// The extended branch of z tests neither ctrl nor caps, so it still commits |
					// or \ while either is set.
					if (shift==false&&alt==false) ic.commitText("|", 1);
					if (shift==true&&alt==false) {
						ic.commitText("\\", 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_e);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_e_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// e to u have no extended layer. With ctrl set or in extended mode they commit
				// nothing.
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("e", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("e".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("e".toUpperCase(), 1);
						shiftoff();
					}
					if (caps==false&&shift==false&&alt==true) {
						// Alt on e gives the euro sign. It is the only letter in this row with an
						// alt meaning in the normal layer.
						ic.commitText("€", 1);
						altoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_r);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_r_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("r", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("r".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("r".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_t);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_t_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("t", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("t".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("t".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_y);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_y_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("y", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("y".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("y".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_u);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_u_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("u", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("u".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("u".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_i);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_i_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("i", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("i".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("i".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_o);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_o_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// For o and p, ctrl blocks both layers, but the extended branch ignores caps.
				if (ctrl==false) {
					if (qwerty_ext==false) {
						if (caps==false&&shift==false&&alt==false) ic.commitText("o", 1);
						if (caps==true&&shift==false&&alt==false) ic.commitText("o".toUpperCase(), 1);
						if (caps==false&&shift==true&&alt==false) {
							ic.commitText("o".toUpperCase(), 1);
							shiftoff();
						}
					}
					else {
						// The extended o gives ^ and, with shift, the diaeresis (U+00A8).
						if (shift==false&&alt==false) ic.commitText("^", 1);
						if (shift==true&&alt==false) {
							ic.commitText("\u00A8", 1);
							shiftoff();
						}
					}
				}
			}
		});
		keyInput = (Button) qwerty_main.findViewById(R.id.button_p);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_p_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false) {
					if (qwerty_ext==false) {
						if (caps==false&&shift==false&&alt==false) ic.commitText("p", 1);
						if (caps==true&&shift==false&&alt==false) ic.commitText("p".toUpperCase(), 1);
						if (caps==false&&shift==true&&alt==false) {
							ic.commitText("p".toUpperCase(), 1);
							shiftoff();
						}
					}
					else {
						// The extended p gives $, shift gives the pound sign (U+00A3), and alt
						// gives the generic currency sign (U+00A4).
						if (shift==false&&alt==false) ic.commitText("$", 1);
						if (shift==true&&alt==false) {
							ic.commitText("\u00A3", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("\u00A4", 1);
							altoff();
						}
					}
				}
			}
		});
	}
	/* French layout - row 2 */

}
