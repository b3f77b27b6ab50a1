/*
 * Buckets entities into fixed-width columns by x and ticks or draws a range of columns. initCells
 * must run first, since cells starts null; tickCells and drawCells clamp both ends to the array
 * and run nothing when the clamped start passes the end, e.g. -2..10 on 5 cells becomes 0..4.
 */
package dormerix.gameplay;

/**
 * Siatka komórek o szerokości 512 jednostek, w których trzymane są obiekty.
 */
public final class EntityGrid {
    private EntityCell[] cells;

    public EntityGrid() {
        cells = null;
    }

    public final void initCells(int count) {
        cells = new EntityCell[count];
        for (int i = 0; i < count; i++) {
            cells[i] = new EntityCell();
        }
    }

    public final void tickCells(int dt, int fromIndex, int toIndex) {
        int start;
        if ((start = Math.max(0, fromIndex)) > (toIndex = Math.min(cells.length - 1, toIndex)))
            return;

        int i = start;
        while (true) {
            cells[i].tickAll(dt);
            if (i >= toIndex) break;
            i++;
        }
    }

    public final void drawCells(int fromIndex, int toIndex) {
        int start;
        if ((start = Math.max(0, fromIndex)) <= (toIndex = Math.min(cells.length - 1, toIndex))) {
            int i = start;
            while (true) {
                cells[i].drawAll();
                if (i >= toIndex) break;
                i++;
            }
        }
    }

    public final void insertEntity(Entity entity, int unused) {
        int col;
        // Integer division picks the column: x 0..511 goes to 0 and x 1300 to 2; x at or past
        // cells.length * 512 is not stored.
        if ((col = entity.x / 512) < cells.length) {
            cells[col].addEntity(entity);
        }
    }
}
