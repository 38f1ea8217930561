/*
 * Reacts to Box2D contacts by looking at the user data of the two touching bodies. beginContact
 * checks each pairing in both fixture orders: the hero picking up bonuses and coins, taking damage
 * from enemies and hitting the boss bodies tagged by string, and the hero's bag killing enemies.
 * For a bag kill, the enemy's dead flag is set 0.3 seconds later by a Timer task. preSolve cancels
 * the physical response so the bag passes through bonuses and coins and the hero passes through
 * coins. endContact and postSolve do nothing.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Timer;

public class CollusionManager implements ContactListener {

    @Override
    public void beginContact(Contact contact) {

        // Contacts where either body has no user data are ignored, including those with the saw's
        // two small bodies, so every cast below can rely on non-null data.
        if(contact.getFixtureA().getBody().getUserData()== null || contact.getFixtureB().getBody().getUserData()== null) return;

        //hero and fixture
        if(contact.getFixtureA().getBody().getUserData()  instanceof Hero) {

            // Bonus types 1, 2 and 3 lead to addLifeBonus, applyBonus and killAll; any other type
            // does nothing, and that item is not marked for disposal.
            if(contact.getFixtureB().getBody().getUserData() instanceof BonusItem){

                int type = ((BonusItem)contact.getFixtureB().getBody().getUserData()).bonusType;
                if (type == 1) {
                    ((BonusItem) contact.getFixtureB().getBody().getUserData()).needDispose = true;
                    ((Hero)contact.getFixtureA().getBody().getUserData()).addLifeBonus();
                }else if(type == 2) {
                    ((BonusItem) contact.getFixtureB().getBody().getUserData()).needDispose = true;
                    ((Hero)contact.getFixtureA().getBody().getUserData()).applyBonus();
                }else if(type == 3) {
                    ((BonusItem) contact.getFixtureB().getBody().getUserData()).needDispose = true;
                    ((Hero)contact.getFixtureA().getBody().getUserData()).killAll();
                }
            }

            // Coin contacts are handled here, while preSolve stops the coin from physically
            // pushing the hero.
            if(contact.getFixtureB().getBody().getUserData() instanceof Coin){
                ((Coin) contact.getFixtureB().getBody().getUserData()).moveToBase();
            }
            if(contact.getFixtureB().getBody().getUserData() instanceof Enemy) {
                // CanDamage is cleared on the first hit, so one enemy deals damage only once until
                // something sets the flag back.
                if(((Enemy) contact.getFixtureB().getBody().getUserData()).CanDamage) {
                    ((Hero) contact.getFixtureA().getBody().getUserData()).collusionWithEnemy();
                    ((Enemy) contact.getFixtureB().getBody().getUserData()).CanDamage = false;
                    ((Enemy)contact.getFixtureB().getBody().getUserData()).playAttack();
                }
            }
            // Both boss tags, the saw's "saw1" and "troll_level2", lead to the same collidedBoss
            // call.
            if(contact.getFixtureB().getBody().getUserData() instanceof String){
                String userData = (String)contact.getFixtureB().getBody().getUserData();
                if(userData.equals("saw1"))
                    ((Hero) contact.getFixtureA().getBody().getUserData()).collidedBoss();
                else if(userData.equals("troll_level2"))
                    ((Hero) contact.getFixtureA().getBody().getUserData()).collidedBoss();
            }
        }
        //fixture and hero
        if(contact.getFixtureB().getBody().getUserData()  instanceof Hero) {

            // Same checks as above with the roles swapped, since here fixture B is the hero.
            if(contact.getFixtureA().getBody().getUserData() instanceof BonusItem){
                int type = ((BonusItem)contact.getFixtureA().getBody().getUserData()).bonusType;
                if (type == 1) {
                    ((BonusItem) contact.getFixtureA().getBody().getUserData()).needDispose = true;
                    ((Hero)contact.getFixtureB().getBody().getUserData()).addLifeBonus();
                }else if(type == 2) {
                    ((BonusItem) contact.getFixtureA().getBody().getUserData()).needDispose = true;
                    ((Hero)contact.getFixtureB().getBody().getUserData()).applyBonus();
                }else if(type == 3) {
                    ((BonusItem) contact.getFixtureA().getBody().getUserData()).needDispose = true;
                    ((Hero)contact.getFixtureB().getBody().getUserData()).killAll();
                }

            }
            if(contact.getFixtureA().getBody().getUserData() instanceof Coin){
                ((Coin) contact.getFixtureA().getBody().getUserData()).moveToBase();
            }
            if(contact.getFixtureA().getBody().getUserData() instanceof Enemy) {
                if(((Enemy) contact.getFixtureA().getBody().getUserData()).CanDamage) {
                    ((Hero) contact.getFixtureB().getBody().getUserData()).collusionWithEnemy();
                    ((Enemy) contact.getFixtureA().getBody().getUserData()).CanDamage = false;
                    ((Enemy)contact.getFixtureA().getBody().getUserData()).playAttack();
                }
            }
        }
        //hero bag and enemy
        if(contact.getFixtureA().getBody().getUserData()  instanceof Hero.BagCollusion) {
            // A bag contact kills the enemy: the hero reacts, the enemy starts its death
            // animation, and the dead flag follows later.
            if(contact.getFixtureB().getBody().getUserData()  instanceof Enemy) {
                ((Hero.BagCollusion) contact.getFixtureA().getBody().getUserData()).hero.applyBagCollusion();
                ((Enemy)contact.getFixtureB().getBody().getUserData()).playDead();

                // Each scheduled task holds its own enemy, so two kills within 0.3 s mark both.
                final Enemy lastDead = ((Enemy)contact.getFixtureB().getBody().getUserData());
                // The arguments are a 0.3 s delay, a 1 s interval and a repeat count of 0, so the
                // task runs once, 0.3 seconds after the hit.
                Timer.schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        deadEnemy(lastDead);
                    }
                }, 0.3f, 1f, 0);
            }
        }
        //enemy and hero bag
        if(contact.getFixtureB().getBody().getUserData()  instanceof Hero.BagCollusion) {
            // Mirror of the bag case above, with the bag in fixture B.
            if(contact.getFixtureA().getBody().getUserData()  instanceof Enemy) {
                ((Hero.BagCollusion) contact.getFixtureB().getBody().getUserData()).hero.applyBagCollusion();
                ((Enemy)contact.getFixtureA().getBody().getUserData()).playDead();

                final Enemy lastDead = ((Enemy)contact.getFixtureA().getBody().getUserData());
                Timer.schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        deadEnemy(lastDead);
                    }
                }, 0.3f, 1f, 0);
            }
        }
        //enemy and hero
        if(contact.getFixtureA().getBody().getUserData() instanceof Enemy) {
            if(contact.getFixtureB().getBody().getUserData() instanceof Hero) {
                if(((Enemy) contact.getFixtureA().getBody().getUserData()).CanDamage) {
                    ((Hero) contact.getFixtureB().getBody().getUserData()).collusionWithEnemy();
                    ((Enemy) contact.getFixtureA().getBody().getUserData()).CanDamage = false;
                    ((Enemy)contact.getFixtureA().getBody().getUserData()).playAttack();
                }
            }
        }
        // Boss tags with the hero in fixture B; the case with the hero in fixture A is handled in
        // the first block.
        if(contact.getFixtureB().getBody().getUserData()  instanceof Hero && contact.getFixtureA().getBody().getUserData()  instanceof String){
            String userData = (String)contact.getFixtureA().getBody().getUserData();
            if(userData.equals("saw1"))
                ((Hero) contact.getFixtureB().getBody().getUserData()).collidedBoss();
            else if(userData.equals("troll_level2"))
                ((Hero) contact.getFixtureB().getBody().getUserData()).collidedBoss();
        }
    }

    /**
     * Called only from the Timer tasks, so it runs after the contact callback has already
     * returned.
     */
    private void deadEnemy(Enemy lastDead) {
        lastDead.dead = true;
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        // preSolve runs before every solver step while the fixtures touch, and setEnabled(false)
        // cancels the response for that step only, so these checks must repeat on each step.
        if(contact.getFixtureA().getBody().getUserData()  instanceof Hero.BagCollusion){
            if(contact.getFixtureB().getBody().getUserData()  instanceof BonusItem){
                contact.setEnabled(false);
            }
            if(contact.getFixtureB().getBody().getUserData()  instanceof Coin){
                contact.setEnabled(false);
            }
        }

        if(contact.getFixtureB().getBody().getUserData()  instanceof Hero.BagCollusion){
            if(contact.getFixtureA().getBody().getUserData()  instanceof BonusItem){
                contact.setEnabled(false);
            }

            if(contact.getFixtureA().getBody().getUserData()  instanceof Coin){
                contact.setEnabled(false);
            }
        }

        // Lets the hero pass through a coin, in either fixture order. beginContact still collects
        // it either way.
        if(contact.getFixtureA().getBody().getUserData()  instanceof Hero
                && contact.getFixtureB().getBody().getUserData()  instanceof Coin){
            contact.setEnabled(false);
        }
        if(contact.getFixtureA().getBody().getUserData()  instanceof Coin
                && contact.getFixtureB().getBody().getUserData()  instanceof Hero){
            contact.setEnabled(false);
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
