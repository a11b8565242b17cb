package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Input extends InputMethodService {

  RelativeLayout qwerty_main;

  /**
   * Caps stays on until toggled elsewhere. Shift, alt and ctrl are one-shot: a handler that uses
   * one clears it right after committing.
   */
  public boolean caps = false;
  public boolean shift = false;
  public boolean alt = false;
  public boolean ctrl = false;
  /**
   * In the extended layer, keys with no extended mapping commit nothing.
   */
  public boolean qwerty_ext = false;

  // Sets up the row-3 keys of the QWERTY layout: each button gets its shadow, label and
  // handlers, which commit characters depending on the modifier state.
  private void row3() {

    Button button_a = (Button) qwerty_main.findViewById(R.id.button_a);
    button_a.setShadowLayer(2, 2, 2, Color.WHITE);
    button_a.setText(R.string.key_a);
    button_a.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        // Key a is the only row-3 key with a ctrl action, so ctrl is tested per branch here rather
        // than blocking the whole handler.
        if (!qwerty_ext) {
          // Each branch matches one exact modifier combination, so at most one runs per click.
          // Combinations not listed, such as caps with shift, commit nothing.
          if (!caps && !ctrl && !shift && !alt)
            ic.commitText("a", 1);

          if (caps && !ctrl && !shift && !alt)
            ic.commitText("a".toUpperCase(), 1);

          if (!caps && ctrl && !shift && !alt) {
            // Ctrl is cleared only after ctrla has run, so the ctrl action sees ctrl still set.
            ctrla();
            ctrloff();
          }

          if (!caps && !ctrl && shift && !alt) {
            ic.commitText("a".toUpperCase(), 1);
            shiftoff();
          }

          if (!caps && !ctrl && !shift && alt) {
            ic.commitText(("á"), 1);
            altoff();
          }

          if (!caps && !ctrl && shift && alt) {
            // Both shift and alt were consumed, so one call clears both together.
            ic.commitText(("á").toUpperCase(), 1);
            shiftaltoff();
          }
        }
      }
    });

    Button button_s = (Button) qwerty_main.findViewById(R.id.button_s);
    button_s.setShadowLayer(2, 2, 2, Color.WHITE);
    button_s.setText(R.string.key_s);
    button_s.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        // Here ctrl blocks the whole handler, because these keys have no ctrl action.
        if (!ctrl && !qwerty_ext) {
          if (!caps && !shift && !alt)
            ic.commitText("s", 1);

          if (caps && !shift && !alt)
            ic.commitText("s".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("s".toUpperCase(), 1);
            shiftoff();
          }

          if (!caps && !shift && alt) {
            ic.commitText(("ß"), 1);
            altoff();
          }

          // Shift+alt gives a separate symbol, not the uppercase of the alt character.
          if (!caps && shift && alt) {
            ic.commitText(("§"), 1);
            shiftaltoff();
          }
        }
      }
    });

    Button button_d = (Button) qwerty_main.findViewById(R.id.button_d);
    button_d.setShadowLayer(2, 2, 2, Color.WHITE);
    button_d.setText(R.string.key_d);
    button_d.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl && !qwerty_ext) {
          if (!caps && !shift && !alt)
            ic.commitText("d", 1);

          if (caps && !shift && !alt)
            ic.commitText("d".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("d".toUpperCase(), 1);
            shiftoff();
          }

          if (!caps && !shift && alt) {
            ic.commitText(("ð"), 1);
            altoff();
          }

          if (!caps && shift && alt) {
            ic.commitText(("Ð"), 1);
            shiftaltoff();
          }
        }
      }
    });

    Button button_f = (Button) qwerty_main.findViewById(R.id.button_f);
    button_f.setShadowLayer(2, 2, 2, Color.WHITE);
    button_f.setText(R.string.key_f);
    button_f.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl && !qwerty_ext) {
          // Keys f, g and h have no alt mapping, so alt stays set and nothing is committed while
          // it is on.
          if (!caps && !shift && !alt) {
            ic.commitText("f", 1);
          }

          if (caps && !shift && !alt)
            ic.commitText("f".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("f".toUpperCase(), 1);
            shiftoff();
          }
        }
      }
    });

    Button button_g = (Button) qwerty_main.findViewById(R.id.button_g);
    button_g.setShadowLayer(2, 2, 2, Color.WHITE);
    button_g.setText(R.string.key_g);
    button_g.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl && !qwerty_ext) {
          if (!caps && !shift && !alt)
            ic.commitText("g", 1);

          if (caps && !shift && !alt)
            ic.commitText("g".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("g".toUpperCase(), 1);
            shiftoff();
          }
        }
      }
    });

    Button button_h = (Button) qwerty_main.findViewById(R.id.button_h);
    button_h.setShadowLayer(2, 2, 2, Color.WHITE);
    button_h.setText(R.string.key_h);
    button_h.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl && !qwerty_ext) {
          if (!caps && !shift && !alt)
            ic.commitText("h", 1);

          if (caps && !shift && !alt)
            ic.commitText("h".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("h".toUpperCase(), 1);
            shiftoff();
          }
        }
      }
    });

    Button button_j = (Button) qwerty_main.findViewById(R.id.button_j);
    button_j.setShadowLayer(2, 2, 2, Color.WHITE);
    button_j.setText(R.string.key_j);
    button_j.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        // Keys j, k and l have a second meaning in the extended layer. There caps is ignored and
        // only shift and alt matter.
        if (!ctrl) {
          if (!qwerty_ext) {
            if (!caps && !shift && !alt) {
              ic.commitText("j", 1);
            }

            if (caps && !shift && !alt)
              ic.commitText("j".toUpperCase(), 1);

            if (!caps && shift && !alt) {
              ic.commitText("j".toUpperCase(), 1);
              shiftoff();
            }
          } else {
            if (!shift && !alt)
              ic.commitText(";", 1);

            if (shift && !alt) {
              ic.commitText(":", 1);
              shiftoff();
            }

            if (!shift && alt) {
              ic.commitText(("¶"), 1);
              altoff();
            }

            if (shift && alt) {
              ic.commitText(("°"), 1);
              shiftaltoff();
            }
          }
        }
      }
    });

    Button button_k = (Button) qwerty_main.findViewById(R.id.button_k);
    button_k.setShadowLayer(2, 2, 2, Color.WHITE);
    button_k.setText(R.string.key_k);
    button_k.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl) {
          if (!qwerty_ext) {
            if (!caps && !shift && !alt)
              ic.commitText("k", 1);

            if (caps && !shift && !alt)
              ic.commitText("k".toUpperCase(), 1);

            if (!caps && shift && !alt) {
              ic.commitText("k".toUpperCase(), 1);
              shiftoff();
            }
          } else {
            if (!shift && !alt)
              ic.commitText("'", 1);

            if (shift && !alt) {
              ic.commitText("\"", 1);
              shiftoff();
            }

            if (!shift && alt) {
              ic.commitText(("´"), 1);
              altoff();
            }

            if (shift && alt) {
              ic.commitText(("¨"), 1);
              shiftaltoff();
            }
          }
        }
      }
    });

    Button button_l = (Button) qwerty_main.findViewById(R.id.button_l);
    button_l.setShadowLayer(2, 2, 2, Color.WHITE);
    button_l.setText(R.string.key_l);

    button_l.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl) {
          if (!qwerty_ext) {
            if (!caps && !shift && !alt)
              ic.commitText("l", 1);

            if (caps && !shift && !alt)
              ic.commitText("l".toUpperCase(), 1);

            if (!caps && shift && !alt) {
              ic.commitText("l".toUpperCase(), 1);
              shiftoff();
            }

            if (!caps && !shift && alt) {
              ic.commitText(("ø"), 1);
              altoff();
            }

            if (!caps && shift && alt) {
              // toUpperCase uses the default locale, so this gives the capital form of the alt
              // character.
              ic.commitText(("ø").toUpperCase(), 1);
              shiftaltoff();
            }
          } else {
            // In the extended layer, l acts as Enter. It sends a key event instead of text, and
            // only when shift and alt are both off.
            if (!shift && !alt)
              ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
          }
        }
      }
    });
    // A long press on l asks the editor to perform its Done action, but only when no modifier is
    // active.
    button_l.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!shift && !ctrl && !alt)
          ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
        // Returning true consumes the long press, so the click handler does not also run when the
        // finger lifts.
        return true;
      }
    });
}
}
