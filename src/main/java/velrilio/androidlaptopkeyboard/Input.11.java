package velrilio.androidlaptopkeyboard;

import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * L'applicazione Android Laptop Keyboard emula una tastiera di un notebook/laptop.
 */
public class Input extends InputMethodService {

	/** il layout principale della tastiera; tutti gli elementi sono annidati in esso */
	RelativeLayout qwerty_main;
	
	/** true = CAPS LOCK premuto; false = CAPS LOCK non premuto */
	public boolean caps = false;
	/** true = SHIFT premuto; false = SHIFT non premuto */
	public boolean shift = false;
	/** true = ALT premuto; false = ALT non premuto */
	public boolean alt = false;	
	/** true = CTRL premuto; false = CTRL non premuto */
	public boolean ctrl = false;	
	/** true = tastiera QWERTY EXT; false = tastiera QWERTY NORMALE */
	public boolean qwerty_ext = false;	

	
	//Gestione RIGA 3
	
	/**
	 * Il metodo emula i tasti della riga3 della tastiera italiana (a s d f g h j k l).
	 */
	private void row3_ita() {
		
		/**
		 * Il tasto vale a o A a seconda del CAPS stato.
		 * TASTO SPECIALE: se si trova nella tastiera EXT e si preme tal tasto, si cambia l'attuale stato del tasto CAPS.
		 */
		Button button_a = (Button) qwerty_main.findViewById(R.id.button_a);
		// Blur radius, x offset and y offset are all 2, with a white shadow. Every key in these
		// rows uses the same values, so they render alike.
		button_a.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		// The label comes from the Italian string resource, not from the literal committed below,
		// so editing one does not change the other.
		button_a.setText(R.string.key_a_ita);
		button_a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				// The connection is fetched on each click rather than when the listener is built,
				// so text goes to whichever editor is bound at the moment of the press.
				InputConnection selectionInput = getCurrentInputConnection();
				//Caso normale
				if (qwerty_ext == false) {	
					
					// Each test names every modifier flag, so the branches are disjoint. A click
					// commits at most one value even though the tests run in sequence rather than
					// as else-if. Any mix not listed, such as caps with shift or alt alone,
					// commits nothing.
					if (caps == false & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("a", 1);
					if (caps == true & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("a".toUpperCase(), 1);		
					// Ctrl acts for one key only: it is cleared right after ctrla() runs, so the
					// next press of this key types a letter again.
					if (caps == false & ctrl == true & shift == false & alt == false) {
						ctrla();
						ctrloff();
					}
					// Shift is one-shot, unlike caps: it is cleared as soon as the capital has
					// been committed.
					if (caps == false & ctrl == false & shift == true & alt == false) {
						selectionInput.commitText("a".toUpperCase(), 1);	
						shiftoff();
					}
				}
				//Caso speciale
				else {
					// In EXT mode this key is the caps lock toggle and types nothing. The
					// background is switched together with the flag so the key always shows the
					// current caps state.
					caps = !caps;
					if (caps == true) 
						button_a.setBackgroundResource(R.drawable.caps_press);
					else
						button_a.setBackgroundResource(R.drawable.caps_normal);
				}
			}
		});
		
