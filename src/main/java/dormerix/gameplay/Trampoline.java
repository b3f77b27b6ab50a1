package dormerix.gameplay;

/**
 * Trampolina na ziemi: skoczka spadającego na nią wyrzuca z powrotem w górę.
 */
public final class Trampoline extends Obstacle {

    /**
     * Reacts only while the jumper's posY is less than y, above the trampoline. Only then does the
     * radius test run.
     */
    protected boolean reaches(Jumper jumper) {
        return jumper.posY < y && super.reaches(jumper);
    }

    /**
     * Throws the jumper back at 0.71 of the launch speed on both axes. It stays active and
     * drawable.
     */
    protected void act(Jumper jumper) {
        jumper.setVelocity(GameplayTuning.launchSpeedX * 0.71F, GameplayTuning.launchSpeedY * 0.71F);
    }
}
