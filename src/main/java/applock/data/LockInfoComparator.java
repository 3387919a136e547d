/*
 * Orders LockInfo entries by two flags, favorite and locked, through a chain of explicit state
 * pairs. An unlocked non-favorite compares greater than each of the other three states, and they
 * compare less than it, so such apps sort after the rest; most remaining pairs return 0.
 */
package applock.data;

import com.lanmelix.applock.password.Pojo.LockInfo;

import java.util.Comparator;

/**
 * Raw Comparator: both arguments are cast to LockInfo, so any other element type makes compare
 * throw ClassCastException.
 */
public final class LockInfoComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        LockInfo lockInfo1 = (LockInfo) object1;
        LockInfo lockInfo2 = (LockInfo) object2;
        if ((lockInfo1.isFaviterApp() && !lockInfo1.isLocked()) && (!lockInfo2.isFaviterApp() && !lockInfo2.isLocked())) {
            return -1;
        } else if ((lockInfo1.isFaviterApp() && lockInfo1.isLocked()) && !lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
            return -1;
        } else if ((!lockInfo1.isFaviterApp() && lockInfo1.isLocked()) && (!lockInfo2.isFaviterApp() && !lockInfo2.isLocked())) {
            return -1;
        } else if ((!lockInfo1.isFaviterApp() && !lockInfo1.isLocked()) && (lockInfo2.isFaviterApp() && !lockInfo2.isLocked())) {
            return 1;
        } else {
            if (lockInfo1.isFaviterApp() && !lockInfo1.isLocked() && lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
                // Same-state pairs compare as equal.
                return 0;
            } else if (lockInfo1.isFaviterApp() && lockInfo1.isLocked() && lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
                return 0;
            } else if ((!lockInfo1.isFaviterApp() && !lockInfo1.isLocked()) && (!lockInfo2.isFaviterApp() && lockInfo2.isLocked())) {
                // Unlocked non-favorite against a locked non-favorite: the first sorts later.
                return 1;
            } else {
                // A locked non-favorite against a locked favorite returns 1, while the reverse
                // pair falls through to the final 0.
                if ((!lockInfo1.isFaviterApp() && lockInfo1.isLocked()) && (lockInfo2.isFaviterApp() && lockInfo2.isLocked())) {
                    return 1;
                } else {
                    if (!lockInfo1.isFaviterApp() && !lockInfo1.isLocked() && !lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
                        return 0;
                    } else if (lockInfo1.isFaviterApp() && lockInfo1.isLocked() && lockInfo2.isFaviterApp() && lockInfo2.isLocked()) {
                        return 0;
                    } else {
                        if ((!lockInfo1.isFaviterApp() && !lockInfo1.isLocked()) && (lockInfo2.isFaviterApp() && lockInfo2.isLocked())) {
                            return 1;
                        } else {
                            // Reached for pairs not listed above, such as an unlocked favorite
                            // against any locked app, or two locked non-favorites.
                            return 0;
                        }
                    }
                }
            }
        }
    }
}
