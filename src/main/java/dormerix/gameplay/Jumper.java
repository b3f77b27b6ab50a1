/*
 * Drives one cannon jumper through a state machine: update advances timers, walking, the scripted
 * jump arc and flight physics, while draw picks the sprite and also ends the fall states after
 * 1500 ms, so both must run each frame. Callers move it between phases with reset, startWalk,
 * startPrepare and launch, then steer flight with setBoosting, applyForce and setVelocity.
 * loadImages fills static sprite arrays used by all jumpers and must run before reset or draw;
 * init allocates the velocity and force vectors. The cannon flash timer and the bounce time are
 * static too.
 */
package dormerix.gameplay;

import dormerix.app.Game;
import dormerix.app.GameEvents;
import dormerix.core.RandomUtil;
import dormerix.core.Vector2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.Sprite;

/**
 * Bohater gry wystrzeliwany z armaty.
 * Obsługuje cały cykl życia postaci: oczekiwanie, podejście, przygotowanie,
 * skok, lot z odbiciami, upadek i pokazanie wyniku.
 *
 * Animacje: idle, walk, prepare, fly, fly_fast, fly_up, fall_1/2/3, result, ball1/2
 */
public final class Jumper {
    /**
     * World coordinates with y growing downward: the jump arc subtracts height from groundY and
     * gravity adds to velocity.y.
     */
    public float posX, posY;           // pozycja world
    public float angle;                 // kąt obrotu sprite'a (rad)
    /**
     * Nonzero values multiply air drag by the ball factor and use the ball rebound on the first
     * ground contact at y 400, which sets the mode back to 0.
     */
    public int bounceMode;              // 0=normalny lot, 1=ball1 flying, 2=ball2 flying

    // Flagi stanu
    public int launched;                // 0=nie wystrzelony, 1=zwolniony z armat

    // Stany główne postaci
    private static final int STATE_WAITING = 0;
    private static final int STATE_WALKING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_PREPARING = 3;
    private static final int STATE_JUMPING = 4;
    private static final int STATE_FLYING = 5;
    private static final int STATE_RECOVER = 6;
    private static final int STATE_FALL1 = 7;        // średnia prędkość uderzenia
    private static final int STATE_FALL2 = 8;        // duża prędkość uderzenia
    private static final int STATE_FALL3 = 9;        // mała prędkość uderzenia
    private static final int STATE_RESULT1 = 10;
    private static final int STATE_RESULT2 = 11;

    // Animacje lotu
    private static final int FLY_DEFAULT = 0;
    private static final int FLY_FAST = 1;
    private static final int FLY_UP = 2;

    /**
     * Usual order: WAITING, WALKING to x 230, READY, PREPARING, JUMPING; launch switches to FLYING
     * from any state. Landings go to FALL1, FALL2 or FALL3; FALL1 and FALL3 lead to RECOVER or
     * RESULT1, FALL2 to RESULT2, and RECOVER walks on to RESULT1.
     */
    public int state;
    /**
     * Milliseconds in the current state; each state change zeroes it, and most animations use
     * stateTime / 50, one frame per 50 ms.
     */
    private int stateTime;
    private int frame;
    /**
     * Ground line for walking, the jump arc, recovery and ball-mode landings; normal flight lands
     * at 427.42856 instead.
     */
    private float groundY = 400f;
    /**
     * Set by init; it moves the waiting position left by 24 units per slot and the RECOVER stop
     * right by 96 units per slot.
     */
    private int slot;

    // Lot / boost
    private boolean descending;   // opada po szczycie skoku
    private boolean boosting;         // gracz trzyma przycisk
    public float boostPower = 1f;     // 0..1
    /**
     * Flight velocity in units per second, since FLYING turns deltaTime into seconds; allocated by
     * init.
     */
    private Vector2 velocity;
    /**
     * Accumulated by applyForce, added once to velocity in the next FLYING step and then cleared.
     */
    private Vector2 force;
    /**
     * One-step multiplier on gravity set by applyForce; the FLYING step puts it and dragScale back
     * to 1 after use.
     */
    private float gravityScale;
    private float dragScale;
    /**
     * Cleared when a bounce leaves less than 200 units/s of upward speed; while false, setBoosting
     * does nothing. Only setVelocity and reset set it again.
     */
    private boolean airborne = true;

    // Animacja lotu
    private int animMode;
    /**
     * Milliseconds since animMode last changed; flight frames use it instead of stateTime.
     */
    private int animTime;

