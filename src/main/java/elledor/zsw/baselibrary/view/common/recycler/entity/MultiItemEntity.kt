package elledor.zsw.baselibrary.view.common.recycler.entity

/**
 * An item of BaseMultiItemQuickAdapter; itemType picks the layout registered for it.
 */
interface MultiItemEntity {
    val itemType: Int
}
