/*
 * Runs a fixed pool of three Enemy actors and recycles them instead of creating new ones. Each
 * draw first scrolls the enemies, unless paused, then draws each one. Scrolling moves every enemy
 * left and switches it to the silent death animation once it has passed x 200. Below x 20, or once
 * marked dead, an enemy goes back past the right edge at a new random height. Movement runs once
 * per draw call, so its speed depends on the frame rate.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class EnemyScroller extends Actor {

	private boolean isPaused;
	
	public void setPause(boolean flag){
		isPaused = flag;
	}
	
	private World world;
	private int level;
	private GameManager gameManager;
	Array<Enemy> enemiesOnScreen;
	
	/**
	 * Re-rolled before each placement and added to a third of the screen height to give the
	 * enemy's y.
	 */
	private float heightInc;
	 
	
	public EnemyScroller(World world, int level){
		this.world = world;
		this.level = level;
		gameManager = GameManager.getInstance();
		enemiesOnScreen = new Array<Enemy>();
		
		// With a height of 480, each enemy's y is 240 to 400.
		heightInc = MathUtils.random(80f, gameManager.getScreen_height()/2f);
				
		// With width 800 the first enemy starts at x 950 to 1200 and the other two at 950 to 1500,
		// so all three start off screen.
		enemiesOnScreen.add(	new Enemy(world, level, gameManager.getScreen_width()+MathUtils.random(150f, gameManager.getScreen_width()/2f) , gameManager.getScreen_height()/3f+heightInc)	);
		heightInc = MathUtils.random(80f, gameManager.getScreen_height()/2f);
		enemiesOnScreen.add(	new Enemy(world, level, gameManager.getScreen_width()+MathUtils.random(150f, gameManager.getScreen_width()-100f) , gameManager.getScreen_height()/3f+heightInc)	);
		heightInc = MathUtils.random(80f, gameManager.getScreen_height()/2f);
		enemiesOnScreen.add(	new Enemy(world, level, gameManager.getScreen_width()+MathUtils.random(150f, gameManager.getScreen_width()-100f) , gameManager.getScreen_height()/3f+heightInc)	);
	
		 
	}
	
	
	private void scrollEnemies(){
		for(Enemy enemy : enemiesOnScreen){
			// Two faster than the game speed, for example 7 units per frame at the default speed
			// of 5.
			enemy.scroll(gameManager.currentGameSpeed + 2);

			if(enemy.getXPos()<200f)
			{
				//enemy passed
				enemy.playDeadSilent();
		
			}
			// Runs after the check above, so an enemy between x 20 and 200 shows its death
			// animation and is then moved back; set restores its idle state.
			if(enemy.getXPos()<20f||enemy.dead){
				heightInc = MathUtils.random(80f, gameManager.getScreen_height()/2f);
				enemy.set(gameManager.getScreen_width()+MathUtils.random(150f, gameManager.getScreen_width()-100f) , gameManager.getScreen_height()/3f+heightInc);
			}
			
		}
	 
		 
	}
	
	public void dispose(){
		for(Enemy e : enemiesOnScreen){
			e.dispose();
		}
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha){
		if(!isPaused){			scrollEnemies();		}
		for(Enemy enemy : enemiesOnScreen)
			enemy.draw(batch, parentAlpha);
	}

}