    // Przesunięcie animacji idle
    private int idleOffset;

    // Cannon / idle / run animations
    private static Sprite[] cannonImages;           // [idle, shot]
    /**
     * Milliseconds left on the shot image, counted down inside drawCannon; being static, one timer
     * serves every jumper.
     */
    private static int cannonFlashTimer = 0;        // timer wystrzału armaty
    private static Sprite[] idleFrames = null;
    private static Sprite[] walkFrames = null;
    private static Sprite[] prepareFrames = null;

    // Skok
    private static Sprite[] idleJumpFrames = null;

    // Lot
    private static Sprite[] flyFrames = null;
    private static Sprite[] flyFastFrames = null;
    private static Sprite[] flyUpFrames = null;

    // Lądowanie na ziemi
    private static Sprite[] fallFrames1 = null;
    private static Sprite[] fallFrames2 = null;
    private static Sprite[] fallFrames3 = null;

    // Wynik
    private static Sprite[] resultFrames1 = null;
    private static Sprite[] resultFrames2 = null;

    // Kulki odbicia
    private static Sprite[] ballFrames1 = null;
    private static Sprite[] ballFrames2 = null;

    // STATIC variables
    private static int lastBounceTime = 0;

    /**
     * Ustawia wektor prędkości z zewnątrz.
     */
    public void setVelocity(float vx, float vy) {
        // Replacing velocity also drops pending force, restores both scales, stops boosting and
        // marks the jumper airborne; the state is not changed, so the motion only follows it in
        // FLYING.
        velocity.x = vx;
        velocity.y = vy;
        force.y = 0f;
        force.x = 0f;
        gravityScale = 1f;
        dragScale = 1f;
        boosting = false;
        airborne = true;
    }

    /**
     * Dodaje siłę działającą w następnym kroku lotu oraz skale grawitacji i oporu.
     */
    public void applyForce(float fx, float fy, float gravity, float drag) {
        // Forces add up across calls made before the next FLYING step, e.g. two calls with fx 100
        // give force.x 200, while the scales are overwritten, so the last call wins.
        force.x += fx;
        force.y += fy;
        gravityScale = gravity;
        dragScale = drag;
    }

