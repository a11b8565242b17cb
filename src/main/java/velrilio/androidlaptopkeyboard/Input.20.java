package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/*
 * French keyboard layout handlers for the bottom letter rows. Each key is set
 * up with its shadow, label and click behaviour, covering the modifier states
 * for caps, shift, alt, ctrl and the extended layer.
 */
public class Input extends InputMethodService
{
	/**
	 * Must be inflated before row3_fr or row4_fr runs, because every button is looked up through
	 * this view.
	 */
	RelativeLayout qwerty_main;
	
	/**
	 * Modifier state shared by every key handler. Each listener reads it at click time, not when
	 * the listener is set up.
	 */
	public boolean caps = false;
	public boolean shift = false;
	public boolean alt = false;
	public boolean ctrl = false;
	/**
	 * True while the extended symbol layer is shown. Keys change meaning on that layer, and most
	 * plain letters go silent.
	 */
	public boolean qwerty_ext = false;
	
	/**
	 * Sets up the row with Q through M. Only Q, L and M respond on the extended layer; S through K
	 * ignore it.
	 */
	private void row3_fr()
	{
		// Row 3
		
		// Q (acts as caps lock on the extended layer)
		final Button button_q = (Button) qwerty_main.findViewById(R.id.button_q);
		// White shadow offset 2 px right and down with a 2 px blur, matching the other keys.
		button_q.setShadowLayer(2,2,2,Color.WHITE);
		button_q.setText(R.string.key_q_fr);
		button_q.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				// While ctrl is held this key does nothing and ctrl stays set. Only X, C and V use
				// ctrl in these rows.
				if(!ctrl)
				{
					if(qwerty_ext==false)
					{
						// A letter is committed only for an exact modifier set: plain, caps alone,
						// or shift alone. Caps and shift together, or any alt, commit nothing.
						if(caps==false && shift==false && alt==false)
							ic.commitText("q",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("q".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("q".toUpperCase(),1);
							// Shift is one-shot: it is cleared after a single shifted character,
							// while caps stays latched until Q is pressed again on the extended
							// layer.
							shiftoff();
						}
					}
					else
					{
						// On the extended layer Q types nothing and flips caps lock instead. Caps
						// stays on after leaving that layer, so letters on the base layer then
						// come out in uppercase.
						caps = !caps;
						if(caps==true)
							button_q.setBackgroundResource(R.drawable.caps_press);
						else
							button_q.setBackgroundResource(R.drawable.caps_normal);
					}
				}
			}
		});
		
		// S
		Button button_s = (Button) qwerty_main.findViewById(R.id.button_s);
		button_s.setShadowLayer(2,2,2,Color.WHITE);
		button_s.setText(R.string.key_s_fr);
		button_s.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("s",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("s".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("s".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// D
		Button button_d = (Button) qwerty_main.findViewById(R.id.button_d);
		button_d.setShadowLayer(2,2,2,Color.WHITE);
		button_d.setText(R.string.key_d_fr);
		button_d.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("d",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("d".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("d".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// F
		Button button_f = (Button) qwerty_main.findViewById(R.id.button_f);
		button_f.setShadowLayer(2,2,2,Color.WHITE);
		button_f.setText(R.string.key_f_fr);
		button_f.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("f",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("f".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("f".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// G
		Button button_g = (Button) qwerty_main.findViewById(R.id.button_g);
		button_g.setShadowLayer(2,2,2,Color.WHITE);
		button_g.setText(R.string.key_g_fr);
		button_g.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("g",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("g".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("g".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// H
		Button button_h = (Button) qwerty_main.findViewById(R.id.button_h);
		button_h.setShadowLayer(2,2,2,Color.WHITE);
		button_h.setText(R.string.key_h_fr);
		button_h.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("h",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("h".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("h".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// J
		Button button_j = (Button) qwerty_main.findViewById(R.id.button_j);
		button_j.setShadowLayer(2,2,2,Color.WHITE);
		button_j.setText(R.string.key_j_fr);
		button_j.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("j",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("j".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("j".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// K
		Button button_k = (Button) qwerty_main.findViewById(R.id.button_k);
		button_k.setShadowLayer(2,2,2,Color.WHITE);
		button_k.setText(R.string.key_k_fr);
		button_k.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("k",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("k".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("k".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// L
		Button button_l = (Button) qwerty_main.findViewById(R.id.button_l);
		button_l.setShadowLayer(2,2,2,Color.WHITE);
		button_l.setText(R.string.key_l_fr);
		button_l.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl)
				{
					if(qwerty_ext==false)
					{
						if(caps==false && shift==false && alt==false)
							ic.commitText("l",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("l".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("l".toUpperCase(),1);
							shiftoff();
						}
					}
					else
					{
						// Extended-layer L gives ù, or its uppercase form with caps. Shift gives %
						// instead of Ù.
						if(caps==false && shift==false && alt==false)
							ic.commitText("ù",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("ù".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("%",1);
							shiftoff();
						}
					}
				}
			}
		});
		
		// M
		Button button_m = (Button) qwerty_main.findViewById(R.id.button_m);
		button_m.setShadowLayer(2,2,2,Color.WHITE);
		button_m.setText(R.string.key_m_fr);
		button_m.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl)
				{
					if(qwerty_ext==false)
					{
						if(caps==false && shift==false && alt==false)
							ic.commitText("m",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("m".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("m".toUpperCase(),1);
							shiftoff();
						}
					}
					else
					{
						// Caps is not checked on this layer, so * and µ come out the same whether
						// or not caps lock is on.
						if(shift==false && alt==false) ic.commitText("*",1);
						if(shift==true && alt==false)
						{
							ic.commitText("µ",1);
							shiftoff();
						}
					}
				}
			}
		});
		button_m.setOnLongClickListener(new View.OnLongClickListener()
		{
			// Returning true consumes the long press, so the click listener does not also type a
			// character. On the base layer a long press is therefore swallowed with no output.
			public boolean onLongClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				// A long press on M on the extended layer runs the editor's "done" action.
				if(qwerty_ext==true) ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
				return true;
			}
		});
	}

	/**
	 * Sets up the row with W through the semicolon key. X, C and V double as the cut, copy and
	 * paste shortcuts when ctrl is held.
	 */
	private void row4_fr()
	{
		// Row 4
		
		// W
		Button button_w = (Button) qwerty_main.findViewById(R.id.button_w);
		button_w.setShadowLayer(2,2,2,Color.WHITE);
		button_w.setText(R.string.key_w_fr);
		button_w.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl)
				{
					if(qwerty_ext==false)
					{
						if(caps==false && shift==false && alt==false)
							ic.commitText("w",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("w".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("w".toUpperCase(),1);
							shiftoff();
						}
					}
					else
					{
						// Extended-layer W gives "<", or ">" with shift, whatever the caps state.
						if(shift==false && alt==false) ic.commitText("<",1);
						if(shift==true && alt==false)
						{
							ic.commitText(">",1);
							shiftoff();
						}
					}
				}
			}
		});
		
		// X
		Button button_x = (Button) qwerty_main.findViewById(R.id.button_x);
		button_x.setShadowLayer(2,2,2,Color.WHITE);
		button_x.setText(R.string.key_x_fr);
		button_x.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				// On the extended layer this key does nothing, even with ctrl held.
				if(qwerty_ext==false)
				{
					if(caps==false && ctrl==false && shift==false && alt==false)
						ic.commitText("x",1);
					if(caps==true && ctrl==false && shift==false && alt==false)
						ic.commitText("x".toUpperCase(),1);
					// Ctrl+X sends a cut key event, then clears ctrl so the next press types
					// again. Only ACTION_DOWN is sent. Caps, shift or alt being set blocks the
					// shortcut.
					if(caps==false && ctrl==true && shift==false && alt==false)
					{
						ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_CUT));
						ctrloff();
					}
					if(caps==false && ctrl==false && shift==true && alt==false)
					{
						ic.commitText("x".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// C
		Button button_c = (Button) qwerty_main.findViewById(R.id.button_c);
		button_c.setShadowLayer(2,2,2,Color.WHITE);
		button_c.setText(R.string.key_c_fr);
		button_c.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(qwerty_ext==false)
				{
					if(caps==false && ctrl==false && shift==false && alt==false)
						ic.commitText("c",1);
					if(caps==true && ctrl==false && shift==false && alt==false)
						ic.commitText("c".toUpperCase(),1);
					// Ctrl+C sends a copy key event and then clears ctrl.
					if(caps==false && ctrl==true && shift==false && alt==false)
					{
						ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_COPY));
						ctrloff();
					}
					if(caps==false && ctrl==false && shift==true && alt==false)
					{
						ic.commitText("c".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// V
		Button button_v = (Button) qwerty_main.findViewById(R.id.button_v);
		button_v.setShadowLayer(2,2,2,Color.WHITE);
		button_v.setText(R.string.key_v_fr);
		button_v.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(qwerty_ext==false)
				{
					if(caps==false && ctrl==false && shift==false && alt==false)
						ic.commitText("v",1);
					if(caps==true && ctrl==false && shift==false && alt==false)
						ic.commitText("v".toUpperCase(),1);
					// Ctrl+V sends a paste key event and then clears ctrl.
					if(caps==false && ctrl==true && shift==false && alt==false)
					{
						ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_PASTE));
						ctrloff();
					}
					if(caps==false && ctrl==false && shift==true && alt==false)
					{
						ic.commitText("v".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// B
		Button button_b = (Button) qwerty_main.findViewById(R.id.button_b);
		button_b.setShadowLayer(2,2,2,Color.WHITE);
		button_b.setText(R.string.key_b_fr);
		button_b.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("b",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("b".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("b".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// N
		Button button_n = (Button) qwerty_main.findViewById(R.id.button_n);
		button_n.setShadowLayer(2,2,2,Color.WHITE);
		button_n.setText(R.string.key_n_fr);
		button_n.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("n",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("n".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("n".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// COMMA
		Button button_comma = (Button) qwerty_main.findViewById(R.id.button_comma);
		button_comma.setShadowLayer(2,2,2,Color.WHITE);
		button_comma.setText(R.string.key_comma_fr);
		button_comma.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// Punctuation keys ignore every press while caps lock is on. Shift gives the
				// second symbol and then clears itself.
				if(caps==false && ctrl==false)
				{
					if(qwerty_ext==false)
					{
						if(shift==false && alt==false)
							ic.commitText(",",1);
						if(shift==true && alt==false)
						{
							ic.commitText("?",1);
							shiftoff();
						}
					}
					else
					{
						// The extended layer swaps in a different pair: ":" and "/".
						if(shift==false && alt==false)
							ic.commitText(":",1);
						if(shift==true && alt==false)
						{
							ic.commitText("/",1);
							shiftoff();
						}
					}
				}
			}
		});
		
		// DOTCOMMA
		Button button_dotcomma = (Button) qwerty_main.findViewById(R.id.button_dotcomma);
		button_dotcomma.setShadowLayer(2,2,2,Color.WHITE);
		button_dotcomma.setText(R.string.key_dotcomma_fr);
		button_dotcomma.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(caps==false && ctrl==false)
				{
					if(qwerty_ext==false)
					{
						if(shift==false && alt==false)
							ic.commitText(";",1);
						if(shift==true && alt==false)
						{
							ic.commitText(".",1);
							shiftoff();
						}
					}
					else
					{
						// The extended layer gives "!", or "§" with shift.
						if(shift==false && alt==false)
							ic.commitText("!",1);
						if(shift==true && alt==false)
						{
							ic.commitText("§",1);
							shiftoff();
						}
					}
				}
			}
		});
	}
}
