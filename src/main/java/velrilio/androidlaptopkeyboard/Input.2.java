package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class Input extends InputMethodService
{
  RelativeLayout qwerty_main;
  public boolean caps = false;
  public boolean shift = false;
  public boolean shiftright_state = false;
  public int shiftright_select = 0;
  public boolean shiftleft_state = false;
  public int shiftleft_select = 0;
  public int shiftleftright_firstposition = 0;
  public int shiftleftright_secondposition = 0;
  public boolean shiftctrlleft_state = false;
  public boolean shiftctrlleft_2 = false;  
  public int shiftctrlleft_select = 0;
  public int shiftctrlleft_firstspacelength = 0;
  public int shiftctrlleft_secondspacelength = 1;
  public int shiftctrlleft_firstbeforecursor = 0;
  public int shiftctrlleft_secondbeforecursor = 1;    
  public int shiftctrlleft_arraylist_index = 1;
  public int shiftctrlleft_arraylist_sumofelements = 0;
  public ArrayList<Integer> shiftctrlleft_arrayList = new ArrayList<Integer>(9999);
  public boolean shiftctrlright_state = false;
  public boolean shiftctrlright_2 = false;  
  public int shiftctrlright_select = 0;
  public int shiftctrlright_firstspacelength = 0;
  public int shiftctrlright_secondspacelength = 1;
  public int shiftctrlright_firstbeforecursor = 0;
  public int shiftctrlright_secondbeforecursor = 1;  
  public int shiftctrlright_arraylist_index = 1;
  public int shiftctrlright_arraylist_sumofelements = 0;
  public ArrayList<Integer> shiftctrlright_arrayList = new ArrayList<Integer>(9999);
  public int shiftctrlleftright_secondposition = -1;
  public int shiftctrlleftright_firstposition = -1;  
  public int shift_startposition;
  public boolean alt = false;
  public boolean ctrl = false;
  //for thread
  public Thread thread_ctrlz;
  public int ctrlz_progress = 0;
  public Thread thread_ctrlleft;
  public int shiftctrlleft_arraylist_indexremove;
  public Thread thread_shiftctrlright;
  public int shiftctrlright_arraylist_indexremove;
  public int ctrlleft_progress = 0;
  public Thread thread_ctrlright;
  public int ctrlright_progress = 0;  
  public boolean qwerty_ext = false;

  // shift+ctrl+right: extends the selection by one word, or walks back a word selection made with shift+ctrl+left
  public void shiftctrlright()
  {
    thread_shiftctrlright = new Thread(
      new Runnable()
      {
        @Override
        public void run()
        {
          InputConnection ic = getCurrentInputConnection();
          if (shiftctrlleftright_firstposition != -1)
          {
            // Caret position is taken as the length of at most 9999 characters before the cursor,
            // so positions past 9999 read as 9999. -1 in firstposition means no shift+ctrl step
            // has been recorded yet.
            shiftctrlleftright_secondposition = ic.getTextBeforeCursor(9999,0).length();
          }
          // A difference of 0 means the cursor has not moved since the last shift+ctrl step, so
          // that selection is continued. On the first press both positions are -1, which also
          // gives 0.
          if (shiftctrlleftright_secondposition - shiftctrlleftright_firstposition == 0)
          {
            if (shiftctrlleft_state == false && shiftctrlleft_2 == false)
            {
              shiftctrlright_algoritmo();
            }
            if (shiftctrlleft_state == true)
            {
              // The word list is read from its end as size - index, with index starting at 1, so
              // the most recently recorded step is undone first. setSelection's second argument
              // keeps shift_startposition as the fixed end of the selection.
              ic.setSelection(shift_startposition + shiftctrlleft_select + shiftctrlleft_arraylist_sumofelements
                  + shiftctrlleft_arrayList.get(shiftctrlleft_arrayList.size() - shiftctrlleft_arraylist_index), shift_startposition);
              shiftctrlleft_arraylist_sumofelements += shiftctrlleft_arrayList.get(shiftctrlleft_arrayList.size() - shiftctrlleft_arraylist_index);
              shiftctrlleft_arraylist_index++;
              shiftctrlright_2 = true;
              shiftctrlleftright_firstposition = ic.getTextBeforeCursor(9999,0).length();
              // Index size + 1 means every recorded step has been undone; the anchor moves to the
              // cursor and all selection state is cleared.
              if (shiftctrlleft_arraylist_index == shiftctrlleft_arrayList.size() + 1)
              {
                shift_startposition = ic.getTextBeforeCursor(9999,0).length();
                shift_disattivazionecombinazionetasti();
              }
            }
            if (shiftctrlleft_2 == true)
            {
              // The index is decreased before the read here, unlike the left branch. Reaching 1
              // means this list has been walked back to its start.
              shiftctrlright_arraylist_index--;
              ic.setSelection(shift_startposition + shiftctrlright_select + shiftctrlright_arraylist_sumofelements
                  + shiftctrlright_arrayList.get(shiftctrlright_arrayList.size() - shiftctrlright_arraylist_index), shift_startposition);
              shiftctrlright_arraylist_sumofelements += shiftctrlright_arrayList.get(shiftctrlright_arrayList.size() - shiftctrlright_arraylist_index);
              shiftctrlleftright_firstposition = ic.getTextBeforeCursor(9999,0).length();
              if (shiftctrlright_arraylist_index == 1)
              {
                shiftctrlleft_state = false;
                shiftctrlleft_2 = false;
                shiftctrlright_arraylist_sumofelements = 0;
                shiftctrlright_arraylist_index = 1;
              }
            }
          }
          else
          {
            // The cursor was moved by something other than a shift+ctrl step, so the old selection
            // is dropped and a new one is anchored at the current position.
            shift_startposition = ic.getTextBeforeCursor(9999,0).length();
            shift_disattivazionecombinazionetasti();
            shiftctrlright_algoritmo();
          }
        }
      }
    );
    thread_shiftctrlright.start();
  }
  private void shiftaltoff()
  {
    Button button_shift = (Button) qwerty_main.findViewById(R.id.button_shift);
    button_shift.setBackgroundResource(R.drawable.shift_normal);
    // ^= flips the flag rather than clearing it, so this turns shift and alt off only when both
    // are on.
    shift ^= true;
    Button button_alt = (Button) qwerty_main.findViewById(R.id.button_alt);
    button_alt.setBackgroundResource(R.drawable.altctrl_normal);
    alt ^= true;
  }
  private void shiftctrlleftrightoff()
  {
    // Restores the same 0/1 pairs the fields are declared with.
    shiftctrlleft_firstspacelength = 0;
    shiftctrlleft_secondspacelength = 1;
    shiftctrlleft_firstbeforecursor = 0;
    shiftctrlleft_secondbeforecursor = 1;
    shiftctrlright_firstspacelength = 0;
    shiftctrlright_secondspacelength = 1;
    shiftctrlright_firstbeforecursor = 0;
    shiftctrlright_secondbeforecursor = 1;
  }
  // resets every shift and shift+ctrl selection state
  private void shift_disattivazionecombinazionetasti()
  {
    shiftleftright_secondposition = 0;
    shiftleftright_firstposition = 0;
    shiftright_state = false;
    shiftleft_state = false;
    shiftleft_select = 0;
    shiftright_select = 0;
    shiftctrlleftright_secondposition = -1;
    shiftctrlleftright_firstposition = -1;
    shiftctrlleft_state = false;
    shiftctrlright_state = false;
    shiftctrlleft_select = 0;
    shiftctrlright_select = 0;
    shiftctrlleftrightoff();
    shiftctrlright_arraylist_indexremove = 0;
    // indexremove is never increased, so every pass removes element 0 and the loop ends only when
    // the list is empty.
    while (shiftctrlright_arraylist_indexremove < shiftctrlright_arrayList.size())
    {
      shiftctrlright_arrayList.remove(shiftctrlright_arraylist_indexremove);
    }
    shiftctrlleft_arraylist_indexremove = 0;
    while (shiftctrlleft_arraylist_indexremove < shiftctrlleft_arrayList.size())
    {
      shiftctrlleft_arrayList.remove(shiftctrlleft_arraylist_indexremove);
    }
    // Indices go back to 1, not 0, because the lists are read as size - index.
    shiftctrlleft_arraylist_index = 1;
    shiftctrlleft_arraylist_sumofelements = 0;
    shiftctrlright_arraylist_index = 1;
    shiftctrlright_arraylist_sumofelements = 0;
    shiftctrlleft_2 = false;
    shiftctrlright_2 = false;
  }
  
  private void ctrl_key()
  {
    final Button button_ctrl = (Button) qwerty_main.findViewById(R.id.button_ctrl);
    button_ctrl.setText("ctrl");
    button_ctrl.setShadowLayer(2, 0, -2, 0xff000000); 
    button_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
    button_ctrl.setOnClickListener(
      new View.OnClickListener()
      {
        @Override
        public void onClick (View v)
        { 
          InputConnection ic = getCurrentInputConnection();   
          // While qwerty_ext is set the ctrl key does nothing.
          if (qwerty_ext != true)
          {        
            ctrl ^= true;
            // The anchor for later shift+ctrl selections is recorded each time ctrl is toggled,
            // whether it turns on or off.
            shift_startposition = ic.getTextBeforeCursor(9999,0).length();
            if (ctrl == true)
            {
              button_ctrl.setBackgroundResource(R.drawable.altctrl_press);
              button_ctrl.setTextColor(getResources().getColor(R.color.actionkeys_text));
            } 
            else
            {
              button_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
              button_ctrl.setTextColor(getResources().getColor(R.color.actionkeys_text));
              // Turning ctrl off also drops any selection being built with shift+ctrl.
              shift_disattivazionecombinazionetasti();
            }       
          }          
        }
      }
    ); 
    button_ctrl.setOnTouchListener(      
      new View.OnTouchListener()
      {      
        @Override
        public boolean onTouch (View v, MotionEvent me)
        {
          int action = me.getAction();
          switch (action)
          {          
          case MotionEvent.ACTION_DOWN:
            Animation animScaleIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);                                               
            button_ctrl.startAnimation(animScaleIn);             
            break;   
          case MotionEvent.ACTION_UP:
            Animation animScaleOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);                                               
            button_ctrl.startAnimation(animScaleOut);             
            break;              
          }
          // Returning false leaves the touch unconsumed, so the click listener still fires after
          // the animation starts.
          return false;      
        }      
      }
    );     
  }  
  private void ctrloff()
  {
    Button button_ctrl = (Button) qwerty_main.findViewById(R.id.button_ctrl);    
    button_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
    // Flips ctrl rather than clearing it. It is called only from the ctrl branches of the arrow
    // keys, where ctrl is set, so there it switches ctrl off.
    ctrl ^= true;    
    shift_disattivazionecombinazionetasti();
  } 
  private void ctrla()
  {
    InputConnection ic = getCurrentInputConnection();
    // The selected text read on the next line is not kept.
    ic.performContextMenuAction (android.R.id.selectAll);
    ic.getSelectedText(0);    
  }
  // deletes backwards: the spaces before the cursor, or else the word before the cursor
  private void ctrlz()
  {
    thread_ctrlz = new Thread(      
      new Runnable()
      {  
        @Override
        public void run()
        {                  
          // States: 1 deletes spaces, 2 deletes a word, 3 done.
          ctrlz_progress = 0;
          InputConnection ic = getCurrentInputConnection();
          // A single key press deletes only one run: spaces if the cursor follows a space,
          // otherwise non-spaces. It never does both.
          if ((ic.getTextBeforeCursor(1,0).toString()).equals(" "))
          {
            ctrlz_progress = 1;
          } 
          else
          {
            ctrlz_progress = 2;
          } 
          String str1 = null;
          String str2 = null;
          while (ctrlz_progress == 1)
          {
            // Asking for 0 characters returns no characters. After spaces are stripped, the two
            // strings are equal only when the character before the cursor is a space or there is
            // none.
            str1 = (ic.getTextBeforeCursor(0,0)).toString();
            str2 = (ic.getTextBeforeCursor(1,0)).toString();                    
            // Phase 1 stops at the first non-space, so the word before the spaces is kept.
            if (!str1.replace(" ","").equals(str2.replace(" ","")))
            {
              ctrlz_progress = 3;
              return;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
          }  
          while (ctrlz_progress == 2)
          {
            str1 = (ic.getTextBeforeCursor(0,0)).toString();
            str2 = (ic.getTextBeforeCursor(1,0)).toString();                    
            // Phase 2 stops at a space or at the start of the text, so the loop cannot run past
            // the beginning.
            if (str1.replace(" ","").equals(str2.replace(" ","")))
            {
              ctrlz_progress = 3;
              return;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
          }              
        }      
      }
    );       
    thread_ctrlz.start();    
  }  
  // moves the cursor left over the spaces and then to the start of the previous word
  public void ctrlleft()
  {
    thread_ctrlleft = new Thread(      
      new Runnable()
      {  
        @Override
        public void run()
        {      
          ctrlleft_progress = 0;
          InputConnection ic = getCurrentInputConnection();
          String str1 = null;
          String str2 = null;
          // Steps left over spaces. At the start of the text the read is not " ", so this loop
          // ends there too.
          while (ctrlleft_progress == 0)
          {   
            str1 = ic.getTextBeforeCursor(1,0).toString();
            if (!(str1.equals(" ")))
            {
              ctrlleft_progress = 1;
            }
            else
            {
              ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            }
          }                                
          while (ctrlleft_progress == 1)
          {
            str1 = (ic.getTextBeforeCursor(0,0)).toString();
            str2 = (ic.getTextBeforeCursor(1,0)).toString();  
            // Stops with a space, or the start of the text, just before the cursor. That puts the
            // cursor at the start of the word.
            if (str1.replace(" ","").equals(str2.replace(" ","")))
            {
              ctrlleft_progress = 2;
              break;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
          }
        }      
      }
    );      
    thread_ctrlleft.start();                    
  }    
  // moves the cursor right to the end of the word and then over the following spaces
  public void ctrlright()
  {
    thread_ctrlright = new Thread(      
      new Runnable()
      {  
        @Override
        public void run()
        {   
          // The state field is shared with the UI thread and is reset at the start of each run.
          ctrlright_progress = 0;
          InputConnection ic = getCurrentInputConnection();
          String str1 = null;
          String str2 = null;
          while (ctrlright_progress == 0)
          {   
            str1 = ic.getTextAfterCursor(0,0).toString();
            str2 = ic.getTextAfterCursor(1,0).toString();  
            // Phase 0 steps right over non-spaces and ends when the next character is a space or
            // the text ends.
            if (str1.replace(" ","").equals(str2.replace(" ","")))
            {
              ctrlright_progress = 1;
              continue;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
          }             
          while (ctrlright_progress == 1)
          {
            str1 = ic.getTextAfterCursor(0,0).toString();
            str2 = ic.getTextAfterCursor(1,0).toString();  
            // Phase 1 steps right over spaces and stops at the first non-space. The cursor ends at
            // the start of the next word.
            if (str1.replace(" ","").equals(str2.replace(" ","")))
            {
              // At the end of the text the test above keeps matching, so the remaining length is
              // what ends the loop.
              int intlen = ic.getTextAfterCursor(9999,0).length();
              if(intlen != 0)
              {
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
              }
              else
              {
                ctrlright_progress = 2;
                break;
              }
            }
            else
            {
              ctrlright_progress = 2;
              break;
            }
          }
        }      
      }
    );
    thread_ctrlright.start();
  }
  private void alt_key()
  {
    final Button button_alt = (Button) qwerty_main.findViewById(R.id.button_alt);
    button_alt.setText("alt");
    button_alt.setShadowLayer(2, 0, -2, 0xff000000); 
    button_alt.setBackgroundResource(R.drawable.altctrl_normal);
    button_alt.setOnClickListener(
      new View.OnClickListener()
      {
        @Override
        public void onClick (View v)
        { 
          alt ^= true;
          if (alt == true)
          {
            button_alt.setBackgroundResource(R.drawable.altctrl_press);
            button_alt.setTextColor(getResources().getColor(R.color.actionkeys_text));
          } 
          else
          {
            button_alt.setBackgroundResource(R.drawable.altctrl_normal);
            button_alt.setTextColor(getResources().getColor(R.color.actionkeys_text));
          }       
        }
      }
    ); 
    button_alt.setOnTouchListener(      
      new View.OnTouchListener()
      {      
        @Override
        public boolean onTouch (View v, MotionEvent me)
        {
          int action = me.getAction();
          switch (action)
          {        
          case MotionEvent.ACTION_DOWN:
            Animation animScaleIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);                                               
            button_alt.startAnimation(animScaleIn);          
            break;   
          case MotionEvent.ACTION_UP:
            Animation animScaleOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);                                               
            button_alt.startAnimation(animScaleOut);             
            break;              
          }
          return false;      
        }      
      }
    );
  }  
  private void altoff()
  {
    Button button_alt = (Button) qwerty_main.findViewById(R.id.button_alt);    
    button_alt.setBackgroundResource(R.drawable.altctrl_normal);
    alt ^= true;    
  }  
  private void leftarrow_key()
  {
    final Button button_left =  (Button) qwerty_main.findViewById(R.id.button_left);   
    button_left.setShadowLayer(2, 2, 2, Color.BLACK); 
    button_left.setOnClickListener(
      new View.OnClickListener()
      {
        @Override
        public void onClick (View v)
        { 
          InputConnection ic = getCurrentInputConnection(); 
          // In qwerty_ext mode this key sends down instead of left.
          if (qwerty_ext == true)
          {
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
          }
          else
          {
            // The four blocks below test mutually exclusive shift/ctrl combinations, so at most
            // one runs per click. With caps or alt on, the key does nothing.
            if (caps == false)
            {
              if (ctrl == false)
              {
                if (shift == false)
                {
                  if (alt == false)
                  {
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
                  }
                }
              }
            }   
            if (caps == false)
            {
              if (ctrl == true)
              {
                if (shift == false)
                {
                  if (alt == false)
                  {
                    // ctrlleft runs on its own thread, so ctrloff runs at once without waiting for
                    // the move. Ctrl is switched off after a single word jump.
                    ctrlleft();
                    ctrloff();
                  }
                }
              }
            }
            if (caps == false)
            {
              if (ctrl == false)
              {
                if (shift == true)
                {
                  if (alt == false)
                  {                    
                    // Left steps count down and right steps count up, so the select fields hold a
                    // signed offset from the anchor.
                    shiftleft_select -= 1;
                    shiftleft();
                  }
                }
              }
            } 
            if (caps == false)
            {
              if (ctrl == true)
              {
                if (shift == true)
                {
                  if (alt == false)
                  {
                    // Ctrl and shift stay on here, so repeated presses keep extending or shrinking
                    // the same selection.
                    shiftctrlleft();
                  }
                }
              }
            }
          }
        }
      }
    ); 
    button_left.setOnTouchListener(      
      new View.OnTouchListener()
      {      
        @Override
        public boolean onTouch (View v, MotionEvent me)
        {
          int action = me.getAction();
          switch (action)
          {        
          case MotionEvent.ACTION_DOWN:
            Animation animScaleIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);                                               
            button_left.startAnimation(animScaleIn);          
            break;   
          case MotionEvent.ACTION_UP:
            Animation animScaleOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);                                               
            button_left.startAnimation(animScaleOut);                         
            break;              
          }
          return false;      
        }      
      }
    ); 
  }  
  private void rightarrow_key()
  {
    final Button button_right = (Button) qwerty_main.findViewById(R.id.button_right);
    button_right.setShadowLayer(2, 2, 2, Color.BLACK);  
    button_right.setOnClickListener(
      new View.OnClickListener()
      {
        @Override
        public void onClick (View v)
        { 
          InputConnection ic = getCurrentInputConnection();
          // In qwerty_ext mode this key sends up instead of right.
          if (qwerty_ext == true)
          {
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
          }
          else
          {
            if (caps == false)
            {
              if (ctrl == false)
              {
                if (shift == false)
                {
                  if (alt == false)
                  {
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                  }
                }
              }
            }
            if (caps == false)
            {
              if (ctrl == true)
              {
                if (shift == false)
                {
                  if (alt == false)
                  {
                    // As on the left key, ctrl is switched off right after starting the threaded
                    // word jump.
                    ctrlright();
                    ctrloff();
                  }
                }
              }
            }
            if (caps == false)
            {
              if (ctrl == false)
              {
                if (shift == true)
                {
                  if (alt == false)
                  {
                    shiftright_select += 1;
                    shiftright();
                  }
                }
              }
            }
            if (caps == false)
            {
              if (ctrl == true)
              {
                if (shift == true)
                {
                  if (alt == false)
                  {
                    // Ctrl and shift stay on, so each press continues the same shift+ctrl
                    // selection.
                    shiftctrlright();
                  }
                }
              }
            }
          }
        }     
      }     
    );    
    button_right.setOnTouchListener(      
      new View.OnTouchListener()
      {      
        @Override
        public boolean onTouch (View v, MotionEvent me)
        {
          final int action = me.getAction();
          switch(action)
          {        
          case MotionEvent.ACTION_DOWN:
            Animation animScaleIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);                                               
            button_right.startAnimation(animScaleIn);          
            break;   
          case MotionEvent.ACTION_UP:
            Animation animScaleOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);                                               
            button_right.startAnimation(animScaleOut);          
            break;              
          }  
          return false;      
        }      
      }
    ); 
  }  
}
