package dormerix.gameplay;

import java.util.Vector;

/**
 * Jedna komórka siatki obiektów.
 */
public final class EntityCell {
    private Vector entities;

    public EntityCell() {
        entities = new Vector();
    }

    public final void tickAll(int dt) {
        int count = entities.size();
        int i = 0;
        while (i < count) {
            Entity entity;
            (entity = (Entity) entities.elementAt(i)).onTick(dt);
            i++;
        }
    }

    public final void collideAll() {
        int count = entities.size();
        int i = 0;
        while (i < count) {
            Entity entity;
            (entity = (Entity) entities.elementAt(i)).onCollide();
            i++;
        }
    }

    public final void addEntity(Entity entity) {
        entities.addElement(entity);
    }
}
