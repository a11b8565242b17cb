package velrilio.androidlaptopkeyboard;

import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Keyboard service whose view comes from the layout chosen by the "languages" preference. It
 * builds selections on the current input connection from shift, shift+arrow and shift+ctrl+arrow
 * presses.
 */
public class Input extends InputMethodService
{
    public boolean caps = false;
    /**
     * Cursor offset taken when shift is toggled; every shift selection keeps this end fixed.
     */
    public int shift_startposition;

    public boolean shift = false;

    public boolean shiftright_state = false;
    public int shiftright_select = 0;
    public boolean shiftleft_state = false;
    public int shiftleft_select = 0;
    public int shiftleftright_firstposition = 0;
    public int shiftleftright_secondposition = 0;
    public Thread thread_shiftctrlleft;
    public boolean shiftctrlleft_state = false;
    public boolean shiftctrlleft_2 = false;
    public int shiftctrlleft_select = 0;
    public int shiftctrlleft_progress = 0;
    public int shiftctrlleft_firstspacelength = 0;
    public int shiftctrlleft_secondspacelength = 1;
    public int shiftctrlleft_firstbeforecursor = 0;
    public int shiftctrlleft_secondbeforecursor = 1;
    public int shiftctrlleft_arraylist_index = 1;
    public int shiftctrlleft_arraylist_sumofelements = 0;
    /**
     * Step lengths of shift+ctrl+left, newest last. 9999 is only the starting capacity.
     */
    public ArrayList<Integer> shiftctrlleft_arrayList = new ArrayList<>(9999);
    public Thread thread_shiftctrlright;
    public boolean shiftctrlright_state = false;
    public boolean shiftctrlright_2 = false;
    public int shiftctrlright_select = 0;
    public int shiftctrlright_progress = 0;
    public int shiftctrlright_firstspacelength = 0;
    public int shiftctrlright_secondspacelength = 1;
    public int shiftctrlright_firstbeforecursor = 0;
    public int shiftctrlright_secondbeforecursor = 1;
    public int shiftctrlright_arraylist_index = 1;
    public int shiftctrlright_arraylist_sumofelements = 0;
    public ArrayList<Integer> shiftctrlright_arrayList = new ArrayList<>(9999);
    /**
     * -1 means no shift+ctrl word step has recorded a position yet.
     */
    public int shiftctrlleftright_secondposition = (-1);
    public int shiftctrlleftright_firstposition = (-1);
    public int shiftctrlright_arraylist_indexremove;
    public int shiftctrlleft_arraylist_indexremove;

    public boolean alt = false;
    public boolean ctrl = false;