    /**
     * Obsługuje tick logiki postaci.
     */
    public void update(int deltaTime) {
        // deltaTime is in milliseconds; each branch advances stateTime and the frame index that
        // draw reads.
        switch (state) {
            case STATE_WAITING: {
                stateTime += deltaTime;
                // idleOffset shifts the loop: offset 3 and stateTime 275 give 3 + 5 = 8, wrapped
                // to 0 by the 8 idle frames.
                frame = idleOffset + (stateTime / 50);
                frame %= idleFrames.length;
            } break;

            case STATE_WALKING: {
                stateTime += deltaTime;
                frame = stateTime / 50;
                frame %= walkFrames.length;
                // Walks 200 units per second, e.g. 3.2 units in a 16 ms step.
                posX += 200f * deltaTime / 1000f;
                // Clamping to exactly 230 matters because the fall states later compare posX with
                // 230 to choose recovery.
                if (posX >= 230f) {
                    posX = 230f;
                    state = STATE_READY;
                    stateTime = 0;
                    frame = 0;
                    posX = 230f;
                    // Hint 1 is posted only while its counter is below 3, so it appears at most
                    // three times while CareerSave keeps the count.
                    if (CareerSave.hintsShown[0] < 3) {
                        GameEvents.getInstance().post(1);
                        CareerSave.hintsShown[0]++;
                    }
                }
            } break;

            case STATE_READY: {
                stateTime += deltaTime;
                frame = stateTime / 50;
                frame %= idleFrames.length;
            } break;

            case STATE_PREPARING: {
                stateTime += deltaTime;
                frame = stateTime / 50;
                // The prepare animation plays once: with 14 frames it ends at 700 ms, when frame
                // reaches 14 and the jump arc begins.
                if (frame >= prepareFrames.length) {
                    frame = prepareFrames.length - 1;
                    state = STATE_JUMPING;
                    stateTime = 0;
                    frame = 0;
                    descending = false;
                    posX = 230f;
                    // Event 1000 marks the start of the jump; hint 2 has the same three-times cap.
                    GameEvents.getInstance().post(1000);
                    if (CareerSave.hintsShown[1] < 3) {
                        GameEvents.getInstance().post(2);
                        CareerSave.hintsShown[1]++;
                    }
                }
            } break;

            case STATE_JUMPING: {
                stateTime += deltaTime;
                frame = stateTime / 50;
                frame %= idleJumpFrames.length;

                // Height above ground is jumpSpeed*t - jumpGravity*t²/2 with t in seconds, so posY
                // is recomputed from stateTime rather than integrated.
                float t = stateTime / 1000f;
                float parabolaY = GameplayTuning.jumpSpeed * t - GameplayTuning.jumpGravity * t * t / 2f;
                float newY = groundY - parabolaY;
                // Becomes true once y starts growing, i.e. after the apex; the jump ends only past
                // the apex and below groundY, entering FALL3 still at x 230.
                if (newY > posY) descending = true;
                posY = newY;

                if (descending && posY > groundY) {
                    startFallThree();
                }
            } break;

            case STATE_FLYING: {
                stateTime += deltaTime;
                animTime += deltaTime;

                // Seconds for this step; velocities are per second.
                float dt = deltaTime / 1000f;
                // Drag is a linear slowdown on x only, scaled by dragScale and by the ball factor
                // in modes 1 and 2; x speed stops at 0 rather than reversing.
                float drag = GameplayTuning.airDrag * dragScale;

                if (bounceMode == 1) {
                    drag *= GameplayTuning.ball1Drag;
                } else if (bounceMode == 2) {
                    drag *= GameplayTuning.ball2Drag;
                }

                velocity.x -= drag * dt;
                if (velocity.x < 0f) velocity.x = 0f;

                // Gravity raises velocity.y, which points down.
                velocity.y += GameplayTuning.gravity * dt * gravityScale;

                // boostPower drains over glideDrainTime ms of holding and refills over
                // glideRefillTime ms otherwise, kept in 0..1; a drain time of 2000 would remove
                // 0.008 in a 16 ms step. It changes before the lift below, so lift uses the new
                // value.
                if (boosting) {
                    boostPower -= (float) deltaTime / GameplayTuning.glideDrainTime;
                    if (boostPower < 0f) boostPower = 0f;
                } else {
                    boostPower += (float) deltaTime / GameplayTuning.glideRefillTime;
                    if (boostPower > 1f) boostPower = 1f;
                }

                // Lift scales with boostPower and with glideFactor = vx / 500 capped at 1, so at
                // vx 250 half the lift applies and at vx 0 none.
                if (boosting) {
                    // RAISE VELOCITY
                    float glideFactor = velocity.x / 500f;
                    if (glideFactor > 1f) glideFactor = 1f;
                    // sila w osi X
                    velocity.x += GameplayTuning.liftForceX * dt * boostPower * glideFactor;
                    // sila w osi Y
                    velocity.y += GameplayTuning.liftForceY * dt * boostPower * glideFactor;
                }

                // Pending force acts for one step only: it and both scales are reset here, so
                // applyForce must be repeated every step for a lasting effect.
                velocity.x += force.x * dt;
                velocity.y += force.y * dt;
                force.y = 0f;
                force.x = 0f;
                gravityScale = 1f;
                dragScale = 1f;

                // Only x speed is capped; y has no limit.
                if (velocity.x > GameplayTuning.maxSpeedX) velocity.x = GameplayTuning.maxSpeedX;

                // Position moves with the velocity already updated in this step.
                posX += velocity.x * dt;
                posY += velocity.y * dt;

                // Odbicie od ziemi
                float landY = groundY;
                // Normal flight lands at 427.42856, ball modes at groundY 400.
                if (bounceMode == 0) {
                    landY = 427.42856f;
                }
                if (posY > landY) {
                    if (bounceMode == 0) {
                        // NORMAL LANDING
                        posY = landY;
                        // With no x speed left there is no bounce: impact speed over 1600 gives
                        // FALL2, over 300 FALL1, otherwise FALL3; e.g. vx 0, vy 900 gives FALL1.
                        // break leaves the switch at once.
                        if (velocity.x <= 0f) {
                            // FALL
                            float impact = velocity.length();
                            if (impact > 1600f) {
                                System.out.println("WARIANT1 : LAND 2");
                                startFallTwo();
                            } else if (impact > 300f) {
                                System.out.println("WARIANT1 : LAND 1");
                                startFallOne();
                            } else {
                                System.out.println("WARIANT1 : LAND 3");
                                startFallThree();
                            }
                            break;
                        }

                        // shallowness = |vx/vy| - 0.8, so the body bounces only when vx exceeds
                        // 0.8*|vy|: vx 1000, vy 500 gives 1.2 and bounces; vx 300, vy 500 gives
                        // -0.2 and falls. With vy exactly 0 the default 0.6 bounces.
                        float shallowness = 0.6f;
                        if(velocity.y != 0) shallowness = Math.abs(velocity.x/velocity.y)-0.8f;
                        if (shallowness < 0f) shallowness = 0f;

                        if (shallowness > 0f) {
                            // Odbicie
                            posY -= 1f;
                            velocity.y = -GameplayTuning.reboundFactor * velocity.y;
                            velocity.x *= GameplayTuning.bounceSpeedFactor;

                            if(velocity.x > 300f &&
                                    GameplayWorld.totalTime - lastBounceTime > 400)
                                lastBounceTime = GameplayWorld.totalTime;

                            // A weak rebound, upward speed under 200, ends airborne and boosting,
                            // so boosting is refused for the rest of the flight.
                            if (velocity.y > -200f) {
                                airborne = false;
                                boosting = false;
                            }
                        } else {
                            // FALL
                            float impact = velocity.length();
                            if (impact > 1600f) {
                                System.out.println("WARIANT2 : LAND 2");
                                startFallTwo();
                            } else if (impact > 300f) {
                                System.out.println("WARIANT2 : LAND 1");
                                startFallOne();
                            } else {
                                System.out.println("WARIANT2 : LAND 3");
                                startFallThree();
                            }
                            break;
                        }
                    } else {
                        // The first contact with y 400 returns to mode 0 and redirects velocity:
                        // the scaled vector, its y raised to at least the mode's minimum, is
                        // averaged with a vector of the same length pointing up and forward at
                        // about 45° (0.71). E.g. scaled (600, -800), length 1000, gives vx (600 +
                        // 710) / 2 = 655 and vy (-800 - 710) / 2 = -755.
                        if (bounceMode == 1) {
                            bounceMode = 0;
                            posY = landY - 1f;
                            Vector2.tmp2.x = velocity.x * GameplayTuning.ball1BounceX;
                            Vector2.tmp2.y = GameplayTuning.ball1BounceY * velocity.y;
                            if (Vector2.tmp2.y < GameplayTuning.ball1MinY) Vector2.tmp2.y = GameplayTuning.ball1MinY;
                            float speed = Vector2.tmp2.length();
                            velocity.x = (Vector2.tmp2.x + speed * 0.71f) / 2f;
                            velocity.y = (Vector2.tmp2.y - speed * 0.71f) / 2f;
                        } else if (bounceMode == 2) {
                            // Same redirect with the ball2 factors.
                            bounceMode = 0;
                            posY = landY - 1f;
                            Vector2.tmp2.x = velocity.x * GameplayTuning.ball2BounceX;
                            Vector2.tmp2.y = GameplayTuning.ball2BounceY * velocity.y;
                            if (Vector2.tmp2.y < GameplayTuning.ball2MinY) Vector2.tmp2.y = GameplayTuning.ball2MinY;
                            float speed = Vector2.tmp2.length();
                            velocity.x = (Vector2.tmp2.x + speed * 0.71f) / 2f;
                            velocity.y = (Vector2.tmp2.y - speed * 0.71f) / 2f;
                        }
                    }
                }
            } break;

            case STATE_RECOVER: {
                stateTime += deltaTime;
                frame = stateTime / 50;
                frame %= walkFrames.length;
                posX += 200f * deltaTime / 1000f;
                // The walk stops at 230 + 115 + 96*slot, e.g. 345 for slot 0 and 537 for slot 2,
                // then the result is shown.
                float restOffset = 115f + slot * 96f;
                if (posX >= restOffset + 230f) {
                    posX = restOffset + 230f;
                    startResultOne();
                }
            } break;

            case STATE_FALL1: {
                // Animacja fall_1
                stateTime += deltaTime;
                // Fall animations play once and hold the last frame; leaving the state happens in
                // draw after 1500 ms.
                frame = stateTime / 50;
                if (frame >= fallFrames1.length) {
                    frame = fallFrames1.length - 1;
                }
            } break;

            case STATE_FALL2: {
                // Animacja fall_2
                stateTime += deltaTime;
                frame = stateTime / 50;
                if (frame >= fallFrames2.length) {
                    frame = fallFrames2.length - 1;
                }
            } break;

            case STATE_FALL3: {
                // Animacja fall_3
                stateTime += deltaTime;
                frame = stateTime / 50;
                if (frame >= fallFrames3.length) {
                    frame = fallFrames3.length - 1;
                }
            } break;

            case STATE_RESULT1: {
                // Animacja wyniku — result_1
                stateTime += deltaTime;
                // RESULT1 loops its 15 frames; RESULT2 below holds its last frame.
                frame = stateTime / 50;
                frame %= resultFrames1.length;
            } break;

            case STATE_RESULT2: {
                // Animacja wyniku — result_2
                stateTime += deltaTime;
                frame = stateTime / 50;
                if (frame >= resultFrames2.length) {
                    frame = resultFrames2.length - 1;
                }
            } break;

            default:
                break;
        }
    }