		/**
		 * Il tasto vale s o S a seconda del CAPS stato.
		 */
		Button button_s = (Button) qwerty_main.findViewById(R.id.button_s);
		button_s.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_s.setText(R.string.key_s_ita);
		button_s.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				InputConnection selectionInput = getCurrentInputConnection();
				// With ctrl on, this key types nothing and leaves ctrl set, so ctrl stays armed
				// for the next key that handles it. EXT mode also types nothing here.
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("s", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("s".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("s".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale d o D a seconda del CAPS stato.
		 */
		Button button_d = (Button) qwerty_main.findViewById(R.id.button_d);
		button_d.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_d.setText(R.string.key_d_ita);
		button_d.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("d", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("d".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("d".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale f o F a seconda del CAPS stato.
		 */
		Button button_f = (Button) qwerty_main.findViewById(R.id.button_f);
		button_f.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_f.setText(R.string.key_f_ita);
		button_f.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("f", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("f".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("f".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale g o G a seconda del CAPS stato.
		 */
		Button button_g = (Button) qwerty_main.findViewById(R.id.button_g);
		button_g.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_g.setText(R.string.key_g_ita);
		button_g.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false) 
						selectionInput.commitText("g", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("g".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) { 
						selectionInput.commitText("g".toUpperCase(), 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale h o H a seconda del CAPS stato.
		 */
		Button button_h = (Button) qwerty_main.findViewById(R.id.button_h);
		button_h.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_h.setText(R.string.key_h_ita);
		button_h.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("h", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("h".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("h".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale j o J a seconda del CAPS stato.
		 */
		Button button_j = (Button) qwerty_main.findViewById(R.id.button_j);
		button_j.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_j.setText(R.string.key_j_ita);
		button_j.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("j", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("j".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) { 
						selectionInput.commitText("j".toUpperCase(), 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale k o K a seconda del CAPS stato.
		 * TASTO SPECIALE: se si trova nella tastiera EXT, si comporta diversamente.
		 */
		Button button_k = (Button) qwerty_main.findViewById(R.id.button_k);
		button_k.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_k.setText(R.string.key_k_ita);
		button_k.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputConnection selectionInput = getCurrentInputConnection();
				// With ctrl on, nothing is typed and ctrl stays set, in both layouts.
				if (ctrl == false) {
					//Caso normale
					if (qwerty_ext == false) {
						if (caps == false & shift == false & alt == false)
							selectionInput.commitText("k", 1);
						if (caps == true & shift == false & alt == false) 
							selectionInput.commitText("k".toUpperCase(), 1);	
						if (caps == false & shift == true & alt == false) {
							selectionInput.commitText("k".toUpperCase(), 1);	
							shiftoff();
						}
					}
					//Caso speciale
					else {
						// EXT layout: ò, Ò with caps, ç with shift and @ with alt.
						if (caps == false & shift == false & alt == false)
							selectionInput.commitText("ò", 1);
						if (caps == true & shift == false & alt == false) 
							selectionInput.commitText("ò".toUpperCase(), 1);
						// Shift gives ç rather than an uppercase letter, while caps gives Ò
						// through toUpperCase, so the two modifiers are not interchangeable on
						// this key.
						if (caps == false & shift == true & alt == false) {
							selectionInput.commitText("ç", 1);	
							shiftoff();
						}
						// Alt is one-shot like shift: it is cleared after the symbol is committed.
						if (caps == false & shift == false & alt == true) {
							selectionInput.commitText("@", 1);
							altoff();
						}
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale l o L a seconda del CAPS stato.
		 * TASTO SPECIALE: se si trova nella tastiera EXT, si comporta diversamente.
		 */
		Button button_l = (Button) qwerty_main.findViewById(R.id.button_l);
		button_l.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_l.setText(R.string.key_l_ita);
		button_l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false) {
					//Caso normale
					if (qwerty_ext == false) {
						if (caps == false & shift == false & alt == false)
							selectionInput.commitText("l", 1);
						if (caps == true & shift == false & alt == false) 
							selectionInput.commitText("l".toUpperCase(), 1);
						if (caps == false & shift == true & alt == false) {
							selectionInput.commitText("l".toUpperCase(), 1);	
							shiftoff();
						}
					}
					//Caso speciale
					else {
						// EXT layout: à, À with caps, ° with shift and # with alt. Shift and alt
						// are each cleared after use.
						if (caps == false & shift == false & alt == false)
							selectionInput.commitText("à", 1);
						if (caps == true & shift == false & alt == false) 
							selectionInput.commitText("à".toUpperCase(), 1);
						if (caps == false & shift == true & alt == false) {
							selectionInput.commitText("°", 1);	
							shiftoff();
						}
						if (caps == false & shift == false & alt == true) {
							selectionInput.commitText("#", 1);
							altoff();
						}
					}
				}
	    	}
		});

	}
	
	
	//Gestione RIGA 4
	
	/**
	 * Il metodo emula i tasti della riga4 della tastiera italiana (z x c v b n m , .).
	 */
	private void row4_ita() {
		
		/**
		 * Il tasto vale z o Z a seconda del CAPS stato.
		 */
		Button button_z = (Button) qwerty_main.findViewById(R.id.button_z);
		button_z.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_z.setText(R.string.key_z_ita);
		button_z.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				// Only the normal layout tests ctrl. In EXT mode < and > are typed whatever ctrl
				// is, and ctrl is left unchanged.
				if (qwerty_ext == false) {		
					if (caps == false & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("z", 1);	
					if (caps == true & ctrl == false & shift == false & alt == false)		
							selectionInput.commitText("z".toUpperCase(), 1);
					if (caps == false & ctrl == false & shift == true & alt == false) {
							selectionInput.commitText("z".toUpperCase(), 1);
							shiftoff();
					}
				}
				else {
					// In EXT mode both tests require caps off, so with caps lock on this key types
					// nothing.
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("<", 1);	
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText(">", 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale x o X a seconda del CAPS stato.
		 * TASTO SPECIALE: se si preme mentre è abilitato CTRL, si esegue l'azione taglia
		 */
		Button button_x = (Button) qwerty_main.findViewById(R.id.button_x);
		button_x.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_x.setText(R.string.key_x_ita);
		button_x.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (qwerty_ext == false) {
					if (caps == false & ctrl == false & shift == false & alt == false) 
						selectionInput.commitText("x", 1);
					if (caps == true & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("x".toUpperCase(), 1);	
					// Ctrl+x sends KEYCODE_CUT to the editor instead of committing text, then ctrl
					// is cleared.
					if (caps == false & ctrl == true & shift == false & alt == false) {
						selectionInput.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CUT));	
						ctrloff();
					}
					if (caps == false & ctrl == false & shift == true & alt == false) {
						selectionInput.commitText("x".toUpperCase(), 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale c o C a seconda del CAPS stato.
		 * TASTO SPECIALE: se si preme mentre è abilitato CTRL, si esegue l'azione copia (copia testo selezionato)
		 */
		Button button_c = (Button) qwerty_main.findViewById(R.id.button_c);
		button_c.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_c.setText(R.string.key_c_ita);
		button_c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (qwerty_ext == false) {
					if (caps == false & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("c", 1);
					if (caps == true & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("c".toUpperCase(), 1);	
					if (caps == false & ctrl == true & shift == false & alt == false) {
						// Ctrl+c sends KEYCODE_COPY, which acts on the editor's current selection.
						// Ctrl is cleared afterwards.
						selectionInput.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_COPY));	
						ctrloff();
					}
					if (caps == false & ctrl == false & shift == true & alt == false) {
						selectionInput.commitText("c".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale v o V a seconda del CAPS stato.
		 * TASTO SPECIALE: se si preme mentre è abilitato CTRL, si esegue l'azione incolla (incolla)
		 */
		Button button_v = (Button) qwerty_main.findViewById(R.id.button_v);
		button_v.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_v.setText(R.string.key_v_ita);
		button_v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (qwerty_ext == false) {
					if (caps == false & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("v", 1);
					if (caps == true & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("v".toUpperCase(), 1);
					if (caps == false & ctrl == false & shift == true & alt == false) {
						selectionInput.commitText("v".toUpperCase(), 1);
						shiftoff();
					}
					// Ctrl comes after shift here, while x and c test it earlier. Because the
					// branches are disjoint, the order has no effect.
					if (caps == false & ctrl == true & shift == false & alt == false) {
						// Ctrl+v sends KEYCODE_PASTE instead of text, then ctrl is cleared.
						selectionInput.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PASTE));	
						ctrloff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale b o B a seconda del CAPS stato.
		 */
		Button button_b = (Button) qwerty_main.findViewById(R.id.button_b);
		button_b.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_b.setText(R.string.key_b_ita);
		button_b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				InputConnection selectionInput = getCurrentInputConnection();
				// Like the other plain letters, this key is silent with ctrl on or in EXT mode,
				// and it never clears ctrl.
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("b", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("b".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("b".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale n o N a seconda del CAPS stato.
		 */
		Button button_n = (Button) qwerty_main.findViewById(R.id.button_n);
		button_n.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_n.setText(R.string.key_n_ita);
		button_n.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("n", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("n".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("n".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale m o M a seconda del CAPS stato.
		 */
		Button button_m = (Button) qwerty_main.findViewById(R.id.button_m);
		button_m.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_m.setText(R.string.key_m_ita);
		button_m.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("m", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("m".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("m".toUpperCase(), 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale , o ; a seconda del SHIFT stato.
		 */
		Button button_comma = (Button) qwerty_main.findViewById(R.id.button_comma);
		button_comma.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_comma.setText(R.string.key_comma_ita);
		button_comma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				// Caps must be off even for the unshifted comma. With caps lock on, this key types
				// nothing in either layout. Ctrl also blocks it without being cleared.
				if (caps == false & ctrl == false) {
					if (qwerty_ext == false) {
						if (shift == false & alt == false)
							selectionInput.commitText(",", 1);
						if (shift == true & alt == false) {
							selectionInput.commitText(";", 1);
							shiftoff();
						}
					}
					else {
						// The EXT layout turns this key into - and _.
						if (shift == false & alt == false)
							selectionInput.commitText("-", 1);
						if (shift == true & alt == false) {
							selectionInput.commitText("_", 1);
							shiftoff();
						}
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale . o : a seconda del SHIFT stato.
		 */
		Button button_dot = (Button) qwerty_main.findViewById(R.id.button_dot);
		button_dot.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_dot.setText(R.string.key_dot_ita);
		button_dot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				// The dot has no EXT mapping: it types nothing in EXT mode, with caps lock on, or
				// with ctrl on.
				if (caps == false & ctrl == false & qwerty_ext == false) {
					if (shift == false & alt == false)
						selectionInput.commitText(".", 1);
					if (shift == true & alt == false) {
						// The shifted dot gives : and then shift is cleared, matching the comma
						// key.
						selectionInput.commitText(":", 1);
						shiftoff();
					}
				}
	    	}
		});

	}

}
