/*
 * Builds and scrolls a side-view ground strip for one level. The strip is made of 27 textured
 * columns along a wavy surface line, each matched by a static Box2D body, a grass band drawn as
 * one textured mesh, and one tree or bush. The constructor loads the level's textures, generates
 * the columns, creates the level's boss and places three static walls just outside the screen.
 * Each draw paints the trees with the stage batch and the ground with its own polygon batch,
 * advances the scroll unless paused, then writes the grass corners into the mesh and renders it
 * with a small shader. Columns that leave the left edge are recycled to the right end with a new
 * height, and their grass and tree move with them, so the three arrays stay index-aligned.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ShortArray;

/**
 * Must be drawn by a Stage whose batch is already begun, because draw ends that batch and starts
 * it again around its own rendering, and drawMesh reads the stage camera.
 */
public class Terrarian extends Actor {
    private World world;
    private GameManager gameManager;
    /**
     * When true, draw still paints everything but skips scrollTerrarian, so the ground, trees,
     * flyDistance and the speed ramp all freeze.
     */
    private boolean isPause;
    private int level;
    private ParallaxBackground pb;
    //box2d collusions
    private Body upperBorder;
    private Body frontBody;
    private Body backBody;

    /**
     * Created in generateTerrerian only for levels that have a case there, and moved each time a
     * column is recycled.
     */
    public BossLevel1 boss;

    //angle and Y pos of dynamic rect
    float bossAngle;
    float bossYPos;

    /**
     * The grass band runs from GRASS_HEIGHT below the ground line up to GRASS_UP above it, so it
     * is 45 units tall.
     */
    private final float GRASS_HEIGHT = 30f;
    private final float GRASS_UP = 15f;
    /**
     * Number of ground columns, which is also the number of grass rows and trees; it fixes the
     * grass mesh at 27 × 4 = 108 vertices.
     */
    private int parts = 27;

    /**
     * Counts scroll steps, one per unpaused frame, not pixels; only clearFlyDistance resets it.
     */
    private int flyDistance = 0;

    /**
     * Passes each vertex's texture coordinate through unchanged and places the vertex with
     * u_projTrans, which drawMesh fills from the stage camera.
     */
    private final String vertexShader =
                    "attribute vec4 a_position;\n" +
                    "attribute vec2 a_texCoord0;\n" +
                    "uniform mat4 u_projTrans;\n" +
                    "varying vec2 v_texCoords;\n" +
                    "\n" +
                    "void main() {         \n" +
                    " v_texCoords = a_texCoord0;\n" +
                    " gl_Position =  u_projTrans * a_position; \n" +
                    "}    ";

    /**
     * Samples u_texture with no tint or alpha change; draw binds the grass texture to unit 0 for
     * it, and GL ES builds get mediump as the default float precision.
     */
    private final String fragmentShader =
                    "#ifdef GL_ES\n" +
                    "#define LOWP lowp\n" +
                    "precision mediump float;\n" +
                    "#else\n" +
                    "#define LOWP\n" +
                    "#endif\n" +
                    "\n" +
                    "varying vec2 v_texCoords;\n" +
                    "uniform sampler2D u_texture;\n" +
                    "\n" +
                    "void main() {\n" +
                    "  gl_FragColor = texture2D(u_texture, v_texCoords);\n" +
                    "}";

    private ShaderProgram shader;

    private Mesh mesh;

    /**
     * Vertex limit given to the mesh; the grass uses 108 of these, four per row.
     */
    private final int VERT_CAPACITY = 416;
    /**
     * Index limit; the constructor fills 630 of these 1000 entries.
     */
    private final int IND_CAPACITY = 1000;

    /**
     * Interleaved x, y, u, v per vertex, so each grass row takes a block of 16 floats; texture
     * coordinates are set once in the constructor and draw changes only positions.
     */
    private FloatArray vertices;
    private ShortArray indices;

    /**
     * Ground columns ordered left to right; index i pairs with grass and trees at the same index,
     * and scrollTerrarian keeps that pairing when it recycles entries.
     */
    private Array<RowTerrarian> terrarianCoords;

    /**
     * Column width in screen units, set in generateTerrerian; each new column spans this width
     * from the previous column's right end.
     */
    private int devideStep;

    private Array<GrassRow> grass;

    private String currentTexture;
    /**
     * Every TextureRegion in the columns and grass rows refers to one of these two, so both must
     * stay alive as long as those regions are drawn.
     */
    private Texture texture, grassTexture;

