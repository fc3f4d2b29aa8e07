package elledor.zsw.smartsport.entitys.other;

/**
 * The racket sensor's battery report: the charge left, in percent.
 */
public class CellEvent {

    private final int cell;

    public CellEvent(int cell) {
        this.cell = cell;
    }

    public int getCell() {
        return cell;
    }
}
