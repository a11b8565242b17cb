package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * An input method whose keys are plain Buttons. Each listener combines the public modifier fields
 * and commits text or key events to the current input connection.
 */
public class Input extends InputMethodService {
	
	//Layout holding the main qwerty keys
	RelativeLayout qwerty_main;
	
	//Booleans
	public boolean caps = false;
	/**
	 * The modifier flags are read inside each listener at click time, not when the listener is
	 * bound. Changing them affects the next key press without rebinding.
	 */
	public boolean shift = false;
	public boolean alt = false;
	public boolean ctrl = false;
	/**
	 * When qwerty_ext is true, K, L, Z and COMMA commit punctuation instead of letters. Every
	 * other key bound here commits nothing.
	 */
	public boolean qwerty_ext = false;
	
	/**
	 * Binds labels and click listeners for the home-row keys A to L. qwerty_main must be set
	 * before this runs, because a null field makes the first findViewById throw
	 * NullPointerException. Calling it again replaces each button's listener.
	 */
	private void row3_uk() {
		//A
		Button a = (Button) qwerty_main.findViewById(R.id.button_a);
		// Draws a white shadow with radius 2, offset 2 right and 2 down, behind the label.
		a.setShadowLayer(2, 2, 2, Color.WHITE);
		// The label comes from a string resource, while the committed text is the literal in the
		// listener. Editing key_a_uk changes only what is shown.
		a.setText(R.string.key_a_uk);
		a.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// Every branch tests the whole flag combination, so a combination not listed, such
		    	// as Caps Lock with Shift or Caps Lock with Alt, commits nothing. These are
		    	// separate ifs with the off-calls running between them, so keep the conditions
		    	// mutually exclusive for a fixed set of flags when adding a branch.
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			// A cursor position of 1 places the cursor just after the inserted text.
		    			ic.commitText("a", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("a".toUpperCase(), 1);
		    		}
		    		//Control
		    		if (caps == false && ctrl == true && shift == false && alt == false) {
		    			// ctrloff() is called after ctrla(), not before, matching the Ctrl
		    			// branches of X, C and V.
		    			ctrla();
		    			ctrloff();
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			// shiftoff() is called only after shifted output, never after a Normal or
		    			// Caps Lock commit.
		    			ic.commitText("a".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    		//Alt
		    		if (caps == false && ctrl == false && shift == false && alt == true) {
		    			ic.commitText("á", 1);
		    			altoff();
		    		}
		    		//Alt+Shift
		    		if (caps == false && ctrl == false && shift == true && alt == true) {
		    			// "á".toUpperCase() gives "Á". shiftaltoff() is called only from this
		    			// branch, after the text is committed.
		    			ic.commitText("á".toUpperCase(), 1);
		    			shiftaltoff();
		    		}
		    	}
		    }
		});
		
		//S
		Button s = (Button) qwerty_main.findViewById(R.id.button_s);
		s.setShadowLayer(2, 2, 2, Color.WHITE);
		s.setText(R.string.key_s_uk);
		s.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// ctrl is part of the outer gate, so with Ctrl on this key commits nothing. S to
		    	// J, B, N and M share this shape and have no Alt branch.
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("s", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("s".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("s".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//D
		Button d = (Button) qwerty_main.findViewById(R.id.button_d);
		d.setShadowLayer(2, 2, 2, Color.WHITE);
		d.setText(R.string.key_d_uk);
		d.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("d", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("d".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("d".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//F
		Button f = (Button) qwerty_main.findViewById(R.id.button_f);
		f.setShadowLayer(2, 2, 2, Color.WHITE);
		f.setText(R.string.key_f_uk);
		f.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("f", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("f".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("f".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});

		//G
		Button g = (Button) qwerty_main.findViewById(R.id.button_g);
		g.setShadowLayer(2, 2, 2, Color.WHITE);
		g.setText(R.string.key_g_uk);
		g.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("g", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("g".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("g".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//H
		Button h = (Button) qwerty_main.findViewById(R.id.button_h);
		h.setShadowLayer(2, 2, 2, Color.WHITE);
		h.setText(R.string.key_h_uk);
		h.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("h", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("h".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("h".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//J
		Button j = (Button) qwerty_main.findViewById(R.id.button_j);
		j.setShadowLayer(2, 2, 2, Color.WHITE);
		j.setText(R.string.key_j_uk);
		j.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("j", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("j".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("j".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//K
		final Button k = (Button) qwerty_main.findViewById(R.id.button_k);
		k.setShadowLayer(2, 2, 2, Color.WHITE);
		k.setText(R.string.key_k_uk);
		k.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// Only ctrl gates this key. In the extended layer caps is not read, so Caps Lock
		    	// still gives ';' and only Shift gives ':'.
		    	if (ctrl == false) {
		    		//Normal
		    		if (qwerty_ext == false) {
		    			if (caps == false && shift == false && alt == false) {
		    				ic.commitText("k", 1);
		    			}
		    			//Caps Lock
		    			if (caps == true && shift == false && alt == false) {
		    				ic.commitText("k".toUpperCase(), 1);
		    			}
		    			//Shift
		    			if (caps == false && shift == true && alt == false) {
		    				ic.commitText("k".toUpperCase(), 1);
		    				shiftoff();
		    			}
		    		}
		    		else {
		    			//Semicolon
		    			if (shift == false && alt == false) {
		    				ic.commitText(";", 1);
		    			}
		    			//Colon
		    			if (shift == true && alt == false) {
		    				ic.commitText(":", 1);
		    				shiftoff();
		    			}
		    		}
		    	}
		    }
		});
		
		//L
		final Button l = (Button) qwerty_main.findViewById(R.id.button_l);
		l.setShadowLayer(2, 2, 2, Color.WHITE);
		l.setText(R.string.key_l_uk);
		l.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false) {
		    		//Normal
		    		if (qwerty_ext == false) {
		    			if (caps == false && shift == false && alt == false) {
		    				ic.commitText("l", 1);
		    			}
		    			//Caps Lock
		    			if (caps == true && shift == false && alt == false) {
		    				ic.commitText("l".toUpperCase(), 1);
		    			}
		    			//Shift
		    			if (caps == false && shift == true && alt == false) {
		    				ic.commitText("l".toUpperCase(), 1);
		    				shiftoff();
		    			}
		    		}
		    		else {
		    			//Single quotes
		    			if (shift == false && alt == false) {
		    				ic.commitText("'", 1);
		    			}
		    			//At
		    			if (shift == true && alt == false) {
		    				ic.commitText("@", 1);
		    				shiftoff();
		    			}
		    		}
		    	}
		    }
		});
	}
	
	/**
	 * Binds labels and click listeners for the bottom-row keys Z to DOT. It has the same
	 * precondition on qwerty_main as row3_uk.
	 */
	private void row4_uk() {
		//Z
		Button z = (Button) qwerty_main.findViewById(R.id.button_z);
		z.setShadowLayer(2, 2, 2, Color.WHITE);
		z.setText(R.string.key_z_uk);
		z.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// In the extended layer neither caps nor ctrl is read, so with Ctrl or Caps Lock
		    	// on this key still commits '|' or a backslash.
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("z", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("z".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			ic.commitText("z".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    	else {
		    		//Pipe
	    			if (shift == false && alt == false) {
	    				ic.commitText("|", 1);
	    			}
	    			//Backslash
	    			if (shift == true && alt == false) {
	    				// The literal "\\" is a single backslash character, so one character is
	    				// committed.
	    				ic.commitText("\\", 1);
	    				shiftoff();
	    			}
		    	}
		    }
		});
		
		//X
		Button x = (Button) qwerty_main.findViewById(R.id.button_x);
		x.setShadowLayer(2, 2, 2, Color.WHITE);
		x.setText(R.string.key_x_uk);
		x.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// In the extended layer X, like C, V and A, commits nothing.
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("x", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("x".toUpperCase(), 1);
		    		}
		    		//Control (cut)
		    		if (caps == false && ctrl == true && shift == false && alt == false) {
		    			// Cut, copy and paste go to the editor as key events through the input
		    			// connection, not as committed text. Only these three letters and A have a
		    			// Ctrl branch.
		    			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,  KeyEvent.KEYCODE_CUT));
		    			ctrloff();
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			ic.commitText("x".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//C
		Button c = (Button) qwerty_main.findViewById(R.id.button_c);
		c.setShadowLayer(2, 2, 2, Color.WHITE);
		c.setText(R.string.key_c_uk);
		c.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("c", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("c".toUpperCase(), 1);
		    		}
		    		//Control (copy)
		    		if (caps == false && ctrl == true && shift == false && alt == false) {
		    			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,  KeyEvent.KEYCODE_COPY));
		    			ctrloff();
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			ic.commitText("c".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//V
		Button v = (Button) qwerty_main.findViewById(R.id.button_v);
		v.setShadowLayer(2, 2, 2, Color.WHITE);
		v.setText(R.string.key_v_uk);
		// Inside this listener the parameter v shadows the Button v. Java allows this because an
		// anonymous-class method parameter may shadow an enclosing local, so any use of v in
		// onClick means the clicked view.
		v.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("v", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("v".toUpperCase(), 1);
		    		}
		    		//Control (paste)
		    		if (caps == false && ctrl == true && shift == false && alt == false) {
		    			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,  KeyEvent.KEYCODE_PASTE));
		    			ctrloff();
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			ic.commitText("v".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//B
		Button b = (Button) qwerty_main.findViewById(R.id.button_b);
		b.setShadowLayer(2, 2, 2, Color.WHITE);
		b.setText(R.string.key_b_uk);
		b.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("b", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("b".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("b".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//N
		Button n = (Button) qwerty_main.findViewById(R.id.button_n);
		n.setShadowLayer(2, 2, 2, Color.WHITE);
		n.setText(R.string.key_n_uk);
		n.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("n", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("n".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("n".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//M
		Button m = (Button) qwerty_main.findViewById(R.id.button_m);
		m.setShadowLayer(2, 2, 2, Color.WHITE);
		m.setText(R.string.key_m_uk);
		m.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("m", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("m".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("m".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//COMMA
		final Button comma = (Button) qwerty_main.findViewById(R.id.button_comma);
		comma.setShadowLayer(2, 2, 2, Color.WHITE);
		comma.setText(R.string.key_comma_uk);
		comma.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// Caps Lock gates this key in both layers, so with caps on, the comma key commits
		    	// nothing at all. This differs from K, L and Z, whose punctuation ignores caps.
		    	if (caps == false && ctrl == false) {
		    		//Normal
		    		if (qwerty_ext == false) {
		    			if (shift == false && alt == false) {
		    				ic.commitText(",", 1);
		    			}
		    			//Shift
		    			if (shift == true && alt == false) {
		    				ic.commitText("<", 1);
		    				shiftoff();
		    			}
		    		}
		    		else {
		    			//Forward-slash
		    			if (shift == false && alt == false) {
		    				ic.commitText("/", 1);
		    			}
		    			//Shift
		    			if (shift == true && alt == false) {
		    				ic.commitText("?", 1);
		    				shiftoff();
		    			}
		    		}
		    	}
		    }
		});
		
		//DOT
		final Button dot = (Button) qwerty_main.findViewById(R.id.button_dot);
		dot.setShadowLayer(2, 2, 2, Color.WHITE);
		dot.setText(R.string.key_dot_uk);
		dot.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// With Caps Lock, Ctrl or the extended layer on, this key commits nothing.
		    	if (caps == false && ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (shift == false && alt == false) {
		    			ic.commitText(".", 1);
		    		}
		    		//Shift
		    		if (shift == true && alt == false) {
		    			ic.commitText(">", 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
	}
}