    private Array<Tree> trees;

    /**
     * The flyDistance value at which the next speed step happens; it doubles at each step, so
     * steps fall at 500, 1000, 2000, 4000 and so on.
     */
    private int increaseSpeed = 500;
    /**
     * Phase of the sine wave that shapes new surface heights; generation and scrolling share it,
     * so the wave continues across recycled columns.
     */
    private float sinarg = 0f;
    /**
     * Counts speed steps modulo 2; every second step also raises the background scroll
     * coefficient.
     */
    private int incBg = 0;


    //draw our Actor
    private PolygonSpriteBatch polygonSpriteBatch;


    /**
     * One ground column: a quad from y = 0 up to the surface segment (ax, ay)–(bx, by), drawn as a
     * polygon sprite and backed by a static Box2D body with the same four corners.
     */
    private class RowTerrarian{
        private float ax, ay;
        private float bx, by;

        private TextureRegion textureRegion;
        private PolygonRegion polygonRegion;
        private PolygonSprite polygonSprite;

        private Body rowCollusionBody;
        private Fixture fixture;

        /**
         * Reads the outer texture and world, so a column can only be built once the constructor
         * has chosen the level texture. Corners 0 to 3 are bottom-left, top-left, top-right and
         * bottom-right, split into triangles 0-1-2 and 0-2-3.
         */
        public RowTerrarian(float ax, float ay, float bx, float by) {
            this.ax = ax;
            this.ay = ay;
            this.bx = bx;
            this.by = by;

            //make graphic
            textureRegion = new TextureRegion(texture);
            polygonRegion = new PolygonRegion(textureRegion, new float[]{ax, 0, ax, ay, bx, by, bx, 0}, new short[]{0, 1, 2, 0, 2, 3} );
            polygonSprite = new PolygonSprite(polygonRegion);
            //make box2d
            BodyDef def = new BodyDef();
            def.type = BodyDef.BodyType.StaticBody;
            def.position.set(ax, ay);
            rowCollusionBody = world.createBody(def);

            FixtureDef bodyFixtureDef = new FixtureDef();
            PolygonShape polygonShape = new PolygonShape();
            polygonShape.set(polygonRegion.getVertices());

            bodyFixtureDef.shape = polygonShape;
            // Density has no effect on a static body in Box2D; friction and restitution act on
            // whatever touches the ground.
            bodyFixtureDef.density = 0.5f;
            bodyFixtureDef.friction = 0.4f;
            bodyFixtureDef.restitution = 0.6f;

            fixture = rowCollusionBody.createFixture(bodyFixtureDef);
            // Box2D copies the shape into the fixture, so the PolygonShape can be disposed as soon
            // as the fixture exists.
            polygonShape.dispose();
        }


        /**
         * Stores the new corners without rebuilding the sprite region or the collision shape;
         * update does both, and scrollTerrarian calls it on the recycled column later in the same
         * pass.
         */
        public void set(float ax, float ay, float bx, float by){
            this.ax = ax;
            this.bx = bx;
            this.ay = ay;
            this.by = by;
            rowCollusionBody.setTransform(ax, ay, rowCollusionBody.getAngle());
        }

        /**
         * Shifts the column left by speed units and rebuilds its sprite region and collision shape
         * from the new corners.
         */
        public void update(int speed){
            ax -= speed;
            bx -= speed;

            // Moving the region's left edge right by the same amount the corners moved left keeps
            // the texture coordinate at each corner unchanged, so with Repeat wrapping the pattern
            // travels with the ground instead of sliding under it; the width call restores the
            // width that setRegionX changed.
            textureRegion.setRegionX(textureRegion.getRegionX() + speed);
            textureRegion.setRegionWidth(textureRegion.getRegionWidth() + speed);

            //update graphics
            polygonRegion = new PolygonRegion(textureRegion, new float[]{ax, 0, ax, ay, bx, by, bx, 0}, new short[]{0, 1, 2, 0, 2, 3} );
            polygonSprite.setRegion(polygonRegion);

            //set in Coliuusion Body points like graphics
            ((PolygonShape) rowCollusionBody.getFixtureList().first().getShape()).set(polygonRegion.getVertices());

            // The shape now holds absolute screen corners, and the body is placed at (5, 0) with
            // no rotation, so the collision quad lies 5 units to the right of the drawn one.
            rowCollusionBody.setTransform(5f, 0f, 0f);
        }


