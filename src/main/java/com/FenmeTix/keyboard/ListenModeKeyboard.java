/*
 * A piano keyboard view that highlights hint keys for the user to listen to and lets them play
 * keys by touch. Hints are added or removed through addKeyToBePressed and removeKeyToBePressed,
 * which also start or stop their notes. Hints are drawn blue on white keys and green on black
 * keys. Touches are tracked per pointer in the inherited keysPressed map, and a key held by a
 * touch is drawn pressed even if it is also a hint. White keys are painted before black keys so
 * the black ones sit on top.
 */
package com.FenmeTix.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.FenmeTix.R;
import com.FenmeTix.preferences.achievements.LevelSession;
import com.FenmeTix.preferences.achievements.XPConstants;
import com.FenmeTix.utils.BitmapProcessor;

import java.util.ArrayList;

public class ListenModeKeyboard extends Keyboard implements View.OnTouchListener {
	
	private ListenKeyboardListener listenCallback;
	private Bitmap blueKeyBMP,greenKeyBMP;
	
	protected ArrayList<Integer> keysToBePressed;
	
	public interface ListenKeyboardListener{
		
	}
	
	public void setListenKeyboardListener(ListenKeyboardListener listener){
		listenCallback=listener;
	}
	
	public ListenModeKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
        
		// Each construction of this view adds LISTEN_XP to the shared LevelSession.
		LevelSession.getInstance().increaseXP(XPConstants.LISTEN_XP);
		this.setOnTouchListener(this);
        keysToBePressed = new ArrayList<Integer>();
	}

	public void addKeyToBePressed(int key_pos) {
		keysToBePressed.add(key_pos);
		// The key position is passed as both arguments of playNote, so removeKeyToBePressed and
		// clearKeysToBePressed stop the note with the same pair.
		playNote(key_pos, key_pos);
		invalidate();
	}
	
	public void removeKeyToBePressed(int key_pos) {
		keysToBePressed.remove(Integer.valueOf(key_pos));
		stopNote(key_pos, key_pos);
		invalidate();
	}
	
	public void clearKeysToBePressed(){
		// Each hint's note is stopped, as removeKeyToBePressed does.
		for(int key : keysToBePressed)
			stopNote(key, key);
		keysToBePressed.clear();
		invalidate();
	}
	
	@Override
	public void changeKeysCount(int count){
		super.changeKeysCount(count);
		loadAdditionalBitmaps();
	}
	
	private void loadAdditionalBitmaps(){
		// Hint bitmaps are resized with the key sizes current after the superclass call in
		// changeKeysCount, so they match the regular key bitmaps.
		blueKeyBMP = BitmapProcessor.resizeWhiteKey(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.blue_key),WHITE_KEY_WIDTH,HEIGHT, ctx);
		greenKeyBMP = BitmapProcessor.resizeBlackKey(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.green_key),BLACK_KEY_WIDTH,BLACK_KEY_HEIGHT, ctx);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (isPrepared){
			drawWhiteKeysWithLetters(canvas);
			drawBlackKeys(canvas);
		}
	}
	
	private void drawWhiteKeysWithLetters(Canvas canvas){
		// Draws one key beyond WHITE_KEYS_COUNT_TO_SHOW. The letter index wraps over seven
		// letters: with CURRENT_POSITION 5, LETTERS_START_POSITION 2 and i 0 it picks
		// lettersBMP[0].
		for(int i=0;i<WHITE_KEYS_COUNT_TO_SHOW+1;i++){
			if(keysPressed.containsValue(CURRENT_POSITION+i))				
				canvas.drawBitmap(whiteKeyPressedBMP, WHITE_KEY_WIDTH*i, 0,null);
			else if(keysToBePressed.contains(CURRENT_POSITION+i))
				canvas.drawBitmap(blueKeyBMP, WHITE_KEY_WIDTH*i, 0,null);
			else
				canvas.drawBitmap(whiteKeyBMP, WHITE_KEY_WIDTH*i, 0,null);	
	
			if(isShowingLetters)
				canvas.drawBitmap(lettersBMP[(CURRENT_POSITION+LETTERS_START_POSITION+i)%7], WHITE_KEY_WIDTH*i, WHITE_KEY_LETTER_Y, null);
		}
	}
	
	private void drawBlackKeys(Canvas canvas){

		// Starts one white key left of the view, except at position 0, with x one white-key width
		// left of BLACK_KEY_X_BASE, so a black key just before the first visible white key is
		// still drawn. With CURRENT_POSITION 3, index 2 is drawn at BLACK_KEY_X_BASE minus one
		// width.
		int i = (CURRENT_POSITION==0) ? 0 : CURRENT_POSITION-1;
		int j = (CURRENT_POSITION==0) ? BLACK_KEY_X_BASE : BLACK_KEY_X_BASE-WHITE_KEY_WIDTH;
		for(;i < CURRENT_POSITION+WHITE_KEYS_COUNT_TO_SHOW;i++){
			if(mInstrument.getBlackKeys().containsKey(i)){

				if(keysPressed.containsValue(mInstrument.getBlackKeys().get(i)))
					canvas.drawBitmap(blackKeyPressedBMP, j, 0,null);
				else if(keysToBePressed.contains(mInstrument.getBlackKeys().get(i)))
					canvas.drawBitmap(greenKeyBMP, j, 0,null);
				else
					canvas.drawBitmap(blackKeyBMP, j, 0,null);
			}
			// x advances for every white index, even where getBlackKeys has no entry, which keeps
			// each black key aligned with its white key.
			j+=WHITE_KEY_WIDTH;
		 }
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		
		if(mInstrument!=null && mInstrument.isOn()){
			final int actionIndex = ev.getActionIndex();
			final int pressedID = ev.getPointerId(actionIndex);
			
			int x = (int) ev.getX(actionIndex);
	    	int y = (int) ev.getY(actionIndex);
	
			final int action = ev.getActionMasked();

			int key;
			// A NullPointerException from findKey returns false, so the event is not consumed.
			try{key =findKey(x, y);}
			catch(NullPointerException e){return false;}

	    	switch(action){
	    	case MotionEvent.ACTION_POINTER_DOWN:
	    	case MotionEvent.ACTION_DOWN:		// could be made uniform with MOVE, with putIfAbsent
	    		// A key already held by another pointer is ignored, so one key is never started
	    		// twice.
	    		if(!keysPressed.containsValue(key)){
	    			keysPressed.put(pressedID,key);
	    			playNote(pressedID,key);
	    			invalidate();
	    		}
				break;
	    		
	    	case MotionEvent.ACTION_POINTER_UP:
	    	case MotionEvent.ACTION_UP:
	    		if(keysPressed.containsKey(pressedID)){
	    			stopNote(pressedID, keysPressed.remove(pressedID));
	    		}

	    		invalidate();
	    		break;
	    	
	    	case MotionEvent.ACTION_MOVE:
				// Sliding onto a free key stops this pointer's old note before starting the new
				// one, while sliding onto a key that is already held keeps the old note.
				if(!keysPressed.containsValue(key)){
					if(keysPressed.containsKey(pressedID))
						stopNote(pressedID,keysPressed.get(pressedID));
					
					keysPressed.put(pressedID,key);
					playNote(pressedID, key);
					invalidate();
				}
	    		break;
	    		
	    	case MotionEvent.ACTION_CANCEL:
	    		for(int pointerID : keysPressed.keySet()){	
	    			stopNote(pointerID, keysPressed.get(pointerID));
	    		}
	    		keysPressed.clear();
	    		invalidate();
	    		break;   	
	    	}	
		}
		return true;
	}

}
