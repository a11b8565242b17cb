package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Input method service in which row1_de and row2_de bind the German number row and first letter
 * row to buttons in qwerty_main. Each key reads the modifier fields when it is clicked, commits at
 * most one string, and clears only the one-shot modifier it used. Any combination without a
 * mapping commits nothing and leaves every flag as it was.
 */
public class Input extends InputMethodService{
    RelativeLayout qwerty_main;
	/**
	 * Caps lock. Letter keys type uppercase while it is set and never clear it. Every number-row
	 * key, and the ext-layer symbols on p, type nothing while it is set.
	 */
	public boolean caps = false;
    /**
     * One-shot shift: a key that uses it calls shiftoff() after committing. If shift is set
     * together with caps or alt, no branch matches, the key types nothing, and shift stays on.
     */
    public boolean shift = false;
    /**
     * One-shot alt, cleared by altoff() only on keys that have an alt character. On keys without
     * one (1, 4, 5, 6, w, r, t, z, u, i, o, the normal layer of p, and the ext layer of 9 and 0),
     * alt makes the press type nothing and alt stays set.
     */
    public boolean alt = false;
    /**
     * While ctrl is set, every key here does nothing, and none of them clears it.
     */
    public boolean ctrl = false;
    /**
     * Selects the second layer. Only 1, 9, 0, q, o and p define output for it; the other keys
     * ignore presses while it is set.
     */
    public boolean qwerty_ext = false;
/*---------------------------------------*/
    private void row1_de()
    {
        /* 1 ------------------------------------------------------------------------------------ */
        // Key [1] - special characters

        Button key1Button = ((Button) qwerty_main.findViewById(R.id.button_1));
        // Every key gets the same white shadow: radius 2, shifted 2 pixels right and 2 down.
        key1Button.setShadowLayer(2, 2, 2, Color.WHITE);
        // The label comes from a string resource, but the committed characters are literals in the
        // listener. Changing one does not change the other.
        key1Button.setText(R.string.key_1_de);

        key1Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                // Fetched on every click so the text goes to whichever editor is bound at that
                // moment.
                InputConnection keyboard = getCurrentInputConnection();

                // Caps and ctrl are tested outermost, so neither the normal '1' nor the ext '^'
                // can be typed while either is set.
                if (!caps)
                {                                                   // if no caps
                    if (!ctrl)
                    {                                        // if no ctrl
                        if (!qwerty_ext)
                        {                                    // if normal layer
                            // Alt alone matches no branch on this key, so it commits nothing and
                            // leaves alt set.
                            if (!shift)
                            {                                          // if no shift nor
                                if (!alt)
                                {                                        // if no alt key-> '1'
                                    // A newCursorPosition of 1 leaves the cursor just after the
                                    // inserted text.
                                    keyboard.commitText("1", 1);
                                }
                            }
                            // This is a separate if, not an else. The !shift and shift tests keep
                            // the two branches exclusive, so one press commits at most one string.
                            if (shift && !alt)
                            {                                			        // if only shift
                                keyboard.commitText("!", 1);         // --> '!'
                                // Releases the one-shot shift so the following key types
                                // unshifted.
                                shiftoff();
                            }
                        }
                        else                                                    // if ext layer
                        {
                            if (!shift)
                            {                                          // if no shift
                                if (!alt)
                                {
                                    keyboard.commitText("^", 1);
                                }
                            }
                            // On the ext layer shift turns '^' into '°'. Alt has no mapping on
                            // either layer of this key.
                            if (shift && !alt)
                            {  // if only shift
                                keyboard.commitText("°", 1);         // --> '°'
                                shiftoff();
                            }
                            
                        }
                    }
                }
            }
        }
        );

        /* 2 ------------------------------------------------------------------------------------*/
        Button key2Button = ((Button) qwerty_main.findViewById(R.id.button_2));
        key2Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key2Button.setText(R.string.key_2_de);

        key2Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // Combined guard. This key has no ext mapping, so it types nothing on the ext
                // layer.
                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("2", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("\"", 1);
                        shiftoff();
                    }
                    // Alt branch: after '²' is committed, altoff() releases the one-shot alt,
                    // matching what shiftoff() does for shift.
                    if (!shift && alt)
                    {
                        keyboard.commitText("²", 1);
                        altoff();
                    }
                }
            }
        }
        );

        /* 3 ------------------------------------------------------------------------------------*/
        Button key3Button = ((Button) qwerty_main.findViewById(R.id.button_3));
        key3Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key3Button.setText(R.string.key_3_de);

        key3Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("3", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("§", 1);
                        shiftoff();
                    }
                    if (!shift && alt)
                    {
                        keyboard.commitText("³", 1);
                        altoff();
                    }
                }
            }
        }
        );

        /* 4 ------------------------------------------------------------------------------------*/
        Button key4Button = ((Button) qwerty_main.findViewById(R.id.button_4));
        key4Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key4Button.setText(R.string.key_4_de);

        key4Button.setOnClickListener(new View.OnClickListener() 
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // Keys 4, 5 and 6 have no alt branch, so alt alone on them types nothing and stays
                // set.
                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("4", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("$", 1);
                        shiftoff();
                    }
                }
            }
        }
        );

        /* 5 ------------------------------------------------------------------------------------*/
        Button key5Button = ((Button) qwerty_main.findViewById(R.id.button_5));
        key5Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key5Button.setText(R.string.key_5_de);

        key5Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("5", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("%", 1);
                        shiftoff();
                    }
                }
            }
        }
        );

        /* 6 ------------------------------------------------------------------------------------*/
        Button key6Button = ((Button) qwerty_main.findViewById(R.id.button_6));
        key6Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key6Button.setText(R.string.key_6_de);

        key6Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("6", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("&", 1);
                        shiftoff();
                    }
                }
            }
        }
        );

        /* 7 ------------------------------------------------------------------------------------*/
        Button key7Button = ((Button) qwerty_main.findViewById(R.id.button_7));
        key7Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key7Button.setText(R.string.key_7_de);

        key7Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("7", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("/", 1);
                        shiftoff();
                    }
                    // Alt on 7, 8, 9 and 0 gives the braces and brackets: 7 '{', 8 '[', 9 ']', 0
                    // '}'.
                    if (!shift && alt)
                    {
                        keyboard.commitText("{", 1);
                        altoff();
                    }
                }
            }
        }
        );

        /* 8 ------------------------------------------------------------------------------------*/
        Button key8Button = ((Button) qwerty_main.findViewById(R.id.button_8));
        key8Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key8Button.setText(R.string.key_8_de);

        key8Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("8", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("(", 1);
                        shiftoff();
                    }
                    if (!shift && alt)
                    {
                        keyboard.commitText("[", 1);
                        altoff();
                    }
                }
            }
        }
        );

        /* 9 ------------------------------------------------------------------------------------*/
        Button key9Button = ((Button) qwerty_main.findViewById(R.id.button_9));
        key9Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key9Button.setText(R.string.key_9_de);

        key9Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // Unlike keys 2 to 8, key 9 branches on the layer inside the caps/ctrl guard,
                // because its ext layer gives 'ß' and '?'.
                if (!caps && !ctrl)
                { 													// if no caps nor ctrl
                    if (!qwerty_ext)
                    { 													// if normal layer
                        if (!shift)
                        {												// if no shift nor
                            if (!alt)
                            {											// if no alt key-> '9'
                                keyboard.commitText("9", 1);
                            }
                        }
                        if (shift && !alt)
                        {							    // if only shift
                            keyboard.commitText(")", 1);	// --> ')'
                            shiftoff();
                        }
                        if (!shift && alt)
                        {								// if only alt
                            keyboard.commitText("]", 1);	// --> ']'
                            altoff();
                        }
                    }
                    else														// if ext layer
                    {
                        // The ext layer of 9 has no alt mapping. Alt alone commits nothing here
                        // and stays set for the next key.
                        if (!shift)
                        {												// if no shift nor
                            if (!alt)
                            {
                                keyboard.commitText("ß", 1);		// --> 'ß'
                            }
                        }
                        if (shift && !alt)
                        {							    // if only shift
                            keyboard.commitText("?", 1);	// --> '?'
                            shiftoff();
                        }
                    }
                }
            }
        }
        );

        /* 0 ------------------------------------------------------------------------------------*/
        Button key0Button = ((Button) qwerty_main.findViewById(R.id.button_0));
        key0Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key0Button.setText(R.string.key_0_de);

        key0Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!caps && !ctrl)
                { 													// if no caps nor ctrl
                    // Same layout as key 9: the normal layer has digit, shift and alt characters,
                    // and the ext layer has only unshifted and shifted ones.
                    if (!qwerty_ext)
                    { 													// if normal layer
                        if (!shift)
                        {				                            // if no shift nor
                            if (!alt)
                            {											// ---> if no alt key-> '0'
                                keyboard.commitText("0", 1);
                            }
                        }
                        if (shift && !alt)
                        {							// ---> if only shift
                            keyboard.commitText("=", 1);   // ---> '='
                            shiftoff();
                        }
                        if (!shift && alt)
                        {								// ---> if only alt
                            keyboard.commitText("}", 1);   // ---> '}'
                            altoff();
                        }
                    }
                    else {													// if ext layer
                        if (!shift)
                        {												// if no shift nor
                            if (!alt)
                            {
                                // '´' and '`' are committed as plain characters; nothing here
                                // combines them with the following letter.
                                keyboard.commitText("´", 1);   // ---> '´'
                            }
                        }
                        if (shift && !alt)
                        {							// ---> if only shift
                            keyboard.commitText("`", 1);    // ---> '`'
                            shiftoff();
                        }
                    }
                }
            }
        }
        );
    }
