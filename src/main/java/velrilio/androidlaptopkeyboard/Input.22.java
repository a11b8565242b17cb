package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Keyboard service whose on-screen keys commit text based on five flags read at click time. Each
 * key checks them in the same order: ctrl blocks it, then the layout flag picks the symbol set,
 * then caps, shift and alt pick one character.
 */
public class Input extends InputMethodService {

	/**
	 * Root view that holds the key buttons. It must be set before row1_es or row2_es runs, because
	 * both look up every button inside it.
	 */
	RelativeLayout qwerty_main;
	
	/**
	 * Caps stays on: no handler here clears it. With caps on, the number keys commit nothing, and
	 * letters give upper case only while shift and alt are both off.
	 */
	public boolean caps = false;
	/**
	 * Shift and alt last for one key: a handler that uses one calls shiftoff() or altoff() right
	 * after committing. A key with no branch for the active modifier commits nothing and leaves
	 * that flag set.
	 */
	public boolean shift = false;
	public boolean alt = false;
	/**
	 * Ctrl turns every key bound here into a no-op, checked before any other flag.
	 */
	public boolean ctrl = false;
	/**
	 * Selects the extended symbol set. Of the keys bound here, only 1, 9, 0, q, o and p react to
	 * it, and the others do nothing while it is on.
	 */
	public boolean qwerty_ext = false;
	
	//Row 1 (qwerty keyboard)
	
