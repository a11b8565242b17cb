package velrilio.androidlaptopkeyboard;

import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/*
 * Input method service. Holds the German-layout key setup for the keyboard rows.
 * Each key's button gets its shadow, its label and a click handler that commits
 * text according to the caps, shift, ctrl, alt and extended-layout states.
 */
public class Input extends InputMethodService {
    /**
     * Root view that every key button is looked up in. It must hold the inflated keyboard layout
     * before row3_de or row4_de runs, or findViewById is called on a null reference and throws.
     */
    RelativeLayout qwerty_main;

    /**
     * Modifier flags shared by all key handlers. Handlers read them at tap time, so a change takes
     * effect on the next key without rebinding listeners. Caps stays on until toggled again;
     * shift, ctrl and alt are cleared by the handler that uses them.
     */
    public boolean caps = false;
    public boolean shift = false;
    public boolean alt = false;
    public boolean ctrl = false;
    public boolean qwerty_ext = false;

    /**
     * Binds the keys from a to l: label, shadow and click handler. Each branch tests one exact
     * combination of flags, so at most one fires per tap. When two modifiers are on at once (for
     * example caps and shift), no branch matches and the tap commits nothing.
     */
    private void row3_de() {

        // Declared final so the anonymous listener below can reach it to swap its background.
        final Button button_a = (Button) qwerty_main.findViewById(R.id.button_a);
        // Shadow with radius 2 and offset 2,2 in opaque white (alpha FF in ARGB). Every key in
        // these rows uses the same values.
        button_a.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_a.setText(R.string.key_a_de);
        button_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputConnection ic = getCurrentInputConnection();
                // In the normal layout this is a letter key; in the extended layout it becomes the
                // caps toggle below.
                if (qwerty_ext == false) {
                    if ((caps == false) && (ctrl == false) && (shift == false) && (alt == false)) {
                        // A new cursor position of 1 puts the cursor just after the committed
                        // text.
                        ic.commitText("a",1);
                    }
                    if ((caps == true) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("a".toUpperCase(),1);
                    }
                    if ((caps == false) && (ctrl == true) && (shift == false) && (alt == false)) {
                        // ctrla() runs while ctrl is still set, then ctrloff() clears it so ctrl
                        // applies to this one key only.
                        ctrla();
                        ctrloff();
                    }
                    if ((caps == false) && (ctrl == false) && (shift == true) && (alt == false)) {
                        ic.commitText("a".toUpperCase(),1);
                        // Shift is one-shot: it is cleared after a single uppercase letter, while
                        // caps stays set.
                        shiftoff();
                    }
                }
                else {
                    // In the extended layout this key acts as caps lock
                    caps = !caps;
                    if (caps) {
                        button_a.setBackgroundResource(R.drawable.caps_press);
                    } else {
                        button_a.setBackgroundResource(R.drawable.caps_normal);
                    }
                }

            }
        });
        final Button button_s = (Button) qwerty_main.findViewById(R.id.button_s);
        button_s.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_s.setText(R.string.key_s_de);
        button_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // s has no ctrl or extended mapping, so either of those makes the tap commit
                // nothing.
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false)) {
                        ic.commitText("s",1);
                    }
                    if ((caps == true) && (shift == false) && (alt == false)) {
                        ic.commitText("s".toUpperCase(),1);
                    }
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("s".toUpperCase(),1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_d = (Button) qwerty_main.findViewById(R.id.button_d);
        button_d.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_d.setText(R.string.key_d_de);
        button_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("d", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("d".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("d".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_f = (Button) qwerty_main.findViewById(R.id.button_f);
        button_f.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_f.setText(R.string.key_f_de);
        button_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("f", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("f".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("f".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_g = (Button) qwerty_main.findViewById(R.id.button_g);
        button_g.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_g.setText(R.string.key_g_de);
        button_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("g", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("g".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("g".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_h = (Button) qwerty_main.findViewById(R.id.button_h);
        button_h.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_h.setText(R.string.key_h_de);
        button_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("h", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("h".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("h".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_j = (Button) qwerty_main.findViewById(R.id.button_j);
        button_j.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_j.setText(R.string.key_j_de);
        button_j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("j", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("j".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("j".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_k = (Button) qwerty_main.findViewById(R.id.button_k);
        button_k.setShadowLayer(2, 2, 2,0xFFFFFFFF);
        button_k.setText(R.string.key_k_de);
        button_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Ctrl suppresses this key in both layouts. Only the inner branch depends on the
                // extended layout.
                if (ctrl == false) {
                    if (qwerty_ext == false) {
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("k", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("k".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("k".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In the extended layout k commits ö instead, with the same caps and
                        // one-shot shift handling as the letter.
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("ö", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("ö".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("ö".toUpperCase(), 1);
                            shiftoff();
                        }
                    }
                }
            }
        });
        final Button button_l = (Button) qwerty_main.findViewById(R.id.button_l);
        button_l.setShadowLayer(2, 2, 2,0xFFFFFFFF);
        button_l.setText(R.string.key_l_de);
        button_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (ctrl == false) {
                    if (qwerty_ext == false) {
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("l", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("l".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("l".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In the extended layout l commits ä instead, with the same caps and
                        // one-shot shift handling as the letter.
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("ä", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("ä".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("ä".toUpperCase(), 1);
                            shiftoff();
                        }
                    }
                }
            }
        });

    }

    /**
     * Binds the keys from y to m plus comma and dot. It uses the same exact-match rule on the
     * flags as row3_de.
     */
    private void row4_de() {

        final Button button_y = (Button) qwerty_main.findViewById(R.id.button_y);
        button_y.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_y.setText(R.string.key_y_de);
        button_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (ctrl == false) {
                    if (qwerty_ext == false) {
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("y", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("y".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("y".toUpperCase(), 1);
                            shiftoff();
                        }
                    }
                    else {
                        // In the extended layout y commits "<" unshifted and the string "> |" when
                        // shifted. With caps on, the extended layout has no branch here and
                        // commits nothing.
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("<", 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("> |", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });
        final Button button_x = (Button) qwerty_main.findViewById(R.id.button_x);
        button_x.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_x.setText(R.string.key_x_de);
        button_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // x, c and v differ from the other letters: with ctrl on they send a clipboard key
                // code instead of text.
                if (qwerty_ext == false) {
                    if ((caps == false) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("x", 1);
                    }
                    if ((caps == true) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("x".toUpperCase(), 1);
                    }
                    if ((caps == false) && (ctrl == true) && (shift == false) && (alt == false)) {
                        // A single ACTION_DOWN event carries the cut key code. ctrloff() follows
                        // so the next key is typed plainly.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CUT));
                        ctrloff();
                    }
                    if ((caps == false) && (ctrl == false) && (shift == true) && (alt == false)) {
                        ic.commitText("x".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_c = (Button) qwerty_main.findViewById(R.id.button_c);
        button_c.setShadowLayer(2, 2, 2,0xFFFFFFFF);
        button_c.setText(R.string.key_c_de);
        button_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (qwerty_ext == false) {
                    if ((caps == false) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("c", 1);
                    }
                    if ((caps == true) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("c".toUpperCase(), 1);
                    }
                    if ((caps == false) && (ctrl == true) && (shift == false) && (alt == false)) {
                        // Same pattern as x: one ACTION_DOWN with the copy key code, then ctrl is
                        // cleared.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_COPY));
                        ctrloff();
                    }
                    if ((caps == false) && (ctrl == false) && (shift == true) && (alt == false)) {
                        ic.commitText("c".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_v = (Button) qwerty_main.findViewById(R.id.button_v);
        button_v.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_v.setText(R.string.key_v_de);
        button_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (qwerty_ext == false) {
                    if ((caps == false) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("v", 1);
                    }
                    if ((caps == true) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("v".toUpperCase(), 1);
                    }
                    if ((caps == false) && (ctrl == true) && (shift == false) && (alt == false)) {
                        // Same pattern as x: one ACTION_DOWN with the paste key code, then ctrl is
                        // cleared.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PASTE));
                        ctrloff();
                    }
                    if ((caps == false) && (ctrl == false) && (shift == true) && (alt == false)) {
                        ic.commitText("v".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_b = (Button) qwerty_main.findViewById(R.id.button_b);
        button_b.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_b.setText(R.string.key_b_de);
        button_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("b", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("b".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("b".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_n = (Button) qwerty_main.findViewById(R.id.button_n);
        button_n.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_n.setText(R.string.key_n_de);
        button_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("n", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("n".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("n".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_m = (Button) qwerty_main.findViewById(R.id.button_m);
        button_m.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_m.setText(R.string.key_m_de);
        button_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("m", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("m".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("m".toUpperCase(), 1);
                        shiftoff();
                    }
                    // Alt is one-shot like shift: m with alt commits the micro sign and clears
                    // alt. No other key in these rows checks for alt being on.
                    if ((caps == false) && (shift == false) && (alt == true)) {
                        ic.commitText("\u00b5", 1);
                        altoff();
                    }
                }
            }
        });

        final Button button_comma = (Button) qwerty_main.findViewById(R.id.button_comma);
        button_comma.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_comma.setText(R.string.key_comma_de);
        button_comma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // With caps or ctrl on, this key commits nothing in either layout. Shift picks the
                // second symbol instead.
                if ((caps == false) && (ctrl == false)) {
                    if (qwerty_ext==false) {
                        if ((shift == false) && (alt == false))
                            ic.commitText(",", 1);
                        if ((shift == true) && (alt == false)) {
                            ic.commitText(";", 1);
                            shiftoff();
                        }
                    }
                    else {
                        // The extended layout puts "-" and shifted "_" on this key.
                        if ((shift == false) && (alt == false))
                            ic.commitText("-", 1);
                        if ((shift == true) && (alt == false)) {
                            ic.commitText("_", 1);
                            shiftoff();
                        }
                    }
                }

            }
        });
        final Button button_dot = (Button) qwerty_main.findViewById(R.id.button_dot);
        button_dot.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_dot.setText(R.string.key_dot_de);
        button_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Dot has no extended mapping. Caps, ctrl or the extended layout make the tap
                // commit nothing.
                if ( (caps==false) && (ctrl == false) && (qwerty_ext == false)) {
                    if ((shift == false) && (alt == false))
                        ic.commitText(".", 1);
                    if ((shift == true) && (alt == false)) {
                        ic.commitText(":", 1);
                        shiftoff();
                    }
                }

            }
        });

    }

}
