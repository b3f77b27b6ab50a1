/*
 * init builds 21 decoration sprites for each of two layers, each layer sharing one cached image.
 * They are spaced evenly across 5600 units with random jitter and placed relative to the ground
 * level. drawLayer then draws any inclusive range of layers and indices.
 */
package dormerix.gameplay;

import dormerix.core.RandomUtil;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprite;

/**
 * Dwie warstwy dekoracji tła, powtarzane co 5600 jednostek.
 */
public final class Spawner {
    private MovingSprite[][] layers;

    public void init(int size) {
        // init must run before drawLayer, which reads this array.
        layers = new MovingSprite[2][21];
        for (int layer = 0; layer < 2; layer++) {
            Sprite[] frames = {ImageLoader.loadShared("/gameplay/decoration_" + (layer + 1) + ".png")};
            // Layer 0 squares are a quarter of size and layer 1 squares half; e.g. size 200 gives
            // sides 50 and 100.
            int side = size * (layer + 1) / 4;
            for (int i = 0; i < 21; i++) {
                MovingSprite sprite = new MovingSprite();
                sprite.frames = frames;
                sprite.width = side;
                sprite.height = side;
                // Slots are 5600/21 ≈ 266.7 units apart, each pushed right by a random amount
                // below size/4.
                sprite.x = i * 5600F / 21F + RandomUtil.nextInt(size / 4);
                sprite.y = GameplayTuning.groundLevel - side / 2;
                layers[layer][i] = sprite;
            }
        }
    }

    /**
     * Both ranges are inclusive; layers run 0–1 and indices 0–20, and anything outside those
     * throws on the array access.
     */
    public void drawLayer(int fromLayer, int toLayer, int first, int last) {
        for (int layer = fromLayer; layer <= toLayer; layer++) {
            for (int i = first; i <= last; i++) {
                GameplayAssets.drawSprite(layers[layer][i]);
            }
        }
    }
}
