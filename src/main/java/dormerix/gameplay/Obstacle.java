/*
 * Models a thing in the air that changes the current jumper's flight once, when the jumper comes
 * within its radius. onSpawn clears the hit count and age. Each onTick adds to the age, and on the
 * first tick that finds the jumper in state 5 and in reach, it calls act. onDraw picks an
 * animation by kind and advances it with the age.
 */
package dormerix.gameplay;

import dormerix.graphics.Renderer;
import dormerix.graphics.Sprite;

/**
 * Przeszkoda w powietrzu: kula 1 i 2, rakieta, wiatraczek (kind 1..4).
 */
public class Obstacle extends Entity {
    public int width;
    public int height;

    public void onSpawn() {
        active = true;
        hits = 0;
        lifetime = 0;
    }

    public void onTick(int dt) {
        lifetime += dt;
        Jumper jumper = GameplayWorld.getCurrentPlayer();
        // The hits check means an obstacle acts at most once per spawn; a later tick in reach does
        // nothing until onSpawn clears hits.
        if (hits == 0 && jumper.state == 5 && reaches(jumper)) {
            hits++;
            act(jumper);
        }
    }

    protected boolean reaches(Jumper jumper) {
        float dx = jumper.posX - x;
        float dy = jumper.posY - y;
        // Comparing squared distances avoids a square root: dx 30 and dy 40 give 2500, which is in
        // reach with radius 50.
        return dx * dx + dy * dy <= radius * radius;
    }

    protected void act(Jumper jumper) {
        if (kind == 1 || kind == 2) {
            jumper.bounceMode = kind;
            active = false;
        } else if (kind == 3) {
            jumper.setVelocity(GameplayTuning.maxSpeedX, GameplayTuning.rocketMinX * GameplayTuning.rocketSpeedMin);
            jumper.startFastFly();
        } else if (kind == 4) {
            jumper.setVelocity(GameplayTuning.liftForceX, GameplayTuning.liftForceY);
            jumper.startFlyUp();
        }
    }

    public void onDraw() {
        if (!active) {
            return;
        }
        Sprite[][] framesByKind = {GameplayAssets.ball1Frames, GameplayAssets.ball2Frames, GameplayAssets.rocketFrames,
            GameplayAssets.pinwheelFrames, GameplayAssets.trampolineFrames};
        Sprite[] frames = framesByKind[kind - 1];
        float scale = GameplayWorld.cameraScale;
        float left = GameplayAssets.offsetX + (x - width / 2 - GameplayWorld.scrollX) * scale;
        float top = GameplayAssets.offsetY + (y - height / 2 - GameplayWorld.scrollY) * scale;
        Renderer.drawQuad(frames[(lifetime / 50) % frames.length], left, top, 0.0F, 0.0F, top + height * scale, 1.0F, 1.0F);
    }
}
