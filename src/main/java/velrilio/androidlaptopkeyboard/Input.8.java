package velrilio.androidlaptopkeyboard;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Input method whose modifier and selection state lives in public fields. Every key listener reads
 * and changes these same fields.
 */
public class Input extends InputMethodService {    

	RelativeLayout qwerty_main;

	public boolean caps = false;
	public boolean shift = false;
	public boolean shiftright_state = false;
	public int shiftright_select = 0;
	public boolean shiftleft_state = false;
	public int shiftleft_select = 0;
	public int shift_startposition;
	public int shiftleftright_firstposition = 0;
	public int shiftleftright_secondposition = 0;
	public boolean alt = false;
	public boolean ctrl = false;
	public boolean qwerty_ext = false;
	
	/**
	 * Wires the listeners for the bottom letter row. qwerty_main must already hold the inflated
	 * layout, because every button is looked up inside it.
	 */
	private void row4() {
		final Button button_z = (Button) qwerty_main.findViewById(R.id.button_z);
    	button_z.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_z.setText(R.string.key_z);
    	button_z.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The connection is fetched on each click rather than stored, because the target
				// editor can change between presses.
				InputConnection ic = getCurrentInputConnection();
				
					// In the extended layout or with ctrl held, this key acts as a shift toggle
					if (qwerty_ext == true || ctrl == true){
							
					shift = !shift;
					shiftleft_select = 0;
					shiftright_select = 0;
					// Marks where the shift selection starts, as the count of characters before
					// the cursor. The read is capped at 9999, so with the cursor at offset 12000
					// this stores 9999.
					shift_startposition = ic.getTextBeforeCursor(9999, 0).length();
						if (shift == true){
							button_z.setBackgroundResource(R.drawable.shift_press);
						}
					
						else if (shift == false){
							button_z.setBackgroundResource(R.drawable.shift_normal);
							shiftleftright_firstposition = 0;
							shiftleftright_secondposition = 0;
							shiftright_state = false;
							shiftleft_state = false;
						}
						}
					else {
					// These checks are separate ifs, not a chain. Any combination not listed, such
					// as caps together with shift, commits nothing.
					if (caps == false && shift == false && alt == false) {ic.commitText("z", 1);}
					if (caps == true && shift == false && alt == false) {ic.commitText("z".toUpperCase(), 1);}
					// Shift applies to one character only. shiftoff is called right after the
					// commit, while caps stays set until it is changed elsewhere.
					if (caps == false && shift == true && alt == false) {ic.commitText("z".toUpperCase(), 1); shiftoff();}
					// Alt is likewise given up after one character. When shift and alt are both
					// held, shiftaltoff is called instead.
					if (caps == false && shift == false && alt == true) {ic.commitText("æ", 1); altoff();}
					if (caps == false && shift == true && alt == true) {ic.commitText("æ".toUpperCase(), 1); shiftaltoff();}
					}
			}
    	});
    	final Button button_x = (Button) qwerty_main.findViewById(R.id.button_x);
    	button_x.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_x.setText(R.string.key_x);
    	button_x.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
					
				InputConnection ic = getCurrentInputConnection();
					
					// In the extended layout x, c and v do nothing. Only z and m have extended
					// meanings in this row.
					if (qwerty_ext == true){return;}
					else {
					if (caps == false && ctrl == false && shift == false && alt == false){ic.commitText("x", 1);}
					if (caps == true && ctrl == false && shift == false && alt == false){ic.commitText("x".toUpperCase(), 1);}
					// Ctrl+X sends only an ACTION_DOWN cut key event. Ctrl is then released, so
					// the next press of x types normally.
					if (caps == false && ctrl == true && shift == false && alt == false){ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CUT)); ctrloff();}
					if (caps == false && ctrl == false && shift == true && alt == false){ic.commitText("x".toUpperCase(), 1); shiftoff();}
					}
			}
    	});
    	final Button button_c = (Button) qwerty_main.findViewById(R.id.button_c);
    	button_c.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_c.setText(R.string.key_c);
    	button_c.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				InputConnection ic = getCurrentInputConnection();
				
					if (qwerty_ext == true){return;}
					else {
					if (caps == false && ctrl == false && shift == false && alt == false) {ic.commitText("c", 1);}
					if (caps == true && ctrl == false && shift == false && alt == false) {ic.commitText("c".toUpperCase(), 1);}
					if (caps == false && ctrl == true && shift == false && alt == false) {ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_COPY)); ctrloff();}
					if (caps == false && ctrl == false && shift == true && alt == false) {ic.commitText("c".toUpperCase(), 1); shiftoff();}
					if (caps == false && ctrl == false && shift == false && alt == true) {ic.commitText("©", 1); altoff();}
					if (caps == false && ctrl == false && shift == true && alt == true) {ic.commitText("¢", 1); shiftaltoff();}
					}
			}
    	});
    	final Button button_v = (Button) qwerty_main.findViewById(R.id.button_v);
    	button_v.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_v.setText(R.string.key_v);
    	button_v.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					if (qwerty_ext == true){return;}
					else {
					if (caps == false && ctrl == false && shift == false && alt == false)  {ic.commitText("v", 1);}
					if (caps == true && ctrl == false && shift == false && alt == false) {ic.commitText("v".toUpperCase(), 1);}
					if (caps == false && ctrl == true && shift == false && alt == false) {ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PASTE)); ctrloff();}
					if (caps == false && ctrl == false && shift == true && alt == false) {ic.commitText("v".toUpperCase(), 1); shiftoff();}
					}
				
			}
    	});
    	final Button button_b = (Button) qwerty_main.findViewById(R.id.button_b);
    	button_b.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_b.setText(R.string.key_b);
    	button_b.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					// b and n ignore ctrl entirely and commit nothing while it is held.
					if (ctrl == true || qwerty_ext == true){return;}
					else {
					if (caps == false && shift == false && alt == false) {ic.commitText("b", 1);}
					if (caps == true && shift == false && alt == false) {ic.commitText("b".toUpperCase(), 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText("b".toUpperCase(), 1); shiftoff();}
					}
					
			}
    	});
    	final Button button_n = (Button) qwerty_main.findViewById(R.id.button_n);
    	button_n.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_n.setText(R.string.key_n);
    	button_n.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					if (ctrl == true || qwerty_ext == true){return;}
					else {
					if (caps == false && shift == false && alt == false) {ic.commitText("n", 1);}
					if (caps == true && shift == false && alt == false) {ic.commitText("n".toUpperCase(), 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText("n".toUpperCase(), 1); shiftoff();}
					if (caps == false && shift == false && alt == true) {ic.commitText("ñ", 1); altoff();}
					if (caps == false && shift == true && alt == true) {ic.commitText("ñ".toUpperCase(), 1); shiftaltoff();}
					}
					
			}
    	});
    	final Button button_m = (Button) qwerty_main.findViewById(R.id.button_m);
    	button_m.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_m.setText(R.string.key_m);
    	button_m.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					// m does nothing with ctrl. In the extended layout it types "/", with shift
					// "?" and with alt "¿", and caps has no effect there.
					if (ctrl == true){return;}
					else if (qwerty_ext == false){
					if (caps == false && shift == false && alt == false) {ic.commitText("m", 1);}
					if (caps == true && shift == false && alt == false) {ic.commitText("m".toUpperCase(), 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText("m".toUpperCase(), 1); shiftoff();}
					if (caps == false && shift == false && alt == true) {ic.commitText("µ", 1); altoff();}
					}
					else if (qwerty_ext == true){
					if (shift == false && alt == false) {ic.commitText("/", 1);}
					if (shift == true && alt == false) {ic.commitText("?", 1); shiftoff();}
					if (shift == false && alt == true) {ic.commitText("¿", 1); altoff();}
					}
					
			}
    	});
    	final Button button_comma = (Button) qwerty_main.findViewById(R.id.button_comma);
    	button_comma.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_comma.setText(R.string.key_minus);
    	button_comma.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					// While caps is on this key commits nothing, because every branch below
					// requires caps to be off.
					if (caps == true || ctrl == true || qwerty_ext == true){return;}
					else {
					if (caps == false && shift == false && alt == false) {ic.commitText(",", 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText("<", 1); shiftoff();}
					if (caps == false && shift == false && alt == true) {ic.commitText("ç", 1); altoff();}
					if (caps == false && shift == true && alt == true) {ic.commitText("ç".toUpperCase(), 1); shiftaltoff();}
					}
					
			}
    	});
    	final Button button_dot = (Button) qwerty_main.findViewById(R.id.button_dot);
    	button_dot.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_dot.setText(R.string.key_major);
    	button_dot.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					if (caps == true || ctrl == true || qwerty_ext == true){return;}
					else {
					if (caps == false && shift == false && alt == false) {ic.commitText(".", 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText(">", 1); shiftoff();}
					}
					
			}
    	});
	}

}
