/*
 * Builds Tree actors for a level, each with a newly loaded Texture that the returned Tree then
 * owns. getTreeByLevel first picks a tree or a bush at random. It then looks up that level's
 * width, height and asset path in the switch tables below, which share the same level keys. Tree
 * images take an index from 1 to getTreesAmount(level), while bush paths come from
 * getBushLocationByLevel. Only position and angle from the caller reach the Tree unchanged.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;

public class TreesManager {
    /**
     * Rough odds are one half tree, one quarter bush with needDraw true and one quarter bush with
     * needDraw false. The level decides the size and the folder the image is loaded from.
     */
    public static Tree getTreeByLevel(float xPos, float yPos, float width, float height, float angle, int level){
        // random(0, 1) > 0.5 holds for about half of calls; the else branch builds bushes.
        if(MathUtils.random(0.0f,1.0f) > 0.5f) {
            switch (level) {
                case 1:
                    // Level 1 reads the shared Objects folder with a fixed range of 1 to 6, the
                    // same count getTreesAmount gives for it, but gets width and height 0 from the
                    // size tables.
                    int amountTest = MathUtils.random(1,6);
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("Objects/tree" + amountTest + ".png")),true);
                case 2:
                    // The upper bound is inclusive. For level 2 getTreesAmount is 1, so the path
                    // is always parallax2/trees/tree1.png, while level 5 picks from tree1 to
                    // tree3.
                    int amount2 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax2/trees/tree" + amount2 + ".png")),true);
                case 3:
                    int amount3 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax3/trees/tree" + amount3 + ".png")),true);
                case 4:
                    int amount4 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax4/trees/tree" + amount4 + ".png")),true);
                case 5:
                    int amount5 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax5/trees/tree" + amount5 + ".png")),true);
                case 6:
                    int amount6 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax6/trees/tree" + amount6 + ".png")),true);
                case 7:
                    int amount7 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax7/trees/tree" + amount7 + ".png")),true);
                case 8:
                    int amount8 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax8/trees/tree" + amount8 + ".png")),true);
                case 9:
                    int amount9 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax9/trees/tree" + amount9 + ".png")),true);
                case 10:
                    int amount10 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax10/trees/tree" + amount10 + ".png")),true);
                case 11:
                    int amount11 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax11/trees/tree" + amount11 + ".png")),true);
                case 12:
                    int amount12 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax12/trees/tree" + amount12 + ".png")),true);
                case 13:
                    int amount13 = MathUtils.random(1,getTreesAmount(level));
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("parallax13/trees/tree" + amount13 + ".png")),true);
                default:
                    // Any level outside 1 to 13 falls back to the Objects images, and the default
                    // branches of the size tables give it width and height 0.
                    int amount0 = MathUtils.random(1,6);
                    return new Tree(xPos, yPos, getTreeWidthByLevel(level), getTreeHeightByLevel(level), angle, new Texture(Gdx.files.internal("Objects/tree" + amount0 + ".png")),true);

            }
        }else{
            // This second, independent coin flip only sets needDraw; size, angle and texture path
            // match the other branch.
            if(MathUtils.random(0.0f,1.0f) > 0.5f) {//bush with needDraw set
                return new Tree(xPos, yPos, getBushWidthByLevel(level), getBushHeightByLevel(level), angle, new Texture(Gdx.files.internal(getBushLocationByLevel(level))),true);
            }else {//bush with needDraw cleared
                return new Tree(xPos, yPos, getBushWidthByLevel(level), getBushHeightByLevel(level), angle, new Texture(Gdx.files.internal(getBushLocationByLevel(level))),false);
            }
        }
    }
    /**
     * Gives the number of tree images for each level, used as the inclusive upper bound of the
     * random index. Unknown levels get 0, though getTreeByLevel only asks this for levels 2 to 13.
     */
    public static int getTreesAmount(int level){
        switch (level){
            case 1:return 6;
            case 2:return 1;
            case 3:return 2;
            case 4:return 2;
            case 5:return 3;
            case 6:return 2;
            case 7:return 2;
            case 8:return 2;
            case 9:return 2;
            case 10:return 2;
            case 11:return 3;
            case 12:return 1;
            case 13:return 1;
            default:return 0;
        }
    }

    /**
     * Gives the tree draw width per level, paired with getTreeHeightByLevel. For example, level 10
     * gives a 140 by 150 box and level 13 an 80 by 40 one.
     */
    public static float getTreeWidthByLevel(int level){
        switch (level){
            case 1:return 0f;
            case 2:return 65;
            case 3:return 70;
            case 4:return 80;
            case 5:return 90;
            case 6:return 90;
            case 7:return 100;
            case 8:return 100;
            case 9:return 100;
            case 10:return 140;
            case 11:return 60;
            case 12:return 90;
            case 13:return 80;
            default:return 0;
        }
    }
    /**
     * Level 1 and unknown levels return 0 here, as in the width table, so both dimensions agree
     * for those cases.
     */
    public static float getTreeHeightByLevel(int level){
        switch (level){
            case 1:return 0f;
            case 2:return 130;
            case 3:return 100;
            case 4:return 150;
            case 5:return 180;
            case 6:return 200;
            case 7:return 150;
            case 8:return 150;
            case 9:return 150;
            case 10:return 150;
            case 11:return 90;
            case 12:return 60;
            case 13:return 40;
            default:return 0;
        }
    }
    //region Bushes
    public static float getBushWidthByLevel(int level){
        // The bush size tables use the same level keys as the tree tables and are read only for
        // bush results. For example, level 4 gives a bush 45 wide and 50 high.
        switch (level){
            case 1:return 0f;
            case 2:return 40f;
            case 3:return 50f;
            case 4:return 45f;
            case 5:return 60f;
            case 6:return 60f;
            case 7:return 80f;
            case 8:return 40f;
            case 9:return 80f;
            case 10:return 40f;
            case 11:return 80f;
            case 12:return 80f;
            case 13:return 80f;
            default:return 0;
        }
    }
    public static float getBushHeightByLevel(int level){
        switch (level){
            case 1:return 0f;
            case 2:return 25f;
            case 3:return 30f;
            case 4:return 50f;
            case 5:return 40f;
            case 6:return 40f;
            case 7:return 40f;
            case 8:return 30f;
            case 9:return 40f;
            case 10:return 40f;
            case 11:return 40f;
            case 12:return 40f;
            case 13:return 40f;
            default:return 0;
        }
    }
    /**
     * random(1, 1) always returns 1, so each level from 2 to 13 yields its bush1.png. Level 1 and
     * any other level get the string ERROR_BUSH_LOCATION, which getTreeByLevel passes on unchanged
     * as a file path.
     */
    public static String getBushLocationByLevel(int level){
        switch (level){
            case 2:return "parallax2/bushes/bush"+MathUtils.random(1,1)+".png";
            case 3:return "parallax3/bushes/bush"+MathUtils.random(1,1)+".png";
            case 4:return "parallax4/bushes/bush"+MathUtils.random(1,1)+".png";
            case 5:return "parallax5/bushes/bush"+MathUtils.random(1,1)+".png";
            case 6:return "parallax6/bushes/bush"+MathUtils.random(1,1)+".png";
            case 7:return "parallax7/bushes/bush"+MathUtils.random(1,1)+".png";
            case 8:return "parallax8/bushes/bush"+MathUtils.random(1,1)+".png";
            case 9:return "parallax9/bushes/bush"+MathUtils.random(1,1)+".png";
            case 10:return "parallax10/bushes/bush"+MathUtils.random(1,1)+".png";
            case 11:return "parallax11/bushes/bush"+MathUtils.random(1,1)+".png";
            case 12:return "parallax12/bushes/bush"+MathUtils.random(1,1)+".png";
            case 13:return "parallax13/bushes/bush"+MathUtils.random(1,1)+".png";
            default:return "ERROR_BUSH_LOCATION";
        }
    }
    //endregion
}