    /**
     * Rysuje postać na ekranie z animacjami.
     */
    public void draw() {
        // Besides drawing, the fall states switch state here, so they only end while draw is being
        // called.
        switch (state) {
            case STATE_WAITING: {
                GameplayAssets.drawPlayerMarker(this, idleFrames[frame]);
            } break;

            case STATE_WALKING: {
                GameplayAssets.drawPlayerMarker(this, walkFrames[frame]);
            } break;

            case STATE_READY: {
                GameplayAssets.drawPlayerMarker(this, idleFrames[frame]);
            } break;

            case STATE_PREPARING: {
                GameplayAssets.drawPlayerMarker(this, prepareFrames[frame]);
            } break;

            case STATE_JUMPING: {
                GameplayAssets.drawPlayerMarker(this, idleJumpFrames[frame]);
            } break;

            case STATE_FLYING: {
                angle = Vector2.angle(velocity);
                // stopnie na radiany
                angle *= 0.017452778f;

                if (!airborne) angle = 0f;
                angle = 0f;
                // Ball modes draw frame 0 of their arrays, since frame is not advanced for them.
                frame = 0;

                if (bounceMode == 0) {
                    if (animMode == FLY_DEFAULT) {
                        // The default flight loops 10 frames on animTime; fast and up animations
                        // stop at their last frame, draw it once and hand back to the default loop
                        // through resetFlyAnim.
                        frame = animTime / 50;
                        frame %= flyFrames.length;
                        GameplayAssets.drawPlayerMarker(this, flyFrames[frame]);
                    } else if (animMode == FLY_FAST) {
                        frame = animTime / 50;
                        if (frame >= flyFastFrames.length) {
                            frame = flyFastFrames.length - 1;
                        }
                        GameplayAssets.drawPlayerMarker(this, flyFastFrames[frame]);
                        if (frame == flyFastFrames.length - 1) resetFlyAnim();
                    } else if (animMode == FLY_UP) {
                        frame = animTime / 50;
                        if (frame >= flyUpFrames.length) {
                            frame = flyUpFrames.length - 1;
                        }
                        GameplayAssets.drawPlayerMarker(this, flyUpFrames[frame]);
                        if (frame == flyUpFrames.length - 1) resetFlyAnim();
                    }
                } else if (bounceMode == 1) {
                    GameplayAssets.drawPlayerMarker(this, ballFrames1[frame]);
                } else if (bounceMode == 2) {
                    GameplayAssets.drawPlayerMarker(this, ballFrames2[frame]);
                }
            } break;

            case STATE_RECOVER: {
                GameplayAssets.drawPlayerMarker(this, walkFrames[frame]);
            } break;

            case STATE_FALL1: {
                GameplayAssets.drawPlayerMarker(this, fallFrames1[frame]);
                // After 1500 ms a jumper still exactly at x 230, as after the in-place jump arc,
                // walks off through RECOVER; any other position shows RESULT1 at once.
                if (stateTime > 1500) {
                    if (posX == 230f) {
                        startRecover();
                    } else {
                        startResultOne();
                    }
                }
            } break;

            case STATE_FALL2: {
                GameplayAssets.drawPlayerMarker(this, fallFrames2[frame]);
                if (stateTime > 1500) {
                    // FALL2 goes straight to RESULT2, held on the normal landing line.
                    state = STATE_RESULT2;
                    stateTime = 0;
                    angle = 0;
                    frame = 0;
                    posY = 427.42856f;
                }
            } break;

            case STATE_FALL3: {
                GameplayAssets.drawPlayerMarker(this, fallFrames3[frame]);
                if (stateTime > 1500) {
                    if (posX == 230f) {
                        startRecover();
                    } else {
                        startResultOne();
                    }
                }
            } break;

            case STATE_RESULT1: {
                GameplayAssets.drawPlayerMarker(this, resultFrames1[frame]);
                // Draw score on screen
                float px = posX - GameplayWorld.scrollX;
                float py = posY - GameplayWorld.scrollY;
                float scX = GameplayAssets.offsetX + px * GameplayWorld.cameraScale;
                float scY = GameplayAssets.offsetY + py * GameplayWorld.cameraScale;
                if (!Renderer.rotated) {
                    Game.font.drawString(
                            Game.font.prepare("" + (int) getScore()),
                            (int) scX,
                            (int) scY,
                            3
                    );
                } else {
                    Game.font.drawRotated(
                            Game.font.prepare("" + (int) getScore()),
                            (int) (Game.screenWidth - scY),
                            (int) scX,
                            3
                    );
                }
            } break;

            case STATE_RESULT2: {
                GameplayAssets.drawPlayerMarker(this, resultFrames2[frame]);
                // Draw score
                float px = posX - GameplayWorld.scrollX;
                float py = posY - GameplayWorld.scrollY;
                float scX = GameplayAssets.offsetX + px * GameplayWorld.cameraScale;
                float scY = GameplayAssets.offsetY + py * GameplayWorld.cameraScale;
                if (!Renderer.rotated) {
                    Game.font.drawString(
                            Game.font.prepare("" + (int) getScore()),
                            (int) scX,
                            (int) scY,
                            3
                    );
                } else {
                    Game.font.drawRotated(
                            Game.font.prepare("" + (int) getScore()),
                            (int) (Game.screenWidth - scY),
                            (int) scX,
                            3
                    );
                }
            } break;
        }
    }

