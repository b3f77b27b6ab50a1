/*
 * Holds one grid column's entities in insertion order and forwards tick and draw calls to each;
 * tickAll and drawAll read the size before looping, so entities added mid-pass wait for the next
 * pass.
 */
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
            ((Entity) entities.elementAt(i)).onTick(dt);
            i++;
        }
    }

    public final void drawAll() {
        int count = entities.size();
        int i = 0;
        while (i < count) {
            ((Entity) entities.elementAt(i)).onDraw();
            i++;
        }
    }

    public final void addEntity(Entity entity) {
        entities.addElement(entity);
    }
}