    public Thread thread_ctrlleft;
    public Thread thread_ctrlright;
    public Thread thread_ctrlz;
    public int ctrlz_progress=0;
    public int ctrlleft_progress=0;
    public int ctrlright_progress=0;
    RelativeLayout qwerty_main;
    public boolean qwerty_ext = false;
    public boolean emoji_category1 = true;
    public boolean emoji_category2 = false;
    public boolean emoji_category3 = false;
    public boolean emoji_category4 = false;
    public boolean emoji_category5 = false;

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting)
    {
        super.onStartInputView(editorInfo, restarting);
        // The view is rebuilt on every input start, so the state reset in onCreateInputView
        // applies each time.
        setInputView(onCreateInputView());
    }

    @Override
    public View onCreateInputView ()
    {
        caps = false;
        shift = false;

        alt = false;
        ctrl = false;
        qwerty_ext = false;
        emoji_category1 = true;
        emoji_category2 = false;
        emoji_category3 = false;
        emoji_category4 = false;
        emoji_category5 = false;

        ctrlz_progress  =  0;
        ctrlleft_progress  =  0;
        ctrlright_progress =  0;

        shift_disattivazionecombinazionetasti();

        SharedPreferences sharedPreferences = getSharedPreferences("languages", 0);
        int languages = sharedPreferences.getInt("languages", 0);

        // Values 0 to 5 pick qwerty_us, qwerty_ita, qwerty_uk, qwerty_de, qwerty_fr and qwerty_es.
        // Each branch wires the same keys before its own rows.
        if (languages == 0)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_us, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1();
            row2();
            row3();
            row4();
            row5();
        }

        if (languages == 1)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_ita, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_ita();
            row2_ita();
            row3_ita();
            row4_ita();
            row5_ita();
        }

        if (languages == 2)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_uk, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_uk();
            row2_uk();
            row3_uk();
            row4_uk();
            row5_uk();
        }

        if (languages == 3)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_de, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_de();
            row2_de();
            row3_de();
            row4_de();
            row5_de();
        }

        if (languages == 4)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_fr, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_fr();
            row2_fr();
            row3_fr();
            row4_fr();
            row5_fr();
        }

        if (languages == 5)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_es, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_es();
            row2_es();
            row3_es();
            row4_es();
            row5_es();
        }

        return qwerty_main;
    }

    private void shift_key()
    {
        final Button button_shift = (Button) qwerty_main.findViewById(R.id.button_shift);

        button_shift.setBackgroundResource(R.drawable.shift_normal);
        button_shift.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View view)
            {
                InputConnection inputconnection = getCurrentInputConnection();

                if (!qwerty_ext)
                {
                    shift ^= true;

                    // The anchor is taken on every toggle, on or off. Offsets come from at most
                    // 9999 characters before the cursor, so a position past 9999 reads as 9999.
                    shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();

                    if (shift)
                    {
                        button_shift.setBackgroundResource(R.drawable.shift_press);
                    }

                    else
                    {
                        button_shift.setBackgroundResource(R.drawable.shift_normal);
                        shift_disattivazionecombinazionetasti();
                    }
                }

                else
                {
                    SharedPreferences sharedPreferences = getSharedPreferences("languages", 0);
                    int languages = sharedPreferences.getInt("languages", 0);

                    // In the extended layout, the shift button toggles shift only for languages 1
                    // to 5. shiftoff uses button_z for language 0 there.
                    if (languages == 1 || languages == 2 || languages == 3 || languages == 4 || languages == 5)
                    {
                        shift ^= true;

                        if (shift)
                        {
                            button_shift.setBackgroundResource(R.drawable.shift_press);
                        }

                        else
                        {
                            button_shift.setBackgroundResource(R.drawable.shift_normal);
                        }
                    }
                }
            }
        });

        button_shift.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch (View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Animation a_zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
                        button_shift.startAnimation(a_zoomin);
                    break;

                    case MotionEvent.ACTION_UP:
                        Animation a_zoomout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
                        button_shift.startAnimation(a_zoomout);
                    break;
                }

                // Returning false leaves the event unconsumed, so the click listener still
                // receives the tap.
                return false;
            }
        });
    }

    private void shiftoff()
    {
        if (!qwerty_ext)
        {
            Button button_shift = (Button) qwerty_main.findViewById(R.id.button_shift);
            button_shift.setBackgroundResource(R.drawable.shift_normal);
            // Flips shift rather than clearing it, so it turns shift off only when called while
            // shift is on.
            shift ^= true;
            shift_disattivazionecombinazionetasti();
        }

        else
        {
            SharedPreferences sharedPreferences = getSharedPreferences("languages", 0);
            int languages = sharedPreferences.getInt("languages", 0);

            if (languages == 0)
            {
                Button button_z = (Button) qwerty_main.findViewById(R.id.button_z);
                button_z.setBackgroundResource(R.drawable.shift_normal);
                shift ^= true;
            }

            if (languages == 1 || languages == 2 || languages == 3 || languages == 4 || languages == 5)
            {
                Button button_shift = (Button) qwerty_main.findViewById(R.id.button_shift);
                button_shift.setBackgroundResource(R.drawable.shift_normal);
                shift ^= true;
            }
        }
    }

    public void shiftleft_algoritmo()
    {
        InputConnection inputconnection = getCurrentInputConnection();
        // The net of shiftleft_select and shiftright_select is the signed offset from the anchor.
        // For example, anchor 10 with left -3 and right 1 spans 8 to 10.
        inputconnection.setSelection(shift_startposition + shiftleft_select + shiftright_select, shift_startposition);
        // Records where the cursor ended, so the next press can tell whether it was moved in
        // between.
        shiftleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();
        shiftleft_state = true;
    }

    public void shiftleft()
    {
        InputConnection inputconnection = getCurrentInputConnection();

        if (shiftleft_state)
        {
            shiftleftright_secondposition = inputconnection.getTextBeforeCursor(9999, 0).length();
        }

        // A difference of -1 or 0 means the cursor is still where the last step left it, so the
        // selection keeps growing from the same anchor. For example, first 10 and second 25 means
        // the cursor was moved elsewhere, so the anchor moves to 25.
        if ((shiftleftright_secondposition - shiftleftright_firstposition) == -1 || (shiftleftright_secondposition - shiftleftright_firstposition) == 0)
        {
            shiftleft_algoritmo();
        }

        else
        {
            shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();
            shift_disattivazionecombinazionetasti();
            shiftleft_algoritmo();
        }
    }

    public void shiftright_algoritmo()
    {
        InputConnection inputconnection = getCurrentInputConnection();
        inputconnection.setSelection(shift_startposition + shiftleft_select + shiftright_select, shift_startposition);
        shiftleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();
        shiftright_state = true;
    }

    public void shiftright()
    {
        InputConnection inputconnection = getCurrentInputConnection();

        if (shiftright_state)
        {
            shiftleftright_secondposition = inputconnection.getTextBeforeCursor(9999, 0).length();
        }

        // Same test as shiftleft, but a step to the right shows as +1.
        if ((shiftleftright_secondposition - shiftleftright_firstposition) == 1 || (shiftleftright_secondposition - shiftleftright_firstposition) == 0)
        {
            shiftright_algoritmo();
        }

        else
        {
            shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();
            shift_disattivazionecombinazionetasti();
            shiftright_algoritmo();
        }
    }

    public void shiftctrlleft_algoritmo()
    {
        InputConnection inputconnection = getCurrentInputConnection();

        shiftctrlleft_progress = 0;
        // Phase 0 counts the spaces just before the cursor: both reads drop spaces, so they stay
        // equal while the extra character is a space. With "foo bar  " before the cursor, "" = " "
        // and " " = "  " match, then "  " vs "r  " differ, leaving firstspacelength at 2.
        while(shiftctrlleft_progress == 0)
        {
            String shiftctrlleft_first_string   = inputconnection.getTextBeforeCursor(shiftctrlleft_firstspacelength, 0).toString();
            String shiftctrlleft_second_string  = inputconnection.getTextBeforeCursor(shiftctrlleft_secondspacelength, 0).toString();
            String shiftctrlleft_first          = shiftctrlleft_first_string.replace(" ", "");
            String shiftctrlleft_second         = shiftctrlleft_second_string.replace(" ", "");

            if(shiftctrlleft_first.equals(shiftctrlleft_second))
            {
                shiftctrlleft_firstspacelength += 1;
                shiftctrlleft_secondspacelength += 1;
            }
            
            else
            {
                inputconnection.setSelection(shift_startposition + shiftctrlleft_select - shiftctrlleft_firstspacelength, shift_startposition);
                shiftctrlleft_progress = 1;
            }
        }



        // Phase 1 widens the read one character at a time until the added character is a space, or
        // until both reads hit the start of the text and return the same string. firstbeforecursor
        // then holds the word length.
        while(shiftctrlleft_progress == 1)
        {
            String shiftctrlleft_first_string   = inputconnection.getTextBeforeCursor(shiftctrlleft_firstbeforecursor, 0).toString();
            String shiftctrlleft_second_string  = inputconnection.getTextBeforeCursor(shiftctrlleft_secondbeforecursor, 0).toString();
            String shiftctrlleft_first          = shiftctrlleft_first_string.replace(" ", "");
            String shiftctrlleft_second         = shiftctrlleft_second_string.replace(" ", "");

            if(shiftctrlleft_first.equals(shiftctrlleft_second))
            {
                // Selects the word and the spaces before it in one step, keeping
                // shift_startposition as the fixed end.
                inputconnection.setSelection(shift_startposition + shiftctrlleft_select - shiftctrlleft_firstspacelength - shiftctrlleft_firstbeforecursor, shift_startposition);
                shiftctrlleft_select = shiftctrlleft_select - shiftctrlleft_firstbeforecursor - shiftctrlleft_firstspacelength;
                // Each step's total (word plus spaces) is stored newest last, so a later opposite
                // press can undo steps one at a time from the end.
                shiftctrlleft_arrayList.add(shiftctrlleft_firstbeforecursor + shiftctrlleft_firstspacelength);
                shiftctrlleftrightoff();
                shiftctrlleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                shiftctrlleft_state = true;
                shiftctrlleft_progress = 2;
            }

            else
            {
                shiftctrlleft_firstbeforecursor+=1;
                shiftctrlleft_secondbeforecursor+=1;
            }
        }
    }

    public void shiftctrlleft()
    {
        // Each call starts its own thread; the scan and the selection run there, reading and
        // writing the shared fields.
        thread_shiftctrlleft = new Thread(new Runnable()
        {
            public void run()
            {
                InputConnection inputconnection = getCurrentInputConnection();

                if (shiftctrlleftright_firstposition != (-1))
                {
                    shiftctrlleftright_secondposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                }

                // A non-zero difference means the cursor moved since the last word step, so the
                // anchor is reset to the current position. While both positions still hold their
                // initial -1, the difference is 0, so the first use keeps the anchor taken at the
                // shift press.
                if ((shiftctrlleftright_secondposition - shiftctrlleftright_firstposition) != 0)
                {
                    shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                    shift_disattivazionecombinazionetasti();
                    shiftctrlleft_algoritmo();
                }

                else
                {
                    if(!shiftctrlright_state && !shiftctrlright_2)
                    {
                        shiftctrlleft_algoritmo();
                    }

                    // A left press after right-word steps shrinks the selection by the newest
                    // remaining step. shiftctrlright_arraylist_index 1 reads the last element, 2
                    // the one before it, and so on. sumofelements keeps the total already removed.
                    if(shiftctrlright_state)
                    {
                        inputconnection.setSelection(shift_startposition, shift_startposition + shiftctrlright_select - shiftctrlright_arraylist_sumofelements - shiftctrlright_arrayList.get(shiftctrlright_arrayList.size() - shiftctrlright_arraylist_index));
                        shiftctrlright_arraylist_sumofelements = shiftctrlright_arraylist_sumofelements + shiftctrlright_arrayList.get(shiftctrlright_arrayList.size() - shiftctrlright_arraylist_index);
                        shiftctrlright_arraylist_index++;
                        shiftctrlleft_2 = true;
                        shiftctrlleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();

                        // Once every stored right step has been removed, the current position
                        // becomes the new anchor.
                        if(shiftctrlright_arraylist_index == shiftctrlright_arrayList.size() + 1)
                        {
                            shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                            shift_disattivazionecombinazionetasti();
                        }
                    }

                    // shiftctrlleft_arraylist_index is decremented before use, so it counts back
                    // towards 1. At 1, both right flags and the left undo counters return to their
                    // start values.
                    if(shiftctrlright_2)
                    {
                        shiftctrlleft_arraylist_index--;
                        inputconnection.setSelection(shift_startposition + shiftctrlleft_select + shiftctrlleft_arraylist_sumofelements - shiftctrlleft_arrayList.get(shiftctrlleft_arrayList.size() - shiftctrlleft_arraylist_index), shift_startposition);
                        shiftctrlleft_arraylist_sumofelements = shiftctrlleft_arraylist_sumofelements - shiftctrlleft_arrayList.get(shiftctrlleft_arrayList.size() - shiftctrlleft_arraylist_index);
                        shiftctrlleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();

                        if(shiftctrlleft_arraylist_index == 1)
                        {
                            shiftctrlright_state = false;
                            shiftctrlright_2 = false;

                            shiftctrlleft_arraylist_sumofelements = 0;
                            shiftctrlleft_arraylist_index = 1;
                        }
                    }
                }
            }
        });

        thread_shiftctrlleft.start();
    }

    public void shiftctrlright_algoritmo()
    {
        InputConnection inputconnection = getCurrentInputConnection();

        shiftctrlright_progress = 0;
        while(shiftctrlright_progress == 0)
        {
            // Mirror of phase 0 in shiftctrlleft_algoritmo, reading after the cursor; the
            // selection grows forward, so the offset is added.
            String shiftctrlright_first_string   = inputconnection.getTextAfterCursor(shiftctrlright_firstspacelength, 0).toString();
            String shiftctrlright_second_string  = inputconnection.getTextAfterCursor(shiftctrlright_secondspacelength, 0).toString();
            String shiftctrlright_first          = shiftctrlright_first_string.replace(" ", "");
            String shiftctrlright_second         = shiftctrlright_second_string.replace(" ", "");

            if(shiftctrlright_first.equals(shiftctrlright_second))
            {
                shiftctrlright_firstspacelength += 1;
                shiftctrlright_secondspacelength += 1;
            }

            else
            {
                inputconnection.setSelection(shift_startposition, shift_startposition + shiftctrlright_select + shiftctrlright_firstspacelength);
                shiftctrlright_progress = 1;
            }
        }



        // Mirror of phase 1, scanning forward to the next space or to the end of the text.
        while(shiftctrlright_progress == 1)
        {
            String shiftctrlright_first_string   = inputconnection.getTextAfterCursor(shiftctrlright_firstbeforecursor, 0).toString();
            String shiftctrlright_second_string  = inputconnection.getTextAfterCursor(shiftctrlright_secondbeforecursor, 0).toString();
            String shiftctrlright_first          = shiftctrlright_first_string.replace(" ", "");
            String shiftctrlright_second         = shiftctrlright_second_string.replace(" ", "");

            if(shiftctrlright_first.equals(shiftctrlright_second))
            {
                inputconnection.setSelection(shift_startposition, shift_startposition + shiftctrlright_select + shiftctrlright_firstspacelength + shiftctrlright_firstbeforecursor);
                shiftctrlright_select = shiftctrlright_select + shiftctrlright_firstbeforecursor + shiftctrlright_firstspacelength;
                // Stored newest last; shiftctrlleft reads these back from the end to shrink the
                // selection one word at a time.
                shiftctrlright_arrayList.add(shiftctrlright_firstbeforecursor + shiftctrlright_firstspacelength);
                shiftctrlleftrightoff();
                shiftctrlleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                shiftctrlright_state = true;
                shiftctrlright_progress = 2;
            }

            else
            {
                shiftctrlright_firstbeforecursor+=1;
                shiftctrlright_secondbeforecursor+=1;
            }
        }
    }
}