    /**
     * Wyciąga wynik punktacji na podstawie pozycji X.
     */
    public final float getScore() {
        // Distance past the launch spot in hundreds of units: posX 1230 gives 10; it is 0 before
        // launch and clamped at 0 behind the spot.
        float result = (posX - 230f) / 100f;
        if (launched == 0) result = 0f;
        return Math.max(result, 0f);
    }

    /**
     * Zwraca stan postaci.
     */
    public int getState() {
        return state;
    }

    /**
     * Zwraca licznik czasu stanu.
     */
    public int getStateTime() {
        return stateTime;
    }

    /**
     * Uruchamia podejście do pozycji startowej (WALKING).
     */
    public void startWalk() {
        // Starts from the position reset chose; update walks right until x 230.
        state = STATE_WALKING;
        stateTime = 0;
        frame = 0;
    }

    /**
     * Uruchamia przygotowanie do skoku (PREPARE).
     */
    public void startPrepare() {
        // Snaps x to the launch spot so the jump arc starts there.
        state = STATE_PREPARING;
        stateTime = 0;
        frame = 0;
        posX = 230f;
    }

    /**
     * Rozpoczyna lot! (FLYING).
     * Oblicza vector z pozycji posY.
     */
    public void launch() {
        // Oblicz prędkość startową
        float aimY = posY - 220f;
        // Aim comes from height: aimY = posY - 220, clamped to -54..15; at groundY 400 it is 15.
        if (aimY > 15f) {
            aimY = 15f;
        } else if (aimY < -54f) {
            aimY = -54f;
        }

        // Power is 45 / |aimY| capped at 1, so it drops only for |aimY| above 45, e.g. -54 gives
        // 0.833; aimY 0 keeps 1 without dividing.
        float power = 1f;
        if (aimY != 0f)
            power = (30f / Math.abs(aimY)) * 1.5f;
        if (power > 1f) power = 1f;

        // Direction (30, aimY) is normalized, then x gets launchSpeedX and y the negated
        // launchSpeedY; aimY 15 gives (0.894, 0.447), so vy = -0.447 * launchSpeedY * power,
        // upward. tmp1 is a static scratch vector copied into velocity below.
        Vector2.tmp1.x = 30f;
        Vector2.tmp1.y = aimY;
        Vector2.tmp1.normalize();
        Vector2.tmp1.x *= GameplayTuning.launchSpeedX * power;
        Vector2.tmp1.y *= -GameplayTuning.launchSpeedY * power;

        // Ustaw stan lotu
        state = STATE_FLYING;
        stateTime = 0;
        animMode = FLY_DEFAULT;
        animTime = 0;
        launched = 1;
        velocity.x = Vector2.tmp1.x;
        velocity.y = Vector2.tmp1.y;
        force.y = 0f;
        force.x = 0f;
        bounceMode = 0;
        gravityScale = 1;
        dragScale = 1;
        boosting = false;

        // Hint 3 has the same three-times cap.
        if (CareerSave.hintsShown[2] < 3) {
            GameEvents.getInstance().post(3);
            CareerSave.hintsShown[2]++;
        }
    }

