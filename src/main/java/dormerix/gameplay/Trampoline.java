package dormerix.gameplay;

/**
 * Trampolina na ziemi: skoczka spadającego na nią wyrzuca z powrotem w górę.
 */
public final class Trampoline extends Obstacle {

    protected boolean reaches(Jumper jumper) {
        return jumper.posY < y && super.reaches(jumper);
    }

    protected void act(Jumper jumper) {
        jumper.setVelocity(GameplayTuning.spawnRangeMax * 0.71F, GameplayTuning.spawnRangeMin * 0.71F);
    }
}
