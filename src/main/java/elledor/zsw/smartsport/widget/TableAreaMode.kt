/*
 * Grid layouts keyed by an Int code, and from throws NoSuchElementException for an unknown code.
 */
package elledor.zsw.smartsport.widget

enum class TableAreaMode(val value: Int){
    TwoCell(1),
    FourCell(2),
    NineCell(3),
    SixteenCell(4);

    companion object {
        fun from(v: Int): TableAreaMode = values().first { it.value == v }
    }
}