    /**
     * Powrót pieszo po upadku (RECOVER).
     */
    private void startRecover() {
        state = STATE_RECOVER;
        stateTime = 0;
        frame = 0;
        // Returns to groundY 400 from the fall pose height before walking.
        posY = groundY;
    }

    /**
     * Upadek przy średniej prędkości uderzenia.
     */
    private void startFallOne() {
        state = STATE_FALL1;
        stateTime = 0;
        angle = 0f;
        frame = 0;
        // FALL1 rests on groundY, while FALL2 and FALL3 use the 427.42856 landing line.
        posY = groundY;
    }

    /**
     * Upadek przy dużej prędkości uderzenia.
     */
    private void startFallTwo() {
        state = STATE_FALL2;
        stateTime = 0;
        angle = 0f;
        frame = 0;
        posY = 427.42856f;
    }

    /**
     * Upadek przy małej prędkości uderzenia.
     */
    private void startFallThree() {
        state = STATE_FALL3;
        stateTime = 0;
        angle = 0f;
        frame = 0;
        posY = 427.42856f;
    }

    /**
     * Pokazuje wynik (RESULT1).
     */
    private void startResultOne() {
        state = STATE_RESULT1;
        stateTime = 0;
        angle = 0f;
        frame = 0;
        posY = groundY;
    }