        public void dispose(){

        }
    }

    /**
     * One segment of the grass band, with its top edge ay1→by1 and bottom edge ay2→by2; draw
     * copies these fields straight into the mesh.
     */
    private class GrassRow{
        private float ax, ay1, ay2;
        private float bx, by1, by2;

        private TextureRegion textureRegion;
        private PolygonRegion polygonRegion;
        private PolygonSprite polygonSprite;

        public GrassRow(float ax, float ay1, float ay2, float bx, float by1, float by2) {
            this.ax = ax;
            this.ay1 = ay1;
            this.ay2 = ay2;
            this.bx = bx;
            this.by1 = by1;
            this.by2 = by2;

            textureRegion = new TextureRegion(grassTexture);
            polygonRegion = new PolygonRegion(textureRegion, new float[]{ax, ay2, ax, ay1, bx, by1, bx, by2}, new short[]{0, 1, 2, 0, 2, 3} );
            polygonSprite = new PolygonSprite(polygonRegion);
        }

        /**
         * Only stores the new corners; the region is rebuilt on the next update, and the mesh
         * picks the fields up in the next draw.
         */
        public void set(float ax, float ay1, float ay2, float bx, float by1, float by2){
            this.ax = ax;
            this.bx = bx;
            this.ay1 = ay1;
            this.by1 = by1;
            this.ay2 = ay2;
            this.by2 = by2;
        }

        public void update(int speed){
            ax -= speed;
            bx -= speed;

            //update graphics
            polygonRegion = new PolygonRegion(textureRegion, new float[]{ax, ay2, ax, ay1, bx, by1, bx, by2}, new short[]{0, 1, 2, 0, 2, 3} );
            polygonSprite.setRegion(polygonRegion);

            polygonSprite.setOrigin(polygonSprite.getWidth() / 2f, polygonSprite.getHeight() / 2f);
        }

    }

    /**
     * Keeps the boss's pause flag in step with the terrain's, so the two freeze and resume
     * together.
     */
    public void setPause(boolean pause){
        isPause = pause;
        boss.isPaused = pause;
    }

    /**
     * Number of scroll steps since construction or since the last clearFlyDistance.
     */
    public int getFlyDistance() {
        return flyDistance;
    }

    /**
     * Resets the counter but not increaseSpeed, so after two speed steps the next one waits until
     * flyDistance reaches 2000 again.
     */
    public void clearFlyDistance() {
        flyDistance = 0;
    }

    /**
     * Levels outside 2 to 13 keep the default ice textures and get no boss, and pausing,
     * scrolling or disposing then fails on the null boss.
     */
    public Terrarian(World world, final int level, ParallaxBackground pb) {
        this.world = world;
        gameManager = GameManager.getInstance();
        this.isPause = false;
        flyDistance = 0;
        this.level = level;
        this.pb = pb;
        shader = new ShaderProgram(vertexShader, fragmentShader);
        // Static mesh with two position floats and two texture floats per vertex, matching the
        // 4-float stride of vertices.
        mesh = new Mesh(true, VERT_CAPACITY, IND_CAPACITY,
                new VertexAttribute(Usage.Position, 2, "a_position"),
                new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0")
        );

        vertices = new FloatArray(VERT_CAPACITY);
        // Seeds 27 rows of four vertices with zero positions and texture coordinates (1,0), (1,1),
        // (0,0), (0,1). Draw fills these in as top-left, bottom-left, top-right and bottom-right,
        // so each row maps u = 1 on its left edge and u = 0 on its right, with v = 0 at the top
        // and v = 1 at the bottom.
        for (int i = 0; i < parts; i++){
            vertices.add(0);
            vertices.add(0);
            vertices.add(1);
            vertices.add(0);
            vertices.add(0);
            vertices.add(0);
            vertices.add(1);
            vertices.add(1);
            vertices.add(0);
            vertices.add(0);
            vertices.add(0);
            vertices.add(0);
            vertices.add(0);
            vertices.add(0);
            vertices.add(0);
            vertices.add(1);
        }

        indices = new ShortArray(IND_CAPACITY);
        // Builds overlapping triangles over consecutive vertices. For i = 0 the pair is 0-1-2 and
        // 1-2-3, the first row's quad; for i = 2 it is 2-3-4 and 3-4-5, which join one row's right
        // edge to the next row's left edge and have zero area while those edges coincide. The last
        // i is 104, which reaches vertex 107, the final one.
        for (int i = 0; i < parts * 4 - 3; i++){
            indices.add((short) (i + 0));
            indices.add((short) (i + 1));
            indices.add((short) (i + 2));
            indices.add((short) (i + 1));
            indices.add((short) (i + 2));
            indices.add((short) (i + 3));
        }

        // The whole 1000-entry backing array is passed, so the tail after the 630 written indices
        // is zeros, forming zero-area triangles that cover no pixels.
        mesh.setIndices(indices.items);


        terrarianCoords = new Array<>();
        grass = new Array<>();

        currentTexture = "parallax2/ice.png";
        texture = new Texture(Gdx.files.internal(currentTexture));
        // MirroredRepeat on x flips every other horizontal repeat of the texture.
        texture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.Repeat);