/*---------------------------------------*/
    private void row2_de()
    {
        /* q ------------------------------------------------------------------------------------*/
        Button qButton = ((Button) qwerty_main.findViewById(R.id.button_q));
        qButton.setShadowLayer(2, 2, 2, Color.WHITE);
        qButton.setText(R.string.key_q_de);

        qButton.setOnClickListener(new View.OnClickListener() 
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // On letter keys caps is not part of the outer guard; it selects uppercase in the
                // branches below.
                if (!ctrl)
                { 										// if no ctrl
                    // On the ext layer this key sends a Tab key event whatever caps, shift and alt
                    // are, and it leaves those flags set.
                    if (!qwerty_ext)
                    { 									// if normal layer
                        // Every branch tests all three flags, so caps with shift, or any pair that
                        // includes alt, matches none of them and types nothing. Caps and shift do
                        // not cancel out into lowercase.
                        if (!caps && !shift && !alt)
                        {           // if no caps no shift and no alt
                            keyboard.commitText("q", 1);		// -->   'q'
                        }
                        // Caps gives uppercase and leaves caps on. The shift branch below gives
                        // the same letter and then clears shift.
                        if (caps && !shift && !alt)
                        {									// if caps  (only)
                            keyboard.commitText("q".toUpperCase(), 1);	// -->   'Q'
                        }
                        if (!caps && shift && !alt)
                        {								    // if only shift
                            keyboard.commitText("q".toUpperCase(), 1);  // -->   'Q'
                            shiftoff();
                        }
                        if (!caps && !shift && alt)
                        {
                            // '@' comes from alt on the normal layer only. The ext layer of this
                            // key sends Tab instead.
                            keyboard.commitText("@", 1);				//  @
                            altoff();
                        }
                    }
                    else {
                        // ext layer: tab key
                        keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
                    }
                }
            }
        }
        );

        /* w ------------------------------------------------------------------------------------*/
        Button wButton = ((Button) qwerty_main.findViewById(R.id.button_w));
        wButton.setShadowLayer(2, 2, 2, Color.WHITE);
        wButton.setText(R.string.key_w_de);

        wButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // No ext mapping: w, e, r, t, z, u and i type nothing on the ext layer.
                if (!ctrl && !qwerty_ext)
                { 						// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("w", 1);				// -->   'w'
                    }
                    if (caps && !shift && !alt)						// if caps  (only)
                    {
                        keyboard.commitText("w".toUpperCase(), 1);   // -->   'W'
                    }
                    if (!caps && shift && !alt)				   // if only shift
                    {
                        keyboard.commitText("w".toUpperCase(), 1);   // -->   'W'
                        shiftoff();
                    }
                }
            }
        }
        );

        /* e ------------------------------------------------------------------------------------*/
        Button eButton = ((Button) qwerty_main.findViewById(R.id.button_e));
        eButton.setShadowLayer(2, 2, 2, Color.WHITE);
        eButton.setText(R.string.key_e_de);

        eButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 								// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("e", 1);	    // -->   'e'
                    }
                    if (caps && !shift && !alt)                         // if caps  (only)
                    {
                        keyboard.commitText("e".toUpperCase(), 1);   // -->   'E'
                    }
                    if (!caps && shift && !alt)					// if only shift
                    {
                        keyboard.commitText("e".toUpperCase(), 1);	 // -->   'E'
                        shiftoff();
                    }
                    // Alt+e gives '€', after which alt is released.
                    if (!caps && !shift && alt)					// if only alt
                    {
                        keyboard.commitText("€", 1);		 // -->   '€'
                        altoff();
                    }
                }
            }
        }
        );

        /* r ------------------------------------------------------------------------------------*/
        Button rButton = ((Button) qwerty_main.findViewById(R.id.button_r));
        rButton.setShadowLayer(2, 2, 2, Color.WHITE);
        rButton.setText(R.string.key_r_de);

        rButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 						// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("r", 1);				// ---> 'r'
                    }
                    if (caps && !shift && !alt)						//  if caps  (only)
                    {
                        keyboard.commitText("r".toUpperCase(), 1);	// ---> 'R'
                    }
                    if (!caps && shift && !alt)                 // if only shift
                    {
                        keyboard.commitText("r".toUpperCase(), 1);   // ---> 'R'
                        shiftoff();
                    }
                }
            }
        }
        );

        /* t ------------------------------------------------------------------------------------*/
        Button tButton = ((Button) qwerty_main.findViewById(R.id.button_t));
        tButton.setShadowLayer(2, 2, 2, Color.WHITE);
        tButton.setText(R.string.key_t_de);

        tButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 							// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("t", 1);    // 't'
                    }
                    if (caps && !shift && !alt)						//  if caps  (only)
                    {
                        keyboard.commitText("t".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt)                 // if only shift
                    {
                        keyboard.commitText("t".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        }
        );

        /* z ------------------------------------------------------------------------------------*/
        Button zButton = ((Button) qwerty_main.findViewById(R.id.button_z));
        zButton.setShadowLayer(2, 2, 2, Color.WHITE);
        zButton.setText(R.string.key_z_de);

        zButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // Same condition as the other letter keys, with the two tests in the other order.
                if (!qwerty_ext && !ctrl)
                { 									// if normal layer and no ctrl
                    if (!caps && !shift && !alt)
                    {				// if no caps no shift and no alt
                        keyboard.commitText("z", 1);					// ---> 'z'
                    }
                    if (caps && !shift && !alt)								//  if caps  (only)
                    {
                        keyboard.commitText("z".toUpperCase(), 1);		// ---> 'Z'
                    }
                    if (!caps && shift && !alt)								//  if only shift
                    {
                        keyboard.commitText("z".toUpperCase(), 1);		// ---> 'Z'
                        shiftoff();
                    }
                }
            }
        }
        );

        /* u ------------------------------------------------------------------------------------*/
        Button uButton = ((Button) qwerty_main.findViewById(R.id.button_u));
        uButton.setShadowLayer(2, 2, 2, Color.WHITE);
        uButton.setText(R.string.key_u_de);

        uButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 							// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("u", 1);					// ---> 'u'
                    }
                    if (caps && !shift && !alt)						//  if caps  (only)
                    {
                        keyboard.commitText("u".toUpperCase(), 1);		// --->  'U'
                    }
                    if (!caps && shift && !alt)                     // if only shift
                    {
                        keyboard.commitText("u".toUpperCase(), 1);		// --->  'U'
                        shiftoff();
                    }
                }
            }
        }
        );

        /* i ------------------------------------------------------------------------------------*/
        Button iButton = ((Button) qwerty_main.findViewById(R.id.button_i));
        iButton.setShadowLayer(2, 2, 2, Color.WHITE);
        iButton.setText(R.string.key_i_de);

        iButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 							// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("i", 1);				// ---> 'i'
                    }
                    if (caps && !shift && !alt)					//  if caps  (only)
                    {
                        // toUpperCase() with no argument follows the device's default locale.
                        // Under Turkish casing rules "i" becomes a dotted capital rather than 'I'.
                        keyboard.commitText("i".toUpperCase(), 1);	// --->  'I'
                    }
                    if (!caps && shift && !alt)     // if only shift
                    {
                        keyboard.commitText("i".toUpperCase(), 1);	// --->  'I'
                        shiftoff();

                    }
                }
            }
        }
        );

        /* o ------------------------------------------------------------------------------------*/
        Button oButton = ((Button) qwerty_main.findViewById(R.id.button_o));
        oButton.setShadowLayer(2, 2, 2, Color.WHITE);
        oButton.setText(R.string.key_o_de);

        oButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl)
                { 										// if no ctrl
                    if (!qwerty_ext)
                    { 									// if normal layer
                        if (!caps && !shift && !alt)        // if no caps no shift and no alt
                        {
                            keyboard.commitText("o", 1);		// ---> 'o'
                        }
                        if (caps && !shift && !alt)			// if caps  (only)
                        {
                            keyboard.commitText("o".toUpperCase(), 1);	// ---> 'O'
                        }
                        if (!caps && shift && !alt)			//  if only shift
                        {
                            keyboard.commitText("o".toUpperCase(), 1);  // ---> 'O'
                            shiftoff();
                        }
                    }
                    else {
                        // On the ext layer o gives 'ü'. Caps or shift give 'Ü' through
                        // toUpperCase(), just as for the plain letters.
                        if (!caps && !shift && !alt)
                        {  			// if no caps no shift and no alt(ext)
                            keyboard.commitText("ü", 1);		// ---> 'ü' (ext)
                        }
                        if (caps && !shift && !alt)
                        { 			  									// if caps  (only)
                            keyboard.commitText("ü".toUpperCase(), 1);	// ---> 'Ü' (ext)
                        }
                        if (!caps && shift && !alt)
                        {
                            keyboard.commitText("ü".toUpperCase(), 1);	// ---> 'Ü' (ext)
                            shiftoff();
                        }
                    }
                }
            }
        }
        );

        /* p ------------------------------------------------------------------------------------*/
        Button pButton = ((Button) qwerty_main.findViewById(R.id.button_p));
        pButton.setShadowLayer(2, 2, 2, Color.WHITE);
        pButton.setText(R.string.key_p_de);

        pButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl)
                { 										// if no ctrl
                    if (!qwerty_ext)
                    { 									// if normal layer
                        if (!caps && !shift && !alt)        // if no caps no shift and no alt
                        {
                            keyboard.commitText("p", 1);		// ---> 'p'
                        }
                        if (caps && !shift && !alt)			// if caps  (only)
                        {
                            keyboard.commitText("p".toUpperCase(), 1);	// ---> 'P'
                        }
                        if (!caps && shift && !alt)			// if only shift
                        {
                            keyboard.commitText("p".toUpperCase(), 1);  // ---> 'P'
                            shiftoff();
                        }
                    }
                    else {
                        // The ext layer of p holds symbols only. Caps does not stand in for shift
                        // here, so with caps set none of '+', '*' or '~' is committed.
                        if (!caps && !shift && !alt)
                        {  			// if no caps no shift no alt (ext)
                            keyboard.commitText("+", 1);		// ---> '+'
                        }
                        if (!caps && shift && !alt)
                        {
                            keyboard.commitText("*", 1);		// ---> '*'
                            shiftoff();
                        }
                        // Alt on the ext layer of p gives '~' and then releases alt. On its normal
                        // layer p has no alt mapping.
                        if (!caps && !shift && alt)
                        {
                            keyboard.commitText("~", 1);		// ---> '~'
                            altoff();
                        }
                    }
                }
            }
        }
        );


    }
}
