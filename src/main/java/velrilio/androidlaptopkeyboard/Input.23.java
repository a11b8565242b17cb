package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Input method service whose key handlers read the modifier flags below and commit text through
 * the current input connection. Each handler tests exact flag combinations, so any combination it
 * does not list commits nothing.
 */
public class Input extends InputMethodService {

	/**
	 * Parent layout holding the key buttons. Every row setup method looks up its buttons here, so
	 * it must be assigned before row3_es or row4_es runs.
	 */
	RelativeLayout qwerty_main;
	/**
	 * Caps and shift both produce upper case, but no handler accepts them together: with both set,
	 * a letter key commits nothing.
	 */
	public boolean caps=false;
	/**
	 * Cleared through shiftoff() by every branch that consumes shift. A key with no shift branch
	 * leaves it set.
	 */
	public boolean shift=false;
	/**
	 * Only the extended l key has an alt branch. Every other branch requires alt to be false, so
	 * while alt is set those keys commit nothing.
	 */
	public boolean alt=false;
	public boolean ctrl=false;
	/**
	 * Switches the same buttons to a second symbol set. Keys with no extended branch do nothing
	 * while it is set.
	 */
	public boolean qwerty_ext=false;

    // Spanish layout: labels and click handling for the third keyboard row (a .. l).
    private void row3_es() {


        // The key label comes from a Spanish string resource, but the committed character is
        // hard-coded below. Changing one does not change the other.
        Button button_a = (Button) qwerty_main.findViewById(R.id.button_a);
        // Shadow radius 2 with offsets of 2 in x and y, drawn in white behind the label.
        button_a.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_a.setText(R.string.key_a_es);
        button_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is fetched on every click rather than cached, because the bound
                // editor can change between key presses.
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext) {
                    // The four branches are mutually exclusive. Exactly one modifier, or caps
                    // alone, selects a branch.
                    if (!caps && !ctrl && !shift && !alt) {
                        // A cursor position of 1 leaves the cursor just after the committed text,
                        // as a typed character would.
                        ic.commitText("a", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("a".toUpperCase(), 1);
                    }
                    // Ctrl is cleared right after its action, so ctrl acts on one following key.
                    if (!caps && ctrl && !shift && !alt) {
                        ctrla();
                        ctrloff();
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("a".toUpperCase(), 1);
                        shiftoff();
                    }
                } else {
                    // in the extended layout this key acts as caps lock
                    caps = !caps;
                    // The a button's background is the only visible sign of caps state in this
                    // row, so it must follow every change to caps.
                    if (caps)
                        button_a.setBackgroundResource(R.drawable.caps_press);
                    else
                        button_a.setBackgroundResource(R.drawable.caps_normal);
                }
            }
        });
        Button button_s = (Button) qwerty_main.findViewById(R.id.button_s);
        button_s.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_s.setText(R.string.key_s_es);
        button_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // While ctrl is set this key does nothing and does not call ctrloff(), so ctrl
                // stays pending for the next key.
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("s", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("s".toUpperCase(), 1);
                    }
                    // Shift gives a single upper-case letter and is then released through
                    // shiftoff(), whereas caps stays on until toggled.
                    if (!caps && shift && !alt) {
                        ic.commitText("s".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_d = (Button) qwerty_main.findViewById(R.id.button_d);
        button_d.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_d.setText(R.string.key_d_es);
        button_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("d", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("d".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("d".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_f = (Button) qwerty_main.findViewById(R.id.button_f);
        button_f.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_f.setText(R.string.key_f_es);
        button_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("f", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("f".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("f".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_g = (Button) qwerty_main.findViewById(R.id.button_g);
        button_g.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_g.setText(R.string.key_g_es);
        button_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("g", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("g".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("g".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_h = (Button) qwerty_main.findViewById(R.id.button_h);
        button_h.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_h.setText(R.string.key_h_es);
        button_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("h", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("h".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("h".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_j = (Button) qwerty_main.findViewById(R.id.button_j);
        button_j.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_j.setText(R.string.key_j_es);
        button_j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("j", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("j".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("j".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_k = (Button) qwerty_main.findViewById(R.id.button_k);
        button_k.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_k.setText(R.string.key_k_es);
        button_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Ctrl blocks this key in both layouts. The layout check is nested inside so the
                // extended branch can produce ñ.
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("k", 1);
                        }
                        if (caps && !shift && !alt) {
                            ic.commitText("k".toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText("k".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In the extended layout only caps changes case. With shift set, no branch
                        // matches and shift is not released.
                        if (!caps && !shift && !alt) {
                            ic.commitText("ñ", 1);
                        }
                        // Ñ is the upper-case form of ñ, so caps works here as it does for the
                        // Latin letters.
                        if (caps && !shift && !alt) {
                            ic.commitText("ñ".toUpperCase(), 1);
                        }
                    }
                }
            }
        });
        Button button_l = (Button) qwerty_main.findViewById(R.id.button_l);
        button_l.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_l.setText(R.string.key_l_es);
        button_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("l", 1);
                        }
                        if (caps && !shift && !alt) {
                            ic.commitText("l".toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText("l".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // The extended l gives three symbols: plain, shifted and alt. Caps set on
                        // its own gives nothing.
                        if (!caps && !shift && !alt) {
                            ic.commitText("´", 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText("¨", 1);
                            shiftoff();
                        }
                        // Alt is released after one use, matching how shift and ctrl are handled.
                        if (!caps && !shift && alt) {
                            ic.commitText("}", 1);
                            altoff();
                        }
                    }

                }

            }
        });

    }

    // Spanish layout: labels and click handling for the fourth keyboard row (z .. dot).
    private void row4_es() {


        Button button_z = (Button) qwerty_main.findViewById(R.id.button_z);
        button_z.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_z.setText(R.string.key_z_es);
        button_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Ctrl is tested per branch here rather than up front, so the extended branch
                // below does not check ctrl at all.
                if (!qwerty_ext) {
                    if (!caps && !ctrl && !shift && !alt) {
                        ic.commitText("z", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("z".toUpperCase(), 1);
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("z".toUpperCase(), 1);
                        shiftoff();
                    }
                } else {
                    // In the extended layout ctrl is ignored, so < or > is still committed while
                    // ctrl is set and ctrl stays pending.
                    if (!caps && !shift && !alt) {
                        ic.commitText("<", 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText(">", 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_x = (Button) qwerty_main.findViewById(R.id.button_x);
        button_x.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_x.setText(R.string.key_x_es);
        button_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // With no extended branch, this key does nothing while qwerty_ext is set.
                if (!qwerty_ext) {
                    if (!caps && !ctrl && !shift && !alt) {
                        ic.commitText("x", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("x".toUpperCase(), 1);
                    }
                    if (!caps && ctrl && !shift && !alt) {
                        // Ctrl+X sends a cut key event instead of committing text, so the editor
                        // performs the cut. Only a down event is sent.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CUT));
                        ctrloff();
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("x".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_c = (Button) qwerty_main.findViewById(R.id.button_c);
        button_c.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_c.setText(R.string.key_c_es);
        button_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext) {
                    if (!caps && !ctrl && !shift && !alt) {
                        ic.commitText("c", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("c".toUpperCase(), 1);
                    }
                    if (!caps && ctrl && !shift && !alt) {
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_COPY));
                        ctrloff();
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("c".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_v = (Button) qwerty_main.findViewById(R.id.button_v);
        button_v.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_v.setText(R.string.key_v_es);
        button_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext) {
                    if (!caps && !ctrl && !shift && !alt) {
                        ic.commitText("v", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("v".toUpperCase(), 1);
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("v".toUpperCase(), 1);
                        shiftoff();
                    }
                    // Ctrl+V sends a paste key event. Its place after the shift branch does not
                    // matter because the branches are exclusive.
                    if (!caps && ctrl && !shift && !alt) {
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PASTE));
                        ctrloff();
                    }
                }
            }
        });
        Button button_b = (Button) qwerty_main.findViewById(R.id.button_b);
        button_b.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_b.setText(R.string.key_b_es);
        button_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("b", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("b".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("b".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_n = (Button) qwerty_main.findViewById(R.id.button_n);
        button_n.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_n.setText(R.string.key_n_es);
        button_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("n", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("n".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("n".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_m = (Button) qwerty_main.findViewById(R.id.button_m);
        button_m.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_m.setText(R.string.key_m_es);
        button_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("m", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("m".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("m".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_comma = (Button) qwerty_main.findViewById(R.id.button_comma);
        button_comma.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_comma.setText(R.string.key_comma_es);
        button_comma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Caps blocks punctuation as well as ctrl, since these keys have no caps branch.
                // In both layouts shift selects the second character.
                if (!caps && !ctrl) {
                    if (!qwerty_ext) {
                        if (!shift && !alt) {
                            ic.commitText(",", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText(";", 1);
                            shiftoff();
                        }
                    } else {
                        // The extended comma key gives - and _ with shift.
                        if (!shift && !alt) {
                            ic.commitText("-", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("_", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });
        Button button_dot = (Button) qwerty_main.findViewById(R.id.button_dot);
        button_dot.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_dot.setText(R.string.key_dot_es);
        button_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // The dot key has no extended branch and is blocked by caps, so it commits only in
                // the normal layout with caps off.
                if (!caps && !ctrl && !qwerty_ext) {
                    if (!shift && !alt) {
                        ic.commitText(".", 1);
                    }
                    if (shift && !alt) {
                        ic.commitText(":", 1);
                        shiftoff();
                    }
                }
            }
        });

    }

}
