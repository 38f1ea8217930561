/*
 * Keeps a list of State objects, but only the one at index 0 is rendered or replaced; Push adds
 * states at the end. Ad requests go to the platform helper only when one was given. reanimateGame
 * calls back into the registered game class at most once for each time canReward is set.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public class GameStateManager {
	// helper representing platform specific functionality
	private AndroidHelper helper;			 
	private Array<State> states;
	
	private BatGameClass refCL;
	
	public boolean canReward;
	
	public GameStateManager(AndroidHelper helper){
		this.helper = helper;		
		// Ads are shown as soon as this constructor runs; the no-argument constructor leaves
		// helper null, so both ad methods then do nothing.
		helper.showAds(true);
		
		states = new Array<State>();
	}
	
	public GameStateManager(){
		states = new Array<State>();
	}
	
	public void Push(State state){
		states.add(state);
	}
	
	/**
	 * Disposes the state at index 0 and puts the new one in its place, so render draws it.
	 */
	public void set(State state){
		// A state must have been pushed first; on an empty list get(0) throws. The old state is
		// disposed before its slot is replaced.
		states.get(0).dispose();
		System.runFinalization();
        // Both calls only ask the JVM to run finalizers and collect garbage; they do not promise
        // it will.
        System.gc();
		states.set(0, state);
	}
	
	 
	
	public void render(SpriteBatch batch){
		
		states.get(0).render();
		 
		
	}
	
	
	
	public void ShowAds(boolean show)
	{
		if(helper != null) 
			helper.showAds(show);
	}
	
	public void setClass(BatGameClass CL){
		this.refCL = CL;
	}
	
	public void reanimateGame(){
		if((this.refCL!=null)&&(this.canReward)) {
			this.refCL.reanimateHandler();
			// Clearing the flag after the handler limits each grant of canReward to a single
			// reanimation.
			this.canReward = false;
		}
	}
	
	public void ShowGOAds(boolean show)
	{
		if(helper != null) 
			helper.showGOAds(show);
	}
	
}