    /**
     * Resetuje animację lotu na domyślną.
     */
    private void resetFlyAnim() {
        // Restarts animTime only on a real change, so repeated calls keep the animation's
        // progress; startFastFly and startFlyUp behave the same way.
        if (animMode != FLY_DEFAULT) {
            animMode = FLY_DEFAULT;
            animTime = 0;
        }
    }

    /**
     * Włącza animację szybkiego lotu.
     */
    public void startFastFly() {
        if (animMode != FLY_FAST) {
            animMode = FLY_FAST;
            animTime = 0;
        }
    }

    /**
     * Włącza animację lotu w górę.
     */
    public void startFlyUp() {
        if (animMode != FLY_UP) {
            animMode = FLY_UP;
            animTime = 0;
        }
    }

    /**
     * Inicjalizuje skoczka.
     */
    public void init(int posIndex) {
        // Allocates velocity and force, which launch, setVelocity, applyForce and any FLYING step
        // use, so it must come first.
        slot = posIndex;
        velocity = new Vector2();
        force = new Vector2();
        bounceMode = 0;
    }

    /**
     * Przejście stanów (reset).
     */
    public void reset() {
        state = STATE_WAITING;
        stateTime = 0;
        // Needs loadImages first for idleFrames. idleOffset and frame are both random within the
        // idle frame count, and posX = 130 - 24*slot, e.g. 82 for slot 2. The static flash and
        // bounce timers are cleared for every jumper; velocity and animMode are left as they were.
        idleOffset = RandomUtil.nextInt(idleFrames.length);
        airborne = true;
        bounceMode = 0;
        posX = 130f - 96f * slot / 4f;
        posY = groundY;
        angle = 0f;
        frame = RandomUtil.nextInt(idleFrames.length);
        cannonFlashTimer = 0;
        launched = 0;
        lastBounceTime = 0;
    }

    /**
     * Ustawia force boosta (wciśnięcie przycisku).
     */
    public void setBoosting(boolean active) {
        // Ignored unless flying and airborne; pressing also switches to the fly-up animation,
        // while releasing keeps the current one.
        if (state == STATE_FLYING && airborne) {
            boosting = active;
            if (active) startFlyUp();
        }
    }

    /**
     * Wywołaj impuls z dyszy (flash armaty).
     */
    public static void flashCannon() {
        // Shows the shot image for 500 ms of drawCannon time.
        cannonFlashTimer = 500;
    }

