package elledor.zsw.smartsport.util.other

import elledor.zsw.smartsport.test.TestItemDto

/**
 *@Description 排序类，按照拼音的顺序排列，"@" 排在最前，"#" 排在最后
 */
class PinyinComparator : Comparator<TestItemDto> {

    override fun compare(o1: TestItemDto, o2: TestItemDto): Int {
        // A null sortLetters throws. Items sharing the same marker compare by letters; otherwise
        // "@" in o1 or "#" in o2 puts o1 first, before any letter comparison.
        if ((o1.sortLetters!!.contains("@") && o2.sortLetters!!.contains("@"))
                || (o1.sortLetters!!.contains("#") && o2.sortLetters!!.contains("#"))) {
            return o1.sortLetters!!.compareTo(o2.sortLetters!!)
        } else if (o1.sortLetters!!.contains("@")
                || o2.sortLetters!!.contains("#")) {
            return -1
        } else if ((o1.sortLetters!!.contains("#")
                        || o2.sortLetters!!.contains("@"))) {
            return 1
        } else {
            return o1.sortLetters!!.compareTo(o2.sortLetters!!)
        }
    }

}