		private void row1_es() {
			
			//Keys
			
			Button button1 = (Button) qwerty_main.findViewById(R.id.button_1);
			// Binds the number row. Labels come from the key_*_es strings and replace whatever
			// text the layout gave the buttons, and every key gets the same white shadow offset by
			// 2 on both axes.
			button1.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button1.setText(R.string.key_1_es);
			button1.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					// The connection is fetched on every click, so the text goes to whichever
					// field is current at the moment of the press.
					InputConnection ic = getCurrentInputConnection();
		    		
		    		// Caps blocks this key entirely, unlike the letter keys, where caps only
		    		// changes case.
		    		if (caps == true || ctrl == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
		    			
		    			if (qwerty_ext == false) {
					    		
					    		// These branches exclude each other. With shift and alt both on,
					    		// none matches, so nothing is committed and neither flag is
					    		// cleared.
					    		if (shift == false && alt == false)
					    			ic.commitText("1", 1);
					    		
					    		if (shift == true && alt == false) {
					    			ic.commitText("!", 1);
					    			shiftoff();
					    		}
					    		
					    		if (shift == false && alt == true) {
					    			ic.commitText("|", 1);
					    			altoff();
					    		}
			    		}
			    		
			    		else {
	
				    		if (shift == false && alt == false)
				    			ic.commitText("\u00b0", 1);
				    		
				    		if (shift == true && alt == false) {
				    			ic.commitText("\u00aa", 1);
				    			shiftoff();
				    		}
				    		
				    		if (shift == false && alt == true) {
				    			ic.commitText("\\", 1);
				    			altoff();
				    		}
			    		}	
		    		}
				}
			});
			
			Button button2 = (Button) qwerty_main.findViewById(R.id.button_2);
			button2.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button2.setText(R.string.key_2_es);
			button2.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		// This key has no extended meaning, so the layout flag blocks it the same way
		    		// ctrl and caps do.
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		if (shift == false && alt == false)
			    			ic.commitText("2", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("\"", 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("@", 1);
			    			altoff();
			    		}
		    		}
				}
			});
			
			Button button3 = (Button) qwerty_main.findViewById(R.id.button_3);
			button3.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button3.setText(R.string.key_3_es);
			button3.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		if (shift == false && alt == false)
			    			ic.commitText("3", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("\u00b7", 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("#", 1);
			    			altoff();
			    		}
			    	}
				}
			});
			
			Button button4 = (Button) qwerty_main.findViewById(R.id.button_4);
			button4.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button4.setText(R.string.key_4_es);
			button4.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (shift == false && alt == false)
			    			ic.commitText("4", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("$", 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("~", 1);
			    			altoff();
			    		}
		    		}
				}
			});
			
			Button button5 = (Button) qwerty_main.findViewById(R.id.button_5);
			button5.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button5.setText(R.string.key_5_es);
			button5.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		if (shift == false && alt == false)
			    			ic.commitText("5", 1);
			    		
			    		if (shift == true && alt == false) {
			    			// toUpperCase leaves these symbols unchanged, so the committed text is
			    			// the literal itself.
			    			ic.commitText("%".toUpperCase(), 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("\u20ac".toUpperCase(), 1);
			    			altoff();
			    		}
		    		}
				}
			});
			
	    	Button button6 = (Button) qwerty_main.findViewById(R.id.button_6);
			button6.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button6.setText(R.string.key_6_es);
			button6.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (shift == false && alt == false)
			    			ic.commitText("6", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("&", 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("\u00ac", 1);
			    			altoff();
			    		}
		    		}
				}
			});
			
	    	Button button7 = (Button) qwerty_main.findViewById(R.id.button_7);
			button7.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button7.setText(R.string.key_7_es);
			button7.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		// Keys 7 and 8 have no alt branch, so with alt on they commit nothing and
			    		// alt stays set for the next key.
			    		if (shift == false && alt == false)
			    			ic.commitText("7", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("/", 1);
			    			shiftoff();
			    		}
			    	}
				}
			});
			
	    	Button button8 = (Button) qwerty_main.findViewById(R.id.button_8);
			button8.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button8.setText(R.string.key_8_es);
			button8.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		if (shift == false && alt == false)
			    			ic.commitText("8", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("(", 1);
			    			shiftoff();
			    		}
			    	}
				}
			});
			
			Button button9 = (Button) qwerty_main.findViewById(R.id.button_9);
			button9.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button9.setText(R.string.key_9_es);
			button9.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
					
					if (caps == true || ctrl == true) {
		    			
		    			//Do nothing
		    		}
					
					else {
					
						// Keys 9 and 0 switch to a different pair of symbols in the extended
						// layout, and neither layout has an alt branch for them.
						if (qwerty_ext == false) {
				    		
				    		if (shift == false && alt == false)
				    			ic.commitText("9", 1);
				    		
				    		if (shift == true && alt == false) {
				    			ic.commitText(")", 1);
				    			shiftoff();
				    		}
						}
			    		
						else {
							
							if (shift == false && alt == false)
				    			ic.commitText("'", 1);
				    		
				    		if (shift == true && alt == false) {
				    			ic.commitText("?", 1);
				    			shiftoff();
				    		}
						}
					}
				}
			});
			
			Button button0 = (Button) qwerty_main.findViewById(R.id.button_0);
			button0.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button0.setText(R.string.key_0_es);
			button0.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
					
					if (caps == true || ctrl == true) {
		    			
		    			//Do nothing
		    		}
					
					else {
					
						if (qwerty_ext == false) {
				    		
			    			if (shift == false && alt == false)
				    			ic.commitText("0", 1);

				    		if (shift == true && alt == false) {
				    			ic.commitText("=", 1);
				    			shiftoff();
				    		}
						}
			    		
						else {
							
							if (shift == false && alt == false)
				    			ic.commitText("\u00a1", 1);
				    		
				    		if (shift == true && alt == false) {
				    			ic.commitText("\u00bf", 1);
				    			shiftoff();
				    		}
						}
					}
				}
			});
						
		}
		
		//Row 2 (qwerty keyboard)
		
		private void row2_es() {
			
			//Keys
			
			Button button_q = (Button) qwerty_main.findViewById(R.id.button_q);
			// Binds the top letter row. A letter turns upper case through caps or through shift,
			// but caps and shift together match no branch and commit nothing.
			button_q.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_q.setText(R.string.key_q_es);
			button_q.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (ctrl == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		// With the extended layout on, q sends a key-down Tab event instead of a
			    		// letter, whatever caps, shift and alt are, and it leaves shift and alt
			    		// set.
			    		if (qwerty_ext == false) {
			    			
				    		// Caps plus alt also commits nothing for letters. Only e has an alt
				    		// character in the normal layout.
				    		if (caps == false && shift == false && alt == false)
				    			ic.commitText("q", 1);
				    		
				    		if (caps == true && shift == false && alt == false)
				    			ic.commitText("q".toUpperCase(), 1);
				    		
				    		if (caps == false && shift == true && alt == false) {
				    			ic.commitText("q".toUpperCase(), 1);
				    			shiftoff();
				    		}
			    		}
			    		else
			    			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
		    		}
				}
			});
			
			Button button_w = (Button) qwerty_main.findViewById(R.id.button_w);
			button_w.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_w.setText(R.string.key_w_es);
			button_w.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("w", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("w".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("w".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_e = (Button) qwerty_main.findViewById(R.id.button_e);
			button_e.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_e.setText(R.string.key_e_es);
			button_e.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("e", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("e".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("e".toUpperCase(), 1);
			    			shiftoff();
			    		}
			    		
			    		// The alt symbol on e is committed only with caps off, and alt is cleared
			    		// afterwards like shift is on the other branches.
			    		if (caps == false && shift == false && alt == true) {
			    			ic.commitText("\u20ac", 1);
			    			altoff();
			    		}
		    		}	
				}
			});
			
			Button button_r = (Button) qwerty_main.findViewById(R.id.button_r);
			button_r.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_r.setText(R.string.key_r_es);
			button_r.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("r", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("r".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("r".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_t = (Button) qwerty_main.findViewById(R.id.button_t);
			button_t.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_t.setText(R.string.key_t_es);
			button_t.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("t", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("t".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("t".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_y = (Button) qwerty_main.findViewById(R.id.button_y);
			button_y.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_y.setText(R.string.key_y_es);
			button_y.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("y", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("y".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("y".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_u = (Button) qwerty_main.findViewById(R.id.button_u);
			button_u.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_u.setText(R.string.key_u_es);
			button_u.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("u", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("u".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("u".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_i = (Button) qwerty_main.findViewById(R.id.button_i);
			button_i.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_i.setText(R.string.key_i_es);
			button_i.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("i", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("i".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("i".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_o = (Button) qwerty_main.findViewById(R.id.button_o);
			button_o.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_o.setText(R.string.key_o_es);
			button_o.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (ctrl == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
		    			
		    			if (qwerty_ext == false) {
				    		
				    		if (caps == false && shift == false && alt == false)
				    			ic.commitText("o", 1);
				    		
				    		if (caps == true && shift == false && alt == false)
				    			ic.commitText("o".toUpperCase(), 1);
				    		
				    		if (caps == false && shift == true && alt == false) {
				    			ic.commitText("o".toUpperCase(), 1);
				    			shiftoff();
				    		}
		    			}
		    			
		    			else {
		    				// In the extended layout caps must be off for o and p to commit
		    				// anything, while alt gives each of them a third symbol.
		    				if (caps == false && shift == false && alt == false)
				    			ic.commitText("`", 1);
				    		
				    		if (caps == false && shift == true && alt == false) {
				    			ic.commitText("^", 1);
				    			shiftoff();
				    		}
				    		
				    		if (caps == false && shift == false && alt == true) {
				    			ic.commitText("[", 1);
				    			altoff();
				    		}
		    			}
		    		}	
				}
			});
			
			Button button_p = (Button) qwerty_main.findViewById(R.id.button_p);
			button_p.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_p.setText(R.string.key_p_es);
			button_p.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
		    			
		    			if (qwerty_ext == false) {
				    		
				    		if (caps == false && shift == false && alt == false)
				    			ic.commitText("p", 1);
				    		
				    		if (caps == true && shift == false && alt == false)
				    			ic.commitText("p".toUpperCase(), 1);
				    		
				    		if (caps == false && shift == true && alt == false) {
				    			ic.commitText("p".toUpperCase(), 1);
				    			shiftoff();
				    		}
		    			}
		    			else {
		    				if (caps == false && shift == false && alt == false)
				    			ic.commitText("+", 1);
				    		
				    		if (caps == false && shift == true && alt == false){
				    			ic.commitText("*", 1);
				    			shiftoff();
				    		}
				    		
				    		if (caps == false && shift == false && alt == true) {
				    			ic.commitText("]", 1);
				    			altoff();
				    		}
		    			}
		    		}	
				}
			});
			
	}
		
}