    /**
     * Rysuje armatę.
     */
    public static void drawCannon() {
        // The cannon sits at world (50, 448) and is placed on screen with the camera offset and
        // scale; the sprite's top is taken 256 units above dy.
        float dx = 50f - GameplayWorld.scrollX;
        float dy = 448f - GameplayWorld.scrollY;

        int imgIndex = 0;

        if (cannonFlashTimer > 0) {
            // The flash counts down by GameplayWorld.frameTime on each call, so it only runs out
            // while drawCannon is called.
            cannonFlashTimer -= GameplayWorld.frameTime;
            if (cannonFlashTimer < 0) cannonFlashTimer = 0;
            imgIndex = 1;
        }

        Renderer.drawQuad(
                cannonImages[imgIndex],
                GameplayWorld.cameraX + dx * GameplayWorld.cameraScale,
                GameplayWorld.cameraY + (dy - 256f) * GameplayWorld.cameraScale,
                0f,
                0f,
                GameplayWorld.cameraY + dy * GameplayWorld.cameraScale,
                1f, 1f
        );
    }

    /**
     * Wczytuje wszystkie obrazki armaty i postaci.
     */
    public static void loadImages() {
        // Load cannon images
        cannonImages = new Sprite[2];
        // Frame counts here set animation lengths at 50 ms per frame, e.g. prepare 14 frames = 700
        // ms and fall_1 5 frames = 250 ms before holding.
        cannonImages[0] = ImageLoader.loadSprite("/gameplay/cannon_idle.png");
        cannonImages[1] = ImageLoader.loadSprite("/gameplay/cannon_shot.png");

        // Load idle frames (8 klatek)
        idleFrames = new Sprite[8];
        for (int i = 0; i < 8; i++) {
            idleFrames[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/idle_stand/" + (i + 1) + ".png"
            );
        }

        // Load walk frames (13 klatek)
        walkFrames = new Sprite[13];
        for (int i = 0; i < 13; i++) {
            walkFrames[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/walk/" + (i + 1) + ".png"
            );
        }

        // Load prepare frames (14 klatek)
        prepareFrames = new Sprite[14];
        for (int i = 0; i < 14; i++) {
            prepareFrames[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/prepare/" + (i + 1) + ".png"
            );
        }

        // Load idle_jump frames (14 klatek)
        idleJumpFrames = new Sprite[14];
        for (int i = 0; i < 14; i++) {
            idleJumpFrames[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/idle_jump/" + (i + 1) + ".png"
            );
        }

        // Load fly frames (10 klatek)
        flyFrames = new Sprite[10];
        for (int i = 0; i < 10; i++) {
            flyFrames[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/fly/" + (i + 1) + ".png"
            );
        }

        // Load fly_fast frames (10 klatek)
        flyFastFrames = new Sprite[10];
        for (int i = 0; i < 10; i++) {
            flyFastFrames[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/fly_fast/" + (i + 1) + ".png"
            );
        }

        // Load fly_up frames (15 klatek)
        flyUpFrames = new Sprite[15];
        for (int i = 0; i < 15; i++) {
            flyUpFrames[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/fly_up/" + (i + 1) + ".png"
            );
        }

        // Load fall_1 frames (5 klatek)
        fallFrames1 = new Sprite[5];
        for (int i = 0; i < 5; i++) {
            fallFrames1[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/fall_1/" + (i + 1) + ".png"
            );
        }

        // Load fall_2 frames (4 klatek)
        fallFrames2 = new Sprite[4];
        for (int i = 0; i < 4; i++) {
            fallFrames2[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/fall_2/" + (i + 1) + ".png"
            );
        }

        // Load fall_3 frames (4 klatek)
        fallFrames3 = new Sprite[4];
        for (int i = 0; i < 4; i++) {
            fallFrames3[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/fall_3/" + (i + 1) + ".png"
            );
        }

        // Load result_1 frames (15 klatek)
        resultFrames1 = new Sprite[15];
        for (int i = 0; i < 15; i++) {
            resultFrames1[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/result_1/" + (i + 1) + ".png"
            );
        }

        // Load result_2 frames (13 klatek)
        resultFrames2 = new Sprite[13];
        for (int i = 0; i < 13; i++) {
            resultFrames2[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/result_2/" + (i + 1) + ".png"
            );
        }

        // Load ball1 frames (8 klatek - ten sam obrazek)
        ballFrames1 = new Sprite[8];
        // Both ball arrays load the same image into each slot; draw reads only index 0.
        for (int i = 0; i < 8; i++) {
            ballFrames1[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/ball1.png"
            );
        }

        // Load ball2 frames (8 klatek - ten sam obrazek)
        ballFrames2 = new Sprite[8];
        for (int i = 0; i < 8; i++) {
            ballFrames2[i] = ImageLoader.loadSprite(
                    "/gameplay/CHARACTER/ball2.png"
            );
        }
    }
}
