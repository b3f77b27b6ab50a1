package dormerix.gameplay;

/**
 * Bazowy obiekt świata gry trzymany w komórkach siatki.
 */
public class Entity {
    public int kind;
    public boolean active;
    /**
     * EntityGrid files an entity by this value: the cell index is x / 512.
     */
    public int x;
    public int y;
    public float radius;
    public int lifetime;
    public int hits;

    public void onSpawn() {}
    public void onTick(int dt) {}
    public void onDraw() {}
}