        grassTexture = new Texture(Gdx.files.internal(currentTexture));
        grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.Repeat);

        // Levels 2 to 13 replace both default textures below, so they release them first.
        if (level >= 2 && level <= 13) {
            texture.dispose();
            grassTexture.dispose();
        }
        // currentTexture keeps only the ground texture's path; each grass texture is loaded from
        // its own file.
        switch (level){
            case 2:
                currentTexture = "parallax2/ice.png";
                texture = new Texture(Gdx.files.internal(currentTexture));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax2/ice_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                break;
            case 3:
                currentTexture = "parallax3/ground3.png";
                texture = new Texture(Gdx.files.internal("parallax3/ground3.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax3/ground_up3.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 4:
                currentTexture = "parallax4/ground.png";
                texture = new Texture(Gdx.files.internal("parallax4/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax4/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 5:
                currentTexture = "parallax5/ground.png";
                texture = new Texture(Gdx.files.internal("parallax5/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax5/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 6:
                currentTexture = "parallax6/ground.png";
                texture = new Texture(Gdx.files.internal("parallax6/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax6/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 7:
                currentTexture = "parallax7/ground.png";
                texture = new Texture(Gdx.files.internal("parallax7/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax7/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 8:
                currentTexture = "parallax8/ground.png";
                texture = new Texture(Gdx.files.internal("parallax8/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax8/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 9:
                currentTexture = "parallax9/ground.png";
                texture = new Texture(Gdx.files.internal("parallax9/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax9/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 10:
                currentTexture = "parallax10/ground.png";
                texture = new Texture(Gdx.files.internal("parallax10/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax10/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 11:
                currentTexture = "parallax11/ground.png";
                texture = new Texture(Gdx.files.internal("parallax11/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax11/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 12:
                currentTexture = "parallax12/ground.png";
                texture = new Texture(Gdx.files.internal("parallax12/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax12/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
            case 13:
                currentTexture = "parallax13/ground.png";
                texture = new Texture(Gdx.files.internal("parallax13/ground.png"));
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                grassTexture = new Texture(Gdx.files.internal("parallax13/ground_up.png"));
                grassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.ClampToEdge);
                break;
        }

        trees = new Array<>();
        // Must run after the textures are final, because each column and grass row wraps texture
        // or grassTexture in its region.
        generateTerrerian(parts);

        polygonSpriteBatch = new PolygonSpriteBatch();

        applyScreenBorders();
    }

    /**
     * Trees are drawn first with the stage batch, so the ground drawn next covers their bases. The
     * batch is then ended so the polygon batch and the raw mesh can set GL state, and it is begun
     * again before returning because the Stage ends it afterwards.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {

        for (Tree t : trees){
            if (t.needDraw)
                t.draw(batch, parentAlpha);
        }
        batch.end();

        // The projection is reset every frame to screen units with the origin at bottom-left, the
        // same units the column corners use.
        polygonSpriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, gameManager.getScreen_width(), gameManager.getScreen_height());
        polygonSpriteBatch.begin();

        // i - 16 is the float offset of the current grass row: 0 for the first row, 16 for the
        // second, and so on.
        int i = 16;

        for (int j = 0; j < terrarianCoords.size; j++){
            terrarianCoords.get(j).polygonSprite.draw(polygonSpriteBatch);
        }

        // The ground sprites have already been submitted, so this scroll shows on screen in the
        // next frame.
        if (!isPause)
            scrollTerrarian(terrarianCoords);

        polygonSpriteBatch.end();




        // Unit 0 must hold the grass texture, because drawMesh sets u_texture to 0.
        grassTexture.bind(0);
        for (GrassRow row : grass){

            // Only positions are written, at offsets 0-1, 4-5, 8-9 and 12-13 of the row's block;
            // the texture coordinates at 2-3, 6-7, 10-11 and 14-15 stay as the constructor set
            // them.
            vertices.set(0 + i - 16, row.ax);
            vertices.set(1 + i - 16, row.ay1);

            vertices.set(4 + i - 16, row.ax);
            vertices.set(5 + i - 16, row.ay2);

            vertices.set(8 + i - 16, row.bx);
            vertices.set(9 + i - 16, row.by1);

            vertices.set(12 + i - 16, row.bx);
            vertices.set(13 + i - 16, row.by2);

            i+=16;
        }
        // Uploaded every frame, because positions change whenever scrolling runs.
        mesh.setVertices(vertices.items);

        drawMesh();

        //restart the stage batch
        batch.begin();

    }

    /**
     * Renders the grass mesh with the stage camera's matrix rather than the screen-space ortho
     * used for the ground. Depth writes are off during the draw and switched back on afterwards,
     * and alpha blending lets transparent grass texels show the ground beneath.
     */
    void drawMesh(){
        Gdx.gl.glDepthMask(false);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shader.begin();
        shader.setUniformMatrix("u_projTrans", getStage().getCamera().combined);
        shader.setUniformi("u_texture", 0);
        mesh.render(shader, GL20.GL_TRIANGLES);
        shader.end();

        Gdx.gl.glDepthMask(true);
    }

    //make box borders out of view
    private void applyScreenBorders() {
        //make upper Body and fixture
        BodyDef upperBorderDef = new BodyDef();
        upperBorderDef.type = BodyDef.BodyType.StaticBody;
        // setAsBox takes half sizes, so this 200-tall box centred at screen_height + 140 has its
        // lower face at screen_height + 40 and spans x from -screen_width to screen_width.
        upperBorderDef.position.set(0, gameManager.screen_height + 100f + 40f);
        upperBorderDef.angle = 0;

        upperBorder = world.createBody(upperBorderDef);

        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(gameManager.screen_width, 100f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        fixtureDef.density = 1f;
        fixtureDef.friction = 1.0f;
        // Box2D mixes restitution by taking the larger of the two fixtures' values, so with 1 here
        // anything that hits this wall rebounds with no loss of normal speed.
        fixtureDef.restitution = 1.0f;
        upperBorder.createFixture(fixtureDef);
        polygonShape.dispose();

        //make front Body and fixture
        BodyDef frontBodyDef = new BodyDef();
        frontBodyDef.type = BodyDef.BodyType.StaticBody;
        // Centred at screen_width + 140 with a half-width of 100, so its inner face is 40 units
        // past the right edge; its half-height of screen_height about y = 0 spans -screen_height
        // to screen_height.
        frontBodyDef.position.set(gameManager.screen_width + 100f + 40f, 0);
        frontBodyDef.angle = 0;

        frontBody = world.createBody(frontBodyDef);

        PolygonShape frontPolygonShape = new PolygonShape();
        frontPolygonShape.setAsBox(100f, gameManager.screen_height);
        FixtureDef frontFixtureDef = new FixtureDef();
        frontFixtureDef.shape = frontPolygonShape;
        frontFixtureDef.density = 1f;
        frontFixtureDef.friction = 1.0f;
        frontFixtureDef.restitution = 1.0f;
        frontBody.createFixture(frontFixtureDef);
        frontPolygonShape.dispose();

        //make back Body and fixture
        BodyDef backBodyDef = new BodyDef();
        backBodyDef.type = BodyDef.BodyType.StaticBody;
        // Mirror of the front wall, with its inner face at x = -40.
        backBodyDef.position.set(-100f - 40f, 0);
        backBodyDef.angle = 0;

        backBody = world.createBody(backBodyDef);

        PolygonShape backPolygonShape = new PolygonShape();
        backPolygonShape.setAsBox(100f, gameManager.screen_height);
        FixtureDef backFixtureDef = new FixtureDef();
        backFixtureDef.shape = backPolygonShape;
        backFixtureDef.density = 1f;
        backFixtureDef.friction = 1.0f;
        backFixtureDef.restitution = 1.0f;
        backBody.createFixture(backFixtureDef);
        backPolygonShape.dispose();
    }

    /**
     * Lays out the first columns left to right, each starting where the previous one ended, then
     * creates the level's boss on the first column. The count comes from the parameter, not the
     * field.
     */
    private void generateTerrerian(int parts){
        // With a screen width of 810, 810 / 27 = 30, so the step is 31 and 27 columns span 837
        // units. The +1 keeps the strip at least as wide as the screen even when rounding goes
        // down.
        devideStep = MathUtils.round( (gameManager.getScreen_width() /  parts)) + 1;

        float a  = 0f;
        // The first column starts at a fifth of the screen height (96 on a 480-high screen) and
        // its right end adds 0 to 10. Later points use the quarter-height wave, so the opening
        // segment usually sits below them.
        float ay = gameManager.getScreen_height() / 5f;
        float b  = devideStep + 0f;
        float by = gameManager.getScreen_height() / 5f + MathUtils.random(10);

        for(int i = 0; i < parts; i++){
            RowTerrarian terrarianRow = new RowTerrarian(a, ay, b , by);

            GrassRow grassR = new GrassRow(a, ay + GRASS_UP, ay - GRASS_HEIGHT, b, by + GRASS_UP, by - GRASS_HEIGHT);

            //next point
            float c  = b + devideStep;
            // Height of the next point: a quarter of the screen height, plus a sine wave of
            // amplitude 50, plus up to 10 of noise. On a 480-high screen this ranges from 70 to
            // 180.
            float cy = gameManager.getScreen_height() / 4f + MathUtils.sin(sinarg) * 50f + MathUtils.random(0f, 1f) * 10f;

            // Steps of 0.2 reset to 0 once they pass 6.28, so the wave repeats about every 32
            // columns.
            sinarg += 0.2f;
            if (sinarg > 6.28f) sinarg = 0f;

            terrarianCoords.add(terrarianRow);
            grass.add(grassR);

            // Each column gets one tree at x = b, standing at the next point's height. It tilts -8
            // degrees when the surface falls from by to cy and 8 degrees when it rises.
            float treeX = b;
            float treeY = cy;
            float treeWidth = 33f;
            float treeHeight = 100;
            float treeAngle = by > cy ? -8f : 8f;

            Tree tree = TreesManager.getTreeByLevel(treeX, treeY, treeWidth, treeHeight, treeAngle, level);
            trees.add(tree);

            // The right end becomes the next column's left end, which keeps the surface
            // continuous.
            a = b;
            ay = by;
            b = c;
            by = cy;
        }
        //make level boss depends on level
        switch (level){
            // Each boss starts at column 0's midpoint plus 45 on x, at the height of that column's
            // right end; only the atlas varies by level.
            case 2:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc1.atlas");
                break;
            case 3:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc1.atlas");
                break;
            case 4:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc1.atlas");
                break;
            case 5:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc2.atlas");
                break;
            case 6:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc2.atlas");
                break;
            case 7:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc1.atlas");
                break;
            case 8:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc1.atlas");
                break;
            case 9:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc3.atlas");
                break;
            case 10:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc3.atlas");
                break;
            case 11:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc3.atlas");
                break;
            case 12:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc1.atlas");
                break;
            case 13:
                boss = new BossLevel1(world,
                        (terrarianCoords.get(0).ax + terrarianCoords.get(0).bx) / 2f + 45f,
                        terrarianCoords.get(0).by,
                        "Orc3.atlas");
                break;
        }
    }

    //scroll our terrarian
    private void scrollTerrarian(Array<RowTerrarian> array){
        // Called once per unpaused frame. The argument is always terrarianCoords, and grass and
        // trees are read with the same i, so all three arrays must have the same length.
        flyDistance++;
        // At 500 the speed rises and the threshold becomes 1000. At 1000 the speed rises again and
        // incBg reaches 2, so the background coefficient rises too. The next steps come at 2000
        // and 4000, and the one at 4000 again raises the background.
        if (flyDistance == increaseSpeed){
            increaseSpeed += increaseSpeed;
            gameManager.currentGameSpeed++;
            incBg++;
            if(incBg == 2){
                // reCalculateSpeedDec runs while the old scrollCoef is in force and
                // reCalculateSpeedInc runs after the increment, so the two calls must stay around
                // the change in that order.
                pb.reCalculateSpeedDec();
                gameManager.scrollCoef++;
                pb.reCalculateSpeedInc();
                incBg = 0;
            }
        }

        // Every column, its grass row and its tree move by the same shared game speed.
        for (int i = 0; i < array.size; i++){
            RowTerrarian terrarianRow = array.get(i);
            terrarianRow.update(gameManager.currentGameSpeed);

            //scroll grass as well
            GrassRow row = grass.get(i);
            row.update(gameManager.currentGameSpeed);

            trees.get(i).scroll(gameManager.currentGameSpeed);

            // A column whose right end has passed x = 0 is entirely off screen, so it is reused as
            // the new rightmost column.
            if (terrarianRow.bx < 0){
                // When i is not the last index, the last column has not been shifted yet this
                // frame. It and the recycled column are both visited later in this loop and shift
                // by the same speed, so they stay joined.
                float a  = array.get(array.size - 1).bx;
                float ay = array.get(array.size - 1).by;
                float b  = a + devideStep;
                // Same height formula as in generateTerrerian; sinarg carries on from where
                // generation or the previous recycle left it.
                float by = gameManager.getScreen_height() / 4f + MathUtils.sin(sinarg) * 50f + MathUtils.random(0f, 1f) * 10f;

                sinarg += 0.2f;
                if (sinarg > 6.28f) sinarg = 0f;

                //remove previous element
                RowTerrarian currentRow1 = array.get(i);
                // The same objects are reused: set gives them new corners, and removing then
                // re-adding moves them to the end.
                currentRow1.set(a, ay, b, by);
                array.removeIndex(i);
                array.add(currentRow1);

                //do the same with grass
                GrassRow grassRow = grass.get(i);
                grassRow.set(a, ay + GRASS_UP, ay - GRASS_HEIGHT, b, by + GRASS_UP, by - GRASS_HEIGHT);
                grass.removeIndex(i);
                grass.add(grassRow);

                //do the same with tree
                Tree tree = trees.get(i);
                trees.removeIndex(i);

                // About 40% of recycled columns get a tree textured with a random file numbered
                // from 1 to getTreesAmount(level). Otherwise a second, independent draw gives
                // about 24% overall a bush passed true as the last argument, and the remaining 36%
                // a bush passed false.
                if (MathUtils.random(0, 1f) > 0.6){
                    tree.set(a,
                            Math.min(b, by),
                            TreesManager.getTreeWidthByLevel(level),
                            TreesManager.getTreeHeightByLevel(level),
                            ay > by ? -8f : 8f,
                            new Texture(
                                    Gdx.files.internal("parallax" + level +
                                            "/trees/tree" + MathUtils.random(1, TreesManager.getTreesAmount(level)) + ".png")), true);
                }else if (MathUtils.random(0, 1f) > 0.6){
                    tree.set(a,
                            Math.min(b, by),
                            TreesManager.getBushWidthByLevel(level),
                            TreesManager.getBushHeightByLevel(level),
                            ay > by ? -8f : 8f,
                            new Texture(Gdx.files.internal(TreesManager.getBushLocationByLevel(level))), true);
                }else {
                    tree.set(a,
                            Math.min(b, by),
                            TreesManager.getBushWidthByLevel(level),
                            TreesManager.getBushHeightByLevel(level),
                            ay > by ? -8f : 8f,
                            new Texture(Gdx.files.internal(TreesManager.getBushLocationByLevel(level))), false);
                }
                trees.add(tree);

                //set new bossPos and X and Y
                if (array.get(2).ay > array.get(2).by){
                    bossAngle = -3f;
                    bossYPos = array.get(2).by + 11f;
                }else {
                    bossAngle = 3f;
                    bossYPos = array.get(2).by + 13f;
                }
                boss.setPosAndAngle((array.get(0).ax + array.get(0).bx) / 2f, bossYPos, bossAngle);

                // The next column has moved down into index i, so index i is visited again.
                i--;
            }
        }

    }

    /**
     * The Box2D bodies are not destroyed here: the game screen destroys every body in the shared
     * world before it disposes the terrain.
     */
    public void dispose(){
        // GPU resources are freed first, then the boss and each tree, so the terrain must not be
        // drawn after this call.
        texture.dispose();
        grassTexture.dispose();
        shader.dispose();
        mesh.dispose();
        polygonSpriteBatch.dispose();
        boss.dispose();

        grass.clear();

        terrarianCoords.clear();

        for (Tree tree : trees){
            tree.dispose();
        }
        trees.clear();
    }
}
