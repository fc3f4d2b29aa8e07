/*
 * Orders objects by the last-modified time of the file named by each one's toString, newest first,
 * with equal times comparing as 0. File.lastModified gives 0 for a missing file, so such paths
 * sort last.
 */
package app.image;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        String path1 = arg0.toString();
        String path2 = arg1.toString();
        File file1 = new File(path1);
        File file2 = new File(path2);

        if (file1.lastModified() < file2.lastModified()) {
            return 1;
        }

        // equal timestamps must compare as equal to keep the comparator consistent
        if (file1.lastModified() == file2.lastModified()) {
            return 0;
        }

        return -1;
    }
}
